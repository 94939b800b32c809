/*
 * Shop settings hub: shows the shop's logo and title, and routes taps to the verification, notice,
 * album, bank and basic-info screens. On creation it registers with EventBus and requests shop
 * info; a successful response stores the whole record in datas and its verify part in verify. Taps
 * forward these stored objects to the next screen, so they carry whatever the latest response
 * held, or null before it arrives. A "shop_set" RefreshEvent reloads the info, and onDestroy
 * unregisters.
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
import com.mirolix.communitybiz.utils.MyGlideUtils;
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
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.ll_base_material)
    LinearLayout llBaseMaterial;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    @BindView(R.id.ll_notice_manager)
    LinearLayout llNoticeManager;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.ll_bank_setting)
    LinearLayout llBankSetting;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    /**
     * Taken from datas on each successful response and passed to the three verification screens
     * under "verify".
     */
    private Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        requestInfo(true);
    }

    /**
     * Each tap builds a fresh Intent and Bundle; the bundle is only attached in the cases that add
     * extras to it.
     */
    @OnClick({R.id.title_back, R.id.ll_business_license, R.id.ll_catering_license,
            R.id.ll_verify_identity, R.id.ll_notice_manager, R.id.ll_album, R.id.ll_bank_setting,
            R.id.ll_base_material, R.id.ll_shop_info})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                // The licence and identity screens get the same verify record as in the shopkeeper
                // screen, keyed "verify".
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_notice_manager:
                intent.setClass(this, NoticeManagerActivity.class);
                // datas holds the last successful shop info response and is null until it arrives.
                // Only its info field goes to the notice screen, none before then.
                intent.putExtra("info", datas == null ? null : datas.info);
                startActivity(intent);
                break;
            case R.id.ll_album:
                intent.setClass(this, AlbumManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_base_material:
                intent.setClass(this, ShopBasicInfoActivity.class);
                // The basic-info screen receives the whole Data record under "data", or null if no
                // response has arrived yet.
                bundle.putSerializable("data", datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaced wholesale on each successful info response, never merged.
     */
    private Data datas;
    private Data dataInfo;

    /**
     * 获取店铺信息
     */
    public void requestInfo(boolean ispro) {
        // Loads shop info from the same endpoint as the shopkeeper screen, but here it updates the
        // header and keeps the full record.
        JSONObject jsonObject = new JSONObject();
        String data = jsonObject.toString();

        if (ispro) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        HttpUtils.requestData("biz/shop/shop/info", data)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call,
                                           Response<BizResponse> response) {
                        try {
                            // Closing the dialog first means it closes even if handling the body
                            // throws.
                            CustomeroadingIndicatorDialog.dismiss();
                            BizResponse bizResponse = response.body();
                            // On success both datas and verify are replaced, so later taps forward
                            // the newer record.
                            if (bizResponse.error.equals("0")) {
                                datas = bizResponse.data;
                                verify = datas.verify;
                                // The logo is loaded from a fixed base address followed by the
                                // logo path in the response.
                                MyGlideUtils.setImg(ShopSettingActivity.this, ivShop,
                                        "http://www.shop-assets.example/attachs/" + datas.logo);
                                tvShopTitle.setText(datas.title);

                            } else {
                                //异常
                                MyToast.getInstance().showToast(bizResponse.message,
                                        SuperToast.Background.GRAY);
                            }
                        } catch (Exception e) {
                            // Exceptions while handling the response are turned into a generic
                            // toast and a crash-file entry, leaving the previous header as shown.
                            ToastUtil.show(getApplication(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<BizResponse> call, Throwable t) {
                        // On network failure datas and verify keep their earlier values.
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("shop_set")) {
            requestInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, ending event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_shop_info)
    public void onClick() {
    }
}
