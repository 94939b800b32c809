/*
 * Shows a paged list of group-buy items from "biz/tuan/tuan/items" and lets the user check rows
 * and send their ids to "biz/tuan/tuan/batch_status" with status "1". onCreateView binds the views
 * and calls initData, which wires select-all, row clicks and pull-to-refresh, then asks lazyLoad
 * for the first page. requestData, the pull callbacks and the EventBus handler share pageNum and
 * orderDown: a reply while pageNum is 1 replaces the adapter's rows, any later page appends. A
 * successful batch update posts a "group_order_ok" RefreshEvent that this fragment also receives,
 * so it reloads page 1 with orderDown flipped. showEditioStatus and showNoEditorStatus switch
 * between selecting rows and browsing.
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 团购未上架管理
 */

public class GroupNoShelveFragment extends CustomerBaseFragment {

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
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;

    /**
     * Passed to the GroupManagerAdapter constructor in initData as its mode argument.
     */
    public static final int NO_SHELVE = 0;

    private GroupManagerAdapter adapter;
    /**
     * Holds only the items of the most recent successful reply; the adapter keeps the accumulated
     * rows.
     */
    private List<Items> items = new ArrayList<>();

    /**
     * Mirrors the select-all image; set by the select-all toggle and by row clicks, and cleared
     * when edit mode starts.
     */
    boolean isAllselected = false;
    /**
     * The page the next reply is applied to: while it is 1 a reply replaces the rows, above 1 it
     * appends.
     */
    private int pageNum = 1;
    /**
     * Sent as "sales": true gives 1, false gives 0, in every list request.
     */
    public boolean orderDown = true;

    /**
     * lazyLoad fetches only when the views are bound, the fragment is visible, nothing has loaded
     * into this view yet and pageNum is 1.
     */
    private boolean isPrepared = false;
    /**
     * Set on the first successful reply, so later visibility changes do not refetch.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * After the first successful page-1 reply, each later page-1 reply also resets the activity's
     * title button.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, matching the unregister there.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_manager, null);
        // Must run before initData, which reads the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // This tab shows the status button and hides the date row.
        tvShelveStatus.setText(R.string.上架);
        llGroupStatus.setVisibility(View.VISIBLE);
        llDate.setVisibility(View.GONE);
        adapter = new GroupManagerAdapter(getActivity(), NO_SHELVE);
        listView.setAdapter(adapter);

        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> _items = adapter.getDatas();
                // Checked positions in the ListView, not the adapter, hold the selection that
                // ll_group_status later reads.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    //文字图片全部选中
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    //文字图片全部取消选中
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
                // Recounts after each click: with 3 rows all checked, 3 == 3 turns select-all on;
                // unchecking one gives 2 and turns it off. An empty list counts 0 == 0 and also
                // turns it on.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                int checkedNUms = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    // The array can keep positions whose value is false, so only true values are
                    // counted.
                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                if (checkedNUms == _items.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum, 1, orderDown ? 1 : 0, false);
            }

            @Override
            public void onLoadmore() {
                // Raised before the request; a failed reply lowers it back.
                pageNum++;
                requestData(pageNum, 1, orderDown ? 1 : 0, false);
            }
        });
        // A new view starts with an empty adapter, so it loads page 1 again.
        mHasLoadedOnce = false;
        pageNum = 1;
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // pageNum != 1 stops a lazy load from firing mid-pagination.
        if (!isVisible || mHasLoadedOnce || !isPrepared || pageNum != 1) {
            return;
        }
        requestData(pageNum, 1, orderDown ? 1 : 0, false);
    }

    /**
     * Builds {"page","type","sales"} as JSON; every caller here passes type 1, and show adds a
     * blocking progress dialog.
     */
    public void requestData(final int page, final int type,final int sales, final boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
            object.put("sales", sales);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        if (show)
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.requestData("biz/tuan/tuan/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Pull animations and loading indicators are cleared on every reply, success
                    // or not.
                    springView.onFinishFreshAndLoad();
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    // A list left before its reply came has no screen to show it on.
                    if (!isAdded()) {
                        return;
                    }
                    BizResponse bizResponse = response.body();
                    // An error code of "0" means success; anything else shows the server's
                    // message.
                    if (bizResponse.error.equals("0")) {
                        mHasLoadedOnce=true;
                        items =bizResponse.data.items;
                        // Tests the field, not the page argument, so the page number at reply time
                        // decides replace versus append.
                        if (pageNum == 1) {
                            showNoEditorStatus();
                            if (!isFirstLoad) {
                                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), false);
                            }
                            isFirstLoad = false;
                            // Setting the adapter again clears the ListView's checked positions,
                            // so a reloaded first page starts unselected.
                            listView.setAdapter(adapter);
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(items);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A load-more that failed gives its page back, so the next one asks again.
                        if (page > 1 && pageNum == page) pageNum--;
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Also covers a reply that throws while being read, e.g. a null body, with the
                    // same page rollback.
                    if (page > 1 && pageNum == page) pageNum--;
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Page 3 failing brings pageNum back to 2, so the next load-more asks for 3 again;
                // the equality check skips this when a refresh has since reset pageNum to 1.
                if (page > 1 && pageNum == page) pageNum--;
                springView.onFinishFreshAndLoad();
                CustomeroadingIndicatorDialog.dismiss();
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Sends a status and a comma-joined id list; it does not touch paging, and the reload arrives
     * through the posted RefreshEvent.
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
        HttpUtils.requestData("biz/tuan/tuan/batch_status", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // This fragment's own onEventMainThread receives this and reloads page 1
                        // with the sort flipped.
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
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides the full-screen loading overlay shown before the first reply.
     */
    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if (msg.equals("order_line") || msg.equals("group_order_ok")) {
            orderDown = !orderDown;
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 1, 0, false);
            }
        }
        if (msg.equals("repair_ok") || msg.equals("add_ok")) {
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 1, 0, false);
            }
        }
    }

    /**
     * ButterKnife routes clicks on these four ids here through the binding class.
     */
    @OnClick({R.id.ll_add_product, R.id.ll_bottom, R.id.ll_product_manager, R.id.ll_group_status})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_group_status:
                List<Items> _items = adapter.getDatas();
                String cateIds = "";
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // keyAt gives the list position of the checked entry
                        cateIds = _items.get(checkedArray.keyAt(i)).tuan_id + ","+cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx",cateIds);
                // Nothing checked leaves the string empty, so no request is sent.
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要上下架的), SuperToast.Background.GRAY);
                } else {
                    requestShelve("1",cateIds);
                }

                break;
            case R.id.ll_add_product:
                intent.setClass(getActivity(), AddGroupProductActivity.class);
                // Opens the product editor in add mode with on_sale "0".
                intent.putExtra("type","add");
                intent.putExtra("on_sale","0");
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                // Enters edit mode and gives the activity a listener whose onLoad returns to
                // browse mode.
                showEditioStatus();
                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), true);
                ((GroupManagerActivity) getActivity()).setInterface(new GroupManagerActivity.ILoadListener() {
                    @Override
                    public void onLoad() {
                        showNoEditorStatus();
                    }
                });
                break;

        }
    }

    /**
     * Browse mode: hides row checkboxes, shows the first bottom bar and re-enables pull refresh;
     * checked positions stay until edit mode is entered again.
     */
    public void showNoEditorStatus() {
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        springView.setEnable(true);
    }

    /**
     * Edit mode: resets select-all, unchecks every row, shows checkboxes and the second bar, and
     * disables pull gestures so the rows cannot reload or grow during selection.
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
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
