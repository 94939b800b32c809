/*
 * Shows a paged list of items from biz/tuan/tuan/items, lets the user check rows to change their
 * status or push back their date, and reloads the list when events arrive. requestData fetches a
 * page and then replaces or appends the adapter's rows, going by pageNum when the reply comes
 * back. Pull-to-refresh, load-more, lazyLoad and the EventBus handler all feed requestData.
 * requestShelve and extendDate send the ids of the checked rows, and on success they post a
 * RefreshEvent that this same fragment receives and answers with a page-1 reload. Edit mode,
 * entered from the product-manager row, shows checkboxes and the second bottom bar, and the host
 * GroupManagerActivity's title button leaves it again.
 */
package com.mirolix.communitybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.activity.AddGroupProductActivity;
import com.mirolix.communitybiz.activity.GroupManagerActivity;
import com.mirolix.communitybiz.adapter.GroupManagerAdapter;
import com.mirolix.communitybiz.model.BizResponse;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.mirolix.communitybiz.utils.HttpUtils;
import com.mirolix.communitybiz.utils.MyToast;
import com.mirolix.communitybiz.utils.ToastUtil;
import com.mirolix.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupShelveFragment extends CustomerBaseFragment {


    /**
     * Holds only the rows of the latest successful reply and is replaced each time; the adapter
     * gets them through setDatas or appendDatas.
     */
    private List<Items> items = new ArrayList<>();

    /**
     * Mirrors the select-all checkbox image. The select-all row flips it, each row tap recomputes
     * it, and entering edit mode clears it.
     */
    boolean isAllselected = false;
    @BindView(R.id.ll_add_product)
    LinearLayout llAddProduct;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;

    /**
     * Built once in initData with SHELVEING as its mode and reused by every load.
     */
    private GroupManagerAdapter adapter;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * Page last asked for. Refresh and events reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;

    /**
     * Mode value handed to GroupManagerAdapter.
     */
    public static final int SHELVEING = 1;
    /**
     * Turns true only once the views, adapter and listeners exist, so lazyLoad cannot request
     * before then.
     */
    private boolean isPrepared = false;
    /**
     * Turns true on the first successful reply, after which lazyLoad does nothing until initData
     * resets it.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Picks the sales value of every list request: true sends 1, false sends 0. The order_line and
     * group_order_ok events flip it.
     */
    public boolean orderDown = true;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * Date picker opened from llDate; a picked date sends the checked rows to extendDate.
     */
    TimePickerView pvTime;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach the fragment for its whole
        // life, not just its view's.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_manager, null);
        // Binding must come before initData, which reads every bound view.
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        tvShelveStatus.setText(R.string.下架);
        // Shows the status button and the date row that this list uses.
        llGroupStatus.setVisibility(View.VISIBLE);

        llDate.setVisibility(View.VISIBLE);
        adapter = new GroupManagerAdapter(getActivity(), SHELVEING);
        listView.setAdapter(adapter);

        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection lives in the ListView, not the adapter, so this loop checks or
                // unchecks positions 0 to size-1 one by one.
                List<Items> _items = adapter.getDatas();
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Items> _items = adapter.getDatas();
                // A SparseBooleanArray can keep false entries for rows that were unchecked, so
                // only true values are counted. For example, if row 1 is checked then unchecked
                // and row 0 is checked, there is one true and one false entry, giving a count of
                // 1.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                int checkedNUms = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                // All-selected holds only when every row is checked: 4 of 4 turns the icon on, 3
                // of 4 turns it off.
                if (checkedNUms == _items.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }

            }
        });


        // The header and footer enable the pull-to-refresh and load-more gestures handled below.
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts at page 1 without the blocking dialog, since the pull header is
                // already showing; the reply replaces the rows.
                pageNum = 1;
                if (orderDown) {
                    requestData(pageNum, 2, 1, false);
                } else {
                    requestData(pageNum, 2, 0, false);
                }

            }

            @Override
            public void onLoadmore() {
                // Raised before the request so the reply sees pageNum above 1 and appends; a
                // failed reply lowers it again.
                pageNum++;
                if (orderDown) {
                    requestData(pageNum, 2, 1, true);
                } else {
                    requestData(pageNum, 2, 0, true);
                }
            }
        });

        //时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

        // The picker opens on today, its wheels do not wrap, and a tap outside it closes it.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                List<Items> item = adapter.getDatas();
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                // Each id is put in front, which gives reverse order and a trailing comma. For
                // example, rows with tuan_id 5 and then 9 checked give "9,5,". An empty string
                // means no row was checked.
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cateIds = item.get(checkedArray.keyAt(i)).tuan_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.请选择需要延期的), SuperToast.Background.GRAY);
                } else {
                    // The picked date is formatted as yyyy-MM-dd and passed through
                    // Utils.convertTime before it is sent as ltime.
                    String time = Utils.convertTime(Utils.getTime(date, "yyyy-MM-dd"), "yyyy-MM-dd");
                    extendDate(time, cateIds);
                }


            }
        });

        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        // A new view starts with an empty adapter, so it loads page 1 again.
        mHasLoadedOnce = false;
        pageNum = 1;
        // Set last, just before lazyLoad, so the gate opens only after the adapter and listeners
        // are in place.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // isVisible comes from CustomerBaseFragment. A call before initData, or after the first
        // successful load, returns here without requesting.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        // The first load sends sales 1, as orderDown starts true; a rebuilt view keeps the order.
        requestData(pageNum, 2, orderDown ? 1 : 0, false);
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // The message picks the action, and any other message is ignored. group_order_ok is posted
        // by requestShelve in this class, so a status change also flips the order.
        String msg = event.getmMsg();
        if (msg.equals("order_line") || msg.equals("group_order_ok")) {
            // After flipping, page 1 is reloaded with the dialog shown, so the whole list comes
            // back in the new order.
            orderDown = !orderDown;
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 2, 1, true);
            } else {
                pageNum = 1;
                requestData(pageNum, 2, 0, true);
            }

        }
        // These reload page 1 in the current order. date_ok comes from extendDate in this class.
        if (msg.equals("repair_ok") || msg.equals("add_ok") || msg.equals("date_ok")) {
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 2, 1, true);
            } else {
                pageNum = 1;
                requestData(pageNum, 2, 0, true);
            }
        }
    }


    /**
     * The request body carries page, type and sales. This class always sends type 2, and sales 1
     * or 0 from orderDown. show decides whether the blocking dialog appears. The reply replaces or
     * appends by the pageNum field at reply time, not by page.
     */
    public void requestData(int page, int type, int sales, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
            object.put("sales", sales);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/tuan/tuan/items", data);

        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Indicators stop before any other check, so they end even when the fragment
                    // has left or the body cannot be read.
                    springView.onFinishFreshAndLoad();
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    // A list left before its reply came has no screen to show it on.
                    if (!isAdded()) {
                        return;
                    }
                    // A reply without a body gives null here. Reading error then throws, and the
                    // catch branch below handles it.
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Marks the first load as done, so later lazyLoad calls skip.
                        mHasLoadedOnce = true;
                        items = bizResponse.data.items;
                        // Page 1 leaves edit mode and resets the title button before swapping in
                        // the rows. Setting the adapter again clears the ListView's checked
                        // positions, so no selection outlives a reload.
                        if (pageNum == 1) {
                            showNoEditorStatus();
                            ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), false);
                            listView.setAdapter(adapter);
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();


                        } else {
                            // Later pages are added after the rows already shown.
                            adapter.appendDatas(items);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // A load-more that failed gives its page back, so the next one asks again.
                        if (page > 1 && pageNum == page) pageNum--;
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // The exception path gives the page back in the same way as a server error.
                    if (page > 1 && pageNum == page) pageNum--;
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);

                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // The pageNum == page test skips the give-back when a refresh has already reset
                // pageNum. For example, if load-more asks for page 3, a refresh sets pageNum to 1,
                // and then page 3 fails, pageNum stays 1.
                if (page > 1 && pageNum == page) pageNum--;
                springView.onFinishFreshAndLoad();
                hidenProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * ids is the comma list built in onClick. On success, group_order_ok is posted, and this
     * fragment's own handler reloads in the flipped order.
     */
    public void requestShelve(String status, String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("ids", ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/tuan/tuan/batch_status", data);

        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Retrofit delivers this callback on Android's main thread. @Subscribe
                        // names no thread mode, so the handler runs on that same thread and may
                        // touch views.
                        EventBus.getDefault().post(new RefreshEvent("group_order_ok"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });

    }

    @OnClick({R.id.ll_add_product, R.id.ll_bottom, R.id.ll_product_manager, R.id.ll_group_status})
    public void onClick(View view) {
        // Built for every click, though only the add-product case uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_add_product:
                intent.setClass(getActivity(), AddGroupProductActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                // Edit mode starts first, then the activity's title button is switched. The
                // listener lets the activity call onLoad to return to normal mode.
                showEditioStatus();
                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), true);
                ((GroupManagerActivity) getActivity()).setInterface(new GroupManagerActivity.ILoadListener() {

                    @Override
                    public void onLoad() {
                        showNoEditorStatus();
                    }
                });
                break;

            case R.id.ll_group_status:
                // Same id list as the date picker: rows with tuan_id 3 and then 7 checked send
                // "7,3,".
                List<Items> item = adapter.getDatas();
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cateIds = item.get(checkedArray.keyAt(i)).tuan_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要上下架的), SuperToast.Background.GRAY);
                } else {
                    // Status "0" is sent for every checked row in one request.
                    requestShelve("0", cateIds);
                }

                break;

        }
    }

    /**
     * ltime is the formatted date from the picker. On success, date_ok is posted, so this fragment
     * reloads page 1 in the current order.
     */
    public void extendDate(String ltime, String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("ltime", ltime);
            object.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/tuan/tuan/batch_time", data);

        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("date_ok"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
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
     * Hides the checkboxes, shows the first bottom bar and allows pulling again. Checked positions
     * are left as they are.
     */
    public void showNoEditorStatus() {
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        springView.setEnable(true);

    }

    /**
     * Clears the select-all state and every check before the checkboxes appear, so edit mode
     * starts with nothing selected. Pulling is turned off so a reload cannot swap rows under the
     * selection.
     */
    public void showEditioStatus() {
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Items> _items = adapter.getDatas();
        for (int i = 0; i < _items.size(); i++) {
            listView.setItemChecked(i, false);
        }
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        springView.setEnable(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default bus would keep a reference to the fragment and keep calling it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hides the full-screen loading frame; every reply, successful or failed, calls this.
     */
    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);

    }

}
