/*
 * Manages the child categories under one parent category: it loads them, lets the user add one,
 * and in edit mode lets the user check rows and delete them. The parent id arrives as the
 * "cate_id" extra and drives every load through requestData. requestData fills the adapter, the
 * items field and datas, and it leaves edit mode. Create, update and delete each post a "cate_ok"
 * RefreshEvent and then call requestData again, and an incoming "cate_sub_ok" event also reloads.
 * Selection lives in the ListView's checked positions, which index into items, and isAllselected
 * mirrors whether every row is checked.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.SubclassCategoryManagerAdapter;
import com.mirolix.communitybiz.dialog.ManageDialog;
import com.mirolix.communitybiz.dialog.TipDialog;
import com.mirolix.communitybiz.model.BizResponse;
import com.mirolix.communitybiz.model.Data;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.mirolix.communitybiz.utils.HttpUtils;
import com.mirolix.communitybiz.utils.MyToast;
import com.mirolix.communitybiz.utils.ToastUtil;
import com.mirolix.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubclassCategoryManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_parent_category)
    TextView tvParentCategory;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_editor)
    RelativeLayout rlEditor;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    private SubclassCategoryManagerAdapter adapter;
    /**
     * Holds the last loaded rows. Checked list positions are used as indexes into it, so it must
     * match what the adapter shows.
     */
    private List<Items> items = new ArrayList<>();
    private ManageDialog addProudctDialog;
    /**
     * Null until the first successful load; showaddDialog reads father from it.
     */
    private Data datas;
    /**
     * True means edit mode is off and the next tv_editor tap turns it on. showEditor and
     * showNoEditor flip it.
     */
    private boolean isEditorShow = true;
    /**
     * The parent category id read from the intent. It is sent as parent_id for loads and creates.
     */
    String cate_id;
    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.子级分类管理);
        // Pull-to-refresh is switched off, so reloads happen only through requestData.
        refreshLayout.setEnabled(false);
        cate_id = (String) getIntent().getSerializableExtra("cate_id");
        adapter = new SubclassCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> datas = adapter.getDatas();
                // Flips the all-select state and sets every row to match. For example, with 3 rows
                // and the flag now true, rows 0, 1 and 2 are checked.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Items> datas = adapter.getDatas();
                // After a row is unchecked, the array can keep its entry with the value false, so
                // only true values are counted.
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                int checkedNUms = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                // With 4 rows and 4 checked, the all-select box turns on; with 3 checked, it turns
                // off. An empty list counts as all selected, because 0 equals 0.
                if (checkedNUms == datas.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        requestData(cate_id);

    }

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                // isEditorShow being true means edit mode is currently off, so this tap enters it.
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getString(R.string.添加子分类));
                break;
            case R.id.tv_delete:
                showTipDialog(getString(R.string.商品一并删除));

                break;
        }
    }

    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Entering edit mode always starts with nothing checked, which clears both the rows and the
     * all-select box.
     */
    public void showEditor() {
        isEditorShow = false;
        isAllselected = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    public void showaddDialog(String title) {
        addProudctDialog = new ManageDialog(this, title);
        // Reads datas, which is set only after a successful load; before then no parent name shows.
        addProudctDialog.showTitle(datas == null ? null : datas.father);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are cast to EditText. An empty name or order value keeps the dialog
                // open and shows a prompt.
                String name = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(orderby)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    // The dialog closes at once; the result shows later through the reload or
                    // through an error toast from requestCreate.
                    requestCreate(name, orderby);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so it closes only through its two buttons.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    /**
     * True when every row is checked. It is set by the all-select row and by row taps, and reset
     * by showEditor.
     */
    boolean isAllselected = false;

    public void showTipDialog(String tip) {
        tipDialog = new TipDialog(this);
        tipDialog.setText(tip);
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cate_ids = "";
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                // Each checked id is put in front, followed by a comma. For example, positions 0
                // and 2 holding ids "5" and "9" give "5," and then "9,5,".
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cate_ids = items.get(checkedArray.keyAt(i)).cate_id + "," + cate_ids;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cate_ids);
                // With nothing checked the string stays empty, so the dialog stays open and shows
                // a prompt.
                if (TextUtils.isEmpty(cate_ids)) {
                    MyToast.getInstance().showToast(getString(R.string.未选择需要删除的分类), SuperToast.Background.GRAY);
                } else {
                    // Cuts the one trailing comma the loop adds, so "9,5," is sent as "9,5".
                    requestdelete(cate_ids.substring(0, cate_ids.length() - 1));
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Renames or reorders category cate_id. It posts "cate_ok", then reloads this list.
     */
    public void requestPair(String title, String orderby, String cate_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            // The cate_id parameter is the category being changed. The reload below uses the
            // field, which holds the parent, through SubclassCategoryManagerActivity.this.
            object.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Each request shows the progress dialog here and dismisses it in both callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(SubclassCategoryManagerActivity.this);
        HttpUtils.requestData("biz/waimai/product/cate/update", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    // The dialog is dismissed first inside the try, so it closes even when reading
                    // the body throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // Retrofit gives a null body for a non-success HTTP status. The resulting
                    // exception, like one from a null error field, lands in the catch below.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        // Reloads the parent's list, not the edited category.
                        requestData(SubclassCategoryManagerActivity.this.cate_id);
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    // Any exception while handling the reply ends in a generic toast and a saved
                    // crash report.
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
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

    /**
     * parent_id selects whose children come back. On success, the list, the parent label, datas
     * and items are all replaced from one reply.
     */
    public void requestData(String parent_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("parent_id", parent_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(SubclassCategoryManagerActivity.this);
        HttpUtils.requestData("biz/waimai/product/cate/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // A reload always leaves edit mode and hides the delete bar, so earlier
                        // checks are not applied to the new rows.
                        showNoEditor();
                        lvMessage.setAdapter(adapter);
                        datas = bizResponse.data;
                        adapter.setfater(datas.father);
                        tvParentCategory.setText(datas.father);
                        // items is replaced together with the adapter data, so checked positions
                        // index the same rows the list shows.
                        items = datas.items;
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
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

    /**
     * The new category goes under the current parent, cate_id, with the given title and order
     * value.
     */
    public void requestCreate(String title, String orderby) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            object.put("parent_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(SubclassCategoryManagerActivity.this);
        HttpUtils.requestData("biz/waimai/product/cate/create", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        // Reloads the list. Unlike update and delete, success here shows no toast.
                        requestData(cate_id);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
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

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only "cate_sub_ok" triggers a reload. This class posts "cate_ok", so create, update and
        // delete reload directly instead.
        if (event.getmMsg().equals("cate_sub_ok")) {
            requestData(cate_id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * cateId may hold several ids joined by commas, as built in showTipDialog.
     */
    public void requestdelete(String cateId) {
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(SubclassCategoryManagerActivity.this);
        HttpUtils.requestData("biz/waimai/product/cate/delete", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // "cate_ok" tells other subscribers that the categories changed, while
                        // this class reloads itself directly on the next line.
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        requestData(cate_id);
                        MyToast.getInstance().showToast(getString(R.string.删除成功), SuperToast.Background.GRAY);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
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
}
