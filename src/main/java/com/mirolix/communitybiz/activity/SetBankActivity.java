/*
 * Lets a shop user view and save the bank account used for the shop. On creation, the form is
 * filled from the Hawk-cached "bank" entry or, when nothing is cached, from the my_bank endpoint.
 * The list of bank names is always requested and backs a dropdown popup. The arrow toggles that
 * popup, with dismissFlag tracking whether it is open, and picking a row copies the name into
 * tvBank. Saving requires all three fields to be non-empty; it posts them to the account endpoint,
 * and on success it posts a RefreshEvent, clears the cache and finishes. Every request is
 * asynchronous, and its callback updates the views.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.ChooseBankItemAdapter;
import com.mirolix.communitybiz.model.Bank;
import com.mirolix.communitybiz.model.BizResponse;
import com.mirolix.communitybiz.model.Data;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.mirolix.communitybiz.utils.HttpUtils;
import com.mirolix.communitybiz.utils.MyToast;
import com.mirolix.communitybiz.utils.ToastUtil;
import com.mirolix.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetBankActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.choose_bank)
    LinearLayout chooseBank;

    /**
     * Holds the bank names behind the popup. The item-click listener reads it by position, so it
     * must stay the same list the adapter shows; requestBankList replaces both together.
     */
    List<String> items = new ArrayList<String>();

    /**
     * Stays null until the bank list loads, so the arrow click does nothing before then.
     */
    PopupWindow chooseBankPop;
    View chooseBankView;
    ListView chooseBankList;
    ChooseBankItemAdapter bankAdapter;

    /**
     * True while the popup is shown from the arrow; only dismiss sets it back to false.
     */
    boolean dismissFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        // Binding must run before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.开户行设置);
        chooseBankView = LayoutInflater.from(this).inflate(R.layout.custom_choose_bank, null);
        chooseBankList = (ListView) chooseBankView.findViewById(R.id.bank_list);
        bankAdapter = new ChooseBankItemAdapter(this);
        chooseBankList.setAdapter(bankAdapter);
        chooseBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items, which matches the adapter's rows because both hold
                // the same list.
                tvBank.setText(items.get(position));
                dismiss();
            }
        });
        // A cached Bank takes priority over the network. The name is filled only when it is
        // non-empty, while bank and account number are filled as they are.
        final Bank bank = Hawk.get("bank");
        if (bank != null) {
            if (!TextUtils.isEmpty(bank.account_name)) {
                etName.setText(bank.account_name);
            }
            tvBank.setText(bank.account_type);
            etBankNumber.setText(bank.account_number);
        } else {
            // false skips the progress dialog on this first silent load.
            getInfo(false);
        }
        // Requested whatever the cache held, because the popup's contents come only from the
        // server.
        requestBankList();
    }

    public void getInfo(boolean show) {
        // The request body is an empty JSON object, "{}".
        JSONObject object = new JSONObject();
        String data = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(SetBankActivity.this);
        }
        HttpUtils.requestData("biz/shop/shop/my_bank", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Runs even when show was false; the dialog is dismissed before the body is
                    // read.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // error "0" marks success; any other value shows the server's message.
                    if (bizResponse.error.equals("0")) {
                        Data res = bizResponse.data;
                        Bank bank = res.my_bank;
                        if (bank != null) {
                            // A bank with an empty account_name is neither cached nor shown.
                            if (!TextUtils.isEmpty(bank.account_name)) {
                                Hawk.put("bank", bank);
                                etName.setText(bank.account_name);
                                Log.e("xxx2", bank.account_name);
                                tvBank.setText(bank.account_type);
                                etBankNumber.setText(bank.account_number);
                            }
                        }
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A non-2xx reply has no body; it is reported like the other requests' failures.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    public void requestBankList() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        HttpUtils.requestData("biz/shop/shop/bank_list", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                try {
                    // Hides the inline loading overlay, not the dialog used by the other requests.
                    hideProgress();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data bankInfo = bizResponse.data;
                        // The same list goes to items and to the adapter, keeping click positions
                        // and rows in step.
                        items = bankInfo.bank_list;
                        bankAdapter.setDatas(items);
                        bankAdapter.notifyDataSetChanged();
                        // Each successful reply builds a new popup whose width is tvBank's current
                        // width.
                        chooseBankPop = new PopupWindow(chooseBankView, tvBank.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    public void requestConfirm(String bankName, String name, String number) {
        JSONObject object = new JSONObject();
        try {
            object.put("account_type", bankName);
            object.put("account_name", name);
            object.put("account_number", number);
        } catch (JSONException e) {
            // A JSONException is only logged; the request is still sent with whichever fields were
            // added.
            e.printStackTrace();
        }
        String data = object.toString();
        // A blocking dialog stays up until either callback dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(SetBankActivity.this);
        HttpUtils.requestData("biz/shop/shop/account", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Subscribers listening for the "bank_refresh" tag can reload the bank
                        // data that was just saved.
                        EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
                        // Overwrites the cached bank with null; when Hawk.get then returns null,
                        // the next initView fetches from the server.
                        Hawk.put("bank", null);
                        MyToast.getInstance().showToast("设置成功", SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.iv_arrow, R.id.bt_keep})
    public void onClick(View view) {
        // Dispatches by the clicked view's id; only the three ids in @OnClick reach here.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_arrow:
                // Second press closes the popup. For example, press 1 shows it and sets the flag
                // to true, and press 2 calls dismiss, which resets the flag.
                if (dismissFlag) {
                    dismiss();
                } else if (chooseBankPop != null) {
                    // the popup only exists once the bank list has loaded
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up);
                    // Anchored below the chooseBank row.
                    chooseBankPop.showAsDropDown(chooseBank);
                    dismissFlag = true;
                }
                break;
            case R.id.bt_keep:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String name = etName.getText().toString().trim();
                String bankName = tvBank.getText().toString().trim();
                String bankNumber = etBankNumber.getText().toString().trim();
                // For example, name "Li", bank "" and number "6222" shows the incomplete-data
                // toast and sends nothing.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNumber)) {
                    MyToast.getInstance().showToast("请补充完资料", SuperToast.Background.GRAY);
                } else {
                    requestConfirm(bankName, name, bankNumber);
                }
                break;
            default:
                break;
        }
    }

    private void dismiss() {
        // Does nothing unless the popup is actually showing, so dismissFlag and the arrow icon
        // change only when it closes.
        if (chooseBankPop != null && chooseBankPop.isShowing()) {
            dismissFlag = false;
            ivArrow.setImageResource(R.mipmap.arrow_down);
            chooseBankPop.dismiss();
        }
    }

    public void hideProgress() {
        // Both the indicator and its container are hidden, removing the whole loading overlay.
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

}
