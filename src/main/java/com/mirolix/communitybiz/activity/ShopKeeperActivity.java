/*
 * Shows the status of three shopkeeper checks (owner identity, business licence, catering licence)
 * and opens each check's screen. On creation it registers with EventBus and fetches shop info; the
 * response stores the verify record and maps each status code to a label. Each tap passes the
 * stored record to the chosen screen. A "verify" RefreshEvent fetches again, and onDestroy
 * unregisters from EventBus.
 */
package com.mirolix.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.model.BizResponse;
import com.mirolix.communitybiz.model.Data;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.model.Verify;
import com.mirolix.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.mirolix.communitybiz.utils.HttpUtils;
import com.mirolix.communitybiz.utils.MyToast;
import com.mirolix.communitybiz.utils.ToastUtil;
import com.mirolix.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 掌柜认证
 */
public class ShopKeeperActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    @BindView(R.id.title_back)
    ImageView titleBack;
    /**
     * Set only by a successful info response; until then it is null and the detail screens receive
     * null under "verify".
     */
    Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Registers before the first request, so refresh events are received for the whole life of
        // the activity, until onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.掌柜认证);
        requestData(true);
    }

    @OnClick({R.id.title_back, R.id.ll_business_license, R.id.ll_catering_license, R.id.ll_verify_identity})
    public void onClick(View view) {
        // One Intent is built per tap; only the navigation cases fill it in, and the back case
        // finishes without using it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                Bundle bundle = new Bundle();
                // Each detail screen gets the same verify record, keyed "verify", taken from the
                // latest response.
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("verify", verify);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("verify", verify);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
        }
    }

    /**
     * ispro chooses whether a blocking progress dialog is shown; both the first load and refresh
     * events pass true.
     */
    public void requestData(boolean ispro) {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object, "{}"; the endpoint is given no parameters.
        String data = jsonObject.toString();

        if (ispro) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        HttpUtils.requestData("biz/shop/shop/info", data)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        try {
                            // The dialog is dismissed before the body is read, so it closes even
                            // when parsing throws below.
                            CustomeroadingIndicatorDialog.dismiss();
                            BizResponse bizResponse = response.body();

                            // error "0" marks success; any other value shows the server's message
                            // and leaves the labels as they were.
                            if (bizResponse.error.equals("0")) {
                                Data data = bizResponse.data;
                                verify = data.verify;

                                // Codes map as -1 to R.string.待提交 (to be submitted), 0 to
                                // R.string.认证中 (under review) and 1 to R.string.已认证 (verified);
                                // any other code leaves the label unchanged. The same mapping
                                // follows for the two licences.
                                if ("-1".equals(verify.verify_dianzhu)) {
                                    tvIdentityStatus.setText(R.string.待提交);
                                } else if (verify.verify_dianzhu.equals("0")) {
                                    tvIdentityStatus.setText(R.string.认证中);
                                } else if ("1".equals(verify.verify_dianzhu)) {
                                    tvIdentityStatus.setText(R.string.已认证);
                                }
                                if ("-1".equals(verify.verify_yyzz)) {
                                    tvBusinessStatus.setText(R.string.待提交);
                                } else if (verify.verify_yyzz.equals("0")) {
                                    tvBusinessStatus.setText(R.string.认证中);
                                } else if ("1".equals(verify.verify_yyzz)) {
                                    tvBusinessStatus.setText(R.string.已认证);
                                }

                                if ("-1".equals(verify.verify_cy)) {
                                    tvCateringStatus.setText(R.string.待提交);
                                } else if (verify.verify_cy.equals("0")) {
                                    tvCateringStatus.setText(R.string.认证中);
                                } else if ("1".equals(verify.verify_cy)) {
                                    tvCateringStatus.setText(R.string.已认证);
                                }

                            } else {
                                //异常
                                MyToast.getInstance().showToast(bizResponse.message,
                                        SuperToast.Background.GRAY);
                            }
                        } catch (Exception e) {
                            // Any exception thrown while handling the response, such as from a
                            // missing body or field, shows a generic toast and is written to the
                            // crash file instead of reaching the main thread.
                            ToastUtil.show(getApplication(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<BizResponse> call, Throwable t) {
                        // Transport failures close the dialog and show a network-error toast; the
                        // current labels stay as they are.
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    }
                });
    }


    /**
     * Only a RefreshEvent whose message is "verify" reloads the statuses; other messages are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("verify")) {
            requestData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in initData, so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
