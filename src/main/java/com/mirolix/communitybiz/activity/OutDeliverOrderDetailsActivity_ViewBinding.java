/*
 * Binds the order-detail activity's view fields to views found in a view tree. It also wires two
 * of those views to the activity's onClick, and clears everything again in unbind. The
 * one-argument constructor uses the window's decor view as the root; the two-argument constructor
 * does every lookup and assigns each result straight into the activity's fields. Two fields keep
 * the clickable views so unbind can detach their listeners later. The binding must be created
 * after the activity's layout is in place, and unbind can run only once; a second call throws.
 */
package com.mirolix.communitybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.widget.NoScrollGridView;
import com.mirolix.communitybiz.widget.NoScrollListView;

/**
 * Implements Unbinder so the activity can undo every assignment and listener made here through a
 * single unbind call.
 */
public class OutDeliverOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null as the
     * marker that the bindings are gone.
     */
    private OutDeliverOrderDetailsActivity target;

    /**
     * Keeps the back-arrow view so unbind can remove the click listener set on it; the activity's
     * own field for it is nulled separately.
     */
    private View view2131231288;
    /**
     * Keeps the print view for the same reason as the back-arrow field: unbind needs it to detach
     * the listener.
     */
    private View view2131230990;

    /**
     * Searches the whole window hierarchy, so the activity must already have set its content view;
     * otherwise the required lookups below fail.
     */
    @UiThread
    public OutDeliverOrderDetailsActivity_ViewBinding(OutDeliverOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutDeliverOrderDetailsActivity_ViewBinding(final OutDeliverOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Fetches the back-arrow view untyped first because the same view is both stored as a
        // typed field and used as the click source.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        view2131231288 = view;
        // ButterKnife's debouncing listener passes clicks to doClick but suppresses a repeated tap
        // that arrives before an earlier debounced click has finished, so onClick is not run twice
        // by a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same target.onClick, so that method has to tell
                // them apart by the view's id.
                target.onClick(p0);
            }
        });
        // From here on, fields are only looked up and cast; none of these views gets a listener
        // from this binding, so any interaction with them is set up by the activity itself.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivRightCorner = Utils.findRequiredViewAsType(source, R.id.iv_right_corner, "field 'ivRightCorner'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOutOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_out_order_status, "field 'tvOutOrderStatus'", TextView.class);
        target.tvOutOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_out_order_time, "field 'tvOutOrderTime'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvSongTime = Utils.findRequiredViewAsType(source, R.id.tv_song_time, "field 'tvSongTime'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
        target.llNoScrollListView = Utils.findRequiredViewAsType(source, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'", NoScrollListView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvCodeStatus = Utils.findRequiredViewAsType(source, R.id.tv_code_status, "field 'tvCodeStatus'", TextView.class);
        target.lvStatus = Utils.findRequiredViewAsType(source, R.id.lv_status, "field 'lvStatus'", NoScrollListView.class);
        // The refresh layout, loading indicator and loading frame are bound like the others. Any
        // show or hide logic for them lives in the activity, not in this binding.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", AVLoadingIndicatorView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        target.tvFirstOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_first_order_discount, "field 'tvFirstOrderDiscount'", TextView.class);
        target.rlFirstDiscount = Utils.findRequiredViewAsType(source, R.id.rl_first_discount, "field 'rlFirstDiscount'", RelativeLayout.class);
        target.tvManJianDiscount = Utils.findRequiredViewAsType(source, R.id.tv_man_jian_discount, "field 'tvManJianDiscount'", TextView.class);
        target.rlManJianDiscount = Utils.findRequiredViewAsType(source, R.id.rl_man_jian_discount, "field 'rlManJianDiscount'", RelativeLayout.class);
        target.tvRedPageDiscount = Utils.findRequiredViewAsType(source, R.id.tv_red_page_discount, "field 'tvRedPageDiscount'", TextView.class);
        target.rlRedPageDiscount = Utils.findRequiredViewAsType(source, R.id.rl_red_page_discount, "field 'rlRedPageDiscount'", RelativeLayout.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
        target.llPackagePrice = Utils.findRequiredViewAsType(source, R.id.ll_package_price, "field 'llPackagePrice'", LinearLayout.class);
        target.tvPeiAmount = Utils.findRequiredViewAsType(source, R.id.tv_pei_amount, "field 'tvPeiAmount'", TextView.class);
        target.llPeiAmount = Utils.findRequiredViewAsType(source, R.id.ll_pei_amount, "field 'llPeiAmount'", LinearLayout.class);
        target.tvSongType = Utils.findRequiredViewAsType(source, R.id.tv_song_type, "field 'tvSongType'", TextView.class);
        target.llStaffInfo = Utils.findRequiredViewAsType(source, R.id.ll_staff_info, "field 'llStaffInfo'", LinearLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivStaffLocation = Utils.findRequiredViewAsType(source, R.id.iv_staff_location, "field 'ivStaffLocation'", ImageView.class);
        target.ivStaffPhone = Utils.findRequiredViewAsType(source, R.id.iv_staff_phone, "field 'ivStaffPhone'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        // Three RatingBar fields (rbAll, fu, wei) are bound in a row. Each must be a RatingBar in
        // the layout, or the cast check throws.
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RatingBar.class);
        target.fu = Utils.findRequiredViewAsType(source, R.id.fu, "field 'fu'", RatingBar.class);
        target.wei = Utils.findRequiredViewAsType(source, R.id.wei, "field 'wei'", RatingBar.class);
        target.peiTime = Utils.findRequiredViewAsType(source, R.id.pei_time, "field 'peiTime'", TextView.class);
        target.tvEvaContent = Utils.findRequiredViewAsType(source, R.id.tv_eva_content, "field 'tvEvaContent'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", NoScrollGridView.class);
        target.tvEvaTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_time, "field 'tvEvaTime'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        target.llCommentDesc = Utils.findRequiredViewAsType(source, R.id.ll_comment_desc, "field 'llCommentDesc'", LinearLayout.class);
        // The print view follows the same pattern as the back arrow: an untyped lookup, a typed
        // field assignment, a saved reference for unbind, then a debounced click listener.
        view = Utils.findRequiredView(source, R.id.iv_print, "field 'iv_print' and method 'onClick'");
        target.iv_print = Utils.castView(view, R.id.iv_print, "field 'iv_print'", ImageView.class);
        view2131230990 = view;
        // A second anonymous listener that captures the same final target; it keeps the activity
        // reachable from this view until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor in a fixed order: it checks and clears the target, nulls every bound
     * field, then removes both click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        OutDeliverOrderDetailsActivity target = this.target;
        // Guards against a double unbind; after the first call target is null, so a second call
        // fails here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the saved target before nulling fields, so even if a later step throws, a retry
        // is rejected instead of running half the teardown again.
        this.target = null;

        // After these assignments the activity no longer holds its views; code in the activity
        // that reads these fields after unbind gets null.
        target.titleBack = null;
        target.titleName = null;
        target.ivRightCorner = null;
        target.tvBottom = null;
        target.tvOrderNum = null;
        target.tvOutOrderStatus = null;
        target.tvOutOrderTime = null;
        target.tvOrderType = null;
        target.tvSongTime = null;
        target.tvCustomerName = null;
        target.tvCustomerPhone = null;
        target.ivCall = null;
        target.tvAddress = null;
        target.ivLocation = null;
        target.tvNotes = null;
        target.llNoScrollListView = null;
        target.tvTotalAmount = null;
        target.tvActualAmount = null;
        target.tvCode = null;
        target.tvCodeStatus = null;
        target.lvStatus = null;
        target.refreshLayout = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.tvFirstOrderDiscount = null;
        target.rlFirstDiscount = null;
        target.tvManJianDiscount = null;
        target.rlManJianDiscount = null;
        target.tvRedPageDiscount = null;
        target.rlRedPageDiscount = null;
        target.tvPackagePrice = null;
        target.llPackagePrice = null;
        target.tvPeiAmount = null;
        target.llPeiAmount = null;
        target.tvSongType = null;
        target.llStaffInfo = null;
        target.llCode = null;
        target.message = null;
        target.body = null;
        target.titleRight = null;
        target.tvName = null;
        target.ivStaffLocation = null;
        target.ivStaffPhone = null;
        target.ivHead = null;
        target.tvMobile = null;
        target.rbAll = null;
        target.fu = null;
        target.wei = null;
        target.peiTime = null;
        target.tvEvaContent = null;
        target.gvPhoto = null;
        target.tvEvaTime = null;
        target.tvReplyContent = null;
        target.tvReplyTime = null;
        target.llReply = null;
        target.llCommentDesc = null;
        target.iv_print = null;

        // Removing the listeners drops each view's reference to the anonymous listener, and with
        // it the captured activity. Nulling the saved views then lets them be collected with the
        // rest of the hierarchy.
        view2131231288.setOnClickListener(null);
        view2131231288 = null;
        view2131230990.setOnClickListener(null);
        view2131230990 = null;
    }
}
