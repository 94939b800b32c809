/*
 * A takeaway order's detail screen: onCreate shows activity_out_deliver_order_details and binds
 * its views through ButterKnife, and onClick closes the screen on title_back. The views cover the
 * order header, customer and address, items, amounts and discounts, pick-up code, status list,
 * courier, comment and reply.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.widget.NoScrollGridView;
import com.mirolix.communitybiz.widget.NoScrollListView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A takeaway order's details, bound by its checked-in OutDeliverOrderDetailsActivity_ViewBinding.
 * It does nothing yet beyond going back.
 */
public class OutDeliverOrderDetailsActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields and they are null before it runs. They are grouped as
     * follows: order number, status, time and type; customer name, phone and address; the item
     * list; totals with the first-order, spend-reduction, red-packet, packaging and delivery rows;
     * the code; the status history; courier details; ratings, comment text, photo grid and reply;
     * and the loading overlay and refresh layout.
     */
    ImageView titleBack;
    TextView titleName;
    TextView ivRightCorner;
    TextView tvBottom;
    TextView tvOrderNum;
    TextView tvOutOrderStatus;
    TextView tvOutOrderTime;
    TextView tvOrderType;
    TextView tvSongTime;
    TextView tvCustomerName;
    TextView tvCustomerPhone;
    ImageView ivCall;
    TextView tvAddress;
    ImageView ivLocation;
    TextView tvNotes;
    NoScrollListView llNoScrollListView;
    TextView tvTotalAmount;
    TextView tvActualAmount;
    TextView tvCode;
    TextView tvCodeStatus;
    NoScrollListView lvStatus;
    SwipeRefreshLayout refreshLayout;
    AVLoadingIndicatorView ivLoading;
    FrameLayout flLoading;
    TextView tvFirstOrderDiscount;
    RelativeLayout rlFirstDiscount;
    TextView tvManJianDiscount;
    RelativeLayout rlManJianDiscount;
    TextView tvRedPageDiscount;
    RelativeLayout rlRedPageDiscount;
    TextView tvPackagePrice;
    LinearLayout llPackagePrice;
    TextView tvPeiAmount;
    LinearLayout llPeiAmount;
    TextView tvSongType;
    LinearLayout llStaffInfo;
    LinearLayout llCode;
    TextView message;
    LinearLayout body;
    TextView titleRight;
    TextView tvName;
    ImageView ivStaffLocation;
    ImageView ivStaffPhone;
    ImageView ivHead;
    TextView tvMobile;
    RatingBar rbAll;
    RatingBar fu;
    RatingBar wei;
    TextView peiTime;
    TextView tvEvaContent;
    NoScrollGridView gvPhoto;
    TextView tvEvaTime;
    TextView tvReplyContent;
    TextView tvReplyTime;
    LinearLayout llReply;
    LinearLayout llCommentDesc;
    ImageView iv_print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in it.
        setContentView(R.layout.activity_out_deliver_order_details);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // The switch handles only the back arrow; every other id is ignored.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
