/*
 * Shows a paged list of group items for the dated tab. The user can check rows and push their end
 * date to a chosen day, and the list reloads when refresh events arrive. Views are bound in
 * onCreateView, then initData wires the list, the all-select toggle, pull-to-refresh and the date
 * picker, and calls lazyLoad for the first page. Every load goes through requestData, which sends
 * the page, type 3 and a sales flag taken from orderDown; a reply while pageNum is 1 replaces the
 * adapter data, and later pages append to it. Checked rows leave through extendDate, whose success
 * posts date_ok, and the fragment's own subscriber turns that into a page-1 reload.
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

/**
 * 延期
 */
public class GroupDatedFragment extends CustomerBaseFragment {
    /**
     * Mode handed to GroupManagerAdapter; the requests below send type 3, not this value.
     */
    public static final int DATED = 2;
    @BindView(R.id.list_view)

    ListView listView;

    private GroupManagerAdapter adapter;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_add_product)
    LinearLayout llAddProduct;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    /**
     * Holds only the last page received; the full list lives in the adapter, which is what the
     * selection code reads.
     */
    private List<Items> items = new ArrayList<>();


    /**
     * Mirrors the all-select icon: flipped by the toggle, recomputed after each row click and
     * cleared on entering edit mode.
     */
    boolean isAllselected = false;
    TimePickerView pvTime;
    /**
     * Set once views are bound. Together with isVisible and mHasLoadedOnce, it lets lazyLoad fetch
     * only until one load into the current view succeeds.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * Page of the latest request: set to 1 by a refresh or an event, raised by load-more and
     * lowered again when that load fails.
     */
    private int pageNum = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so refresh events reach the fragment from
        // creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_manager, null);
        // Fields must be bound before initData, which touches them all.
        ButterKnife.bind(this, view);
        initData();
        return view;


    }

    private void initData() {
        // The dated tab hides the status filter and shows the date control in its place.
        llGroupStatus.setVisibility(View.GONE);
        llDate.setVisibility(View.VISIBLE);

        adapter = new GroupManagerAdapter(getActivity(), DATED);
        listView.setAdapter(adapter);
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> _items = adapter.getDatas();
                // Checks or unchecks every row the adapter holds, positions 0 to size-1; on an
                // empty list only the icon flips.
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
                int checkedNUms = 0;
                List<Items> _items = adapter.getDatas();
                // The array can keep unchecked positions with a false value, so only true entries
                // are counted. Example: 3 rows with 2 checked gives 2 != 3, so the icon stays off;
                // checking the third makes 3 == 3 and turns it on.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                for (int i = 0; i < checkedArray.size(); i++) {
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
                // Refresh restarts at page 1 and load-more asks for the next page; both send sales
                // 1 when orderDown is true, else 0.
                pageNum = 1;
                if (orderDown) {
                    requestData(pageNum, 3, 1, false);
                } else {
                    requestData(pageNum, 3, 0, false);
                }

            }

            @Override
            public void onLoadmore() {
                pageNum++;
                if (orderDown) {
                    requestData(pageNum, 3, 1, false);
                } else {
                    requestData(pageNum, 3, 0, false);
                }

            }
        });

        //时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today, does not wrap around and can be dismissed.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调


        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                List<Items> datas = adapter.getDatas();
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                // Each checked id goes in front of the string, leaving a trailing comma: checked
                // positions 0 and 2 with tuan_id 7 and 9 give "9,7,". An empty string means no row
                // is checked.
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // keyAt gives the list position of the checked entry
                        cateIds = datas.get(checkedArray.keyAt(i)).tuan_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                // With no row checked nothing is sent and only a hint is shown.
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.请选择需要延期的), SuperToast.Background.GRAY);
                } else {

                    // The chosen day is formatted with the yyyy-MM-dd pattern before it is sent as
                    // ltime.
                    String mtime = Utils.convertTime(Utils.getTime(date, "yyyy-MM-dd"), "yyyy-MM-dd");
                    extendDate(mtime, cateIds);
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
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the fragment is visible, its views are bound and no load has yet
        // succeeded into this view.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        // The first load sends sales 1, as orderDown starts true; a rebuilt view keeps the order.
        requestData(pageNum, 3, orderDown ? 1 : 0, false);
    }

    /**
     * Sort flag shared by every request: true sends sales 1, false sends 0.
     */
    public boolean orderDown = true;

    /**
     * order_line and group_order_ok flip the sort and reload page 1; repair_ok, add_ok and date_ok
     * reload page 1 in the current sort. Any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if (msg.equals("order_line") || msg.equals("group_order_ok")) {
            orderDown = !orderDown;
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 3, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 3, 0, false);
            }
        }

        if (msg.equals("repair_ok") || msg.equals("add_ok") || msg.equals("date_ok")) {
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 3, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 3, 0, false);
            }

        }

    }

    /**
     * Sends the new date with the comma-joined ids and blocks with a progress dialog until either
     * callback dismisses it.
     */
    public void extendDate(String ltime, String ids) {
        JSONObject object = new JSONObject();
        try {
            // A failed put is only logged, so the request still goes out with whatever keys were
            // set.
            object.put("ltime", ltime);
            object.put("ids", ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String arguments = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/batch_time", arguments);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    // Any exception here, a null body included, ends in the generic error toast
                    // and a crash log.
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // date_ok comes back through onEventMainThread and reloads page 1, so the
                        // new dates appear.
                        EventBus.getDefault().post(new RefreshEvent("date_ok"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }

                } catch (Exception ex) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(ex);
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
     * Callers here always pass isShow false, so only the inline loading view shows. Both callbacks
     * hide it and the pull header or footer.
     */
    public void requestData(int page, int type, int sales, boolean isShow) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
            object.put("sales", sales);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String arguments = object.toString();
        if (isShow) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/items", arguments);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The pull state and spinner are reset before the isAdded check, so they stop
                    // even when the reply is dropped.
                    springView.onFinishFreshAndLoad();
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    // A list left before its reply came has no screen to show it on.
                    if (!isAdded()) {
                        return;
                    }
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Marks the view as loaded so that lazyLoad stops asking again.
                        mHasLoadedOnce = true;
                        items = bizResponse.data.items;
                        // Tests the field, not the page argument, so a reply arriving after a
                        // refresh has set pageNum to 1 is handled as a first page.
                        if (pageNum == 1) {

                            // A fresh first page leaves edit mode, resets the title action and
                            // swaps in the new rows.
                            showNoEditorStatus();
                            hidenTitle();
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

                } catch (Exception ex) {
                    // An exception counts as a failed page too.
                    if (page > 1 && pageNum == page) pageNum--;
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(ex);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // The pageNum == page test leaves pageNum alone if a newer request moved it.
                // Example: page 3 fails while pageNum is 3, so it drops to 2 and the next
                // load-more asks for 3 again; if a refresh had set it to 1, it stays 1.
                if (page > 1 && pageNum == page) pageNum--;
                springView.onFinishFreshAndLoad();
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });

    }

    /**
     * The host must be a GroupManagerActivity or the cast throws; the title action is set to
     * cancel with the flag false, while the edit entry passes true.
     */
    public void hidenTitle() {
        ((GroupManagerActivity) getActivity()).showTitleRight(getResources().getString(R.string.取消), false);
    }

    /**
     * Hides both the loading frame and its indicator; both request callbacks call it.
     */
    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    /**
     * Of the four bound ids, only add_product and product_manager act; the other two fall through
     * to default.
     */
    @OnClick({R.id.ll_add_product, R.id.ll_bottom, R.id.ll_product_manager, R.id.ll_group_status})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_add_product:
                intent.setClass(getActivity(), AddGroupProductActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                // Enters edit mode and hands the activity a listener it can call to leave edit
                // mode again.
                showEditioStatus();
                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), true);
                ((GroupManagerActivity) getActivity()).setInterface(new GroupManagerActivity.ILoadListener() {
                    @Override
                    public void onLoad() {
                        showNoEditorStatus();
                    }

                });
                break;
            default:
                break;
        }
    }

    /**
     * Leaves edit mode: checkboxes hidden, first bottom bar shown, pull re-enabled. Checked
     * positions stay as they were.
     */
    public void showNoEditorStatus() {
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        springView.setEnable(true);
    }

    public void showEditioStatus() {
        // Each edit session starts with no row checked and the all-select icon off.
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
        // Pulling is turned off while editing, so no refresh or load-more starts during selection.
        springView.setEnable(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
