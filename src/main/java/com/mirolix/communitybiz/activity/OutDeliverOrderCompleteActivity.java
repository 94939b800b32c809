/*
 * Shows the completed-orders screen: two tabs backed by OutDeliverTodayCompleteFragment and
 * OutDeliverYesDayCompleteFragment in a ViewPager. Header clicks move the pager through
 * OnTitleOnClick, and each page change calls show and setTabTitleColor, just as in
 * OutDeliverManagerActivity. Both the back button and the right title button finish this activity.
 * When OutDeliverManagerActivity has opened it, finishing returns there instead of starting
 * another instance of that screen.
 */
package com.mirolix.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.PagerAdapter;
import com.mirolix.communitybiz.fragment.OutDeliverTodayCompleteFragment;
import com.mirolix.communitybiz.fragment.OutDeliverYesDayCompleteFragment;

import java.util.ArrayList;
import java.util.List;

public class OutDeliverOrderCompleteActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    /**
     * These header ids have the same names as on the unfinished-orders screen; here index 0 is the
     * today fragment and index 1 the other one.
     */
    @BindView(R.id.tv_to_obtain)
    TextView tvToObtain;
    @BindView(R.id.tv_to_deliver)
    TextView tvToDeliver;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_obtain_bottom)
    ImageView ivObtainBottom;
    @BindView(R.id.iv_deliver_bottom)
    ImageView ivDeliverBottom;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Starting tab index, valid as 0 or 1.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_order_complete);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.已完成订单);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.未完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        tvToObtain.setOnClickListener(new OnTitleOnClick(0));
        tvToDeliver.setOnClickListener(new OnTitleOnClick(1));

        // The add order fixes the page positions that the header indices and show rely on.
        fragments.add(new OutDeliverTodayCompleteFragment());
        fragments.add(new OutDeliverYesDayCompleteFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // Two pages with a limit of 1 keep both fragments alive while switching.
        viewpager.setOffscreenPageLimit(1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied directly for the first page, since no page change has fired yet.
        show(num);
        setTabTitleColor(num);

    }

    //设置tab的颜色
    private void setTabTitleColor(int position) {
        // Example: for position 0, the first header turns theme_color and the second turns black.
        tvToObtain.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
        tvToDeliver.setTextColor(position == 1 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
    }

    private void show(int position) {
        ivObtainBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ivDeliverBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * title_right also only finishes, which pops back to the screen that opened this one.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                finish();
                break;
        }
    }

    /**
     * Moves the pager only; the header state follows from onPageSelected.
     */
    public class OnTitleOnClick implements View.OnClickListener {
        private int index;

        public OnTitleOnClick(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index);
        }
    }
}
