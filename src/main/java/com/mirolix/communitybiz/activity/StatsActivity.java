/*
 * Shows a four-tab statistics screen in which a row of text tabs and a ViewPager of four fragments
 * stay in step. Tapping a tab moves the pager through OnTitleClickListener. Each page change,
 * whether from a tap or a swipe, reaches onPageSelected, which recolors the tabs and shows only
 * the matching indicator image. The fragment list, the tab views and the indicator images share
 * one index order, 0 to 3, so adding or moving a page means changing all three together.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.PagerAdapter;
import com.mirolix.communitybiz.fragment.ProductSourceFragment;
import com.mirolix.communitybiz.fragment.StatsIncomeFragment;
import com.mirolix.communitybiz.fragment.StatsOrderFragment;
import com.mirolix.communitybiz.fragment.StatsSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class StatsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.text1)
    TextView mIncomeTv;
    @BindView(R.id.text2)
    TextView mOrderTv;
    @BindView(R.id.text3)
    TextView mSourceTv;

    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.all_text_bottom)
    ImageView all_text_bottom;
    @BindView(R.id.prepay_text_bottom)
    ImageView prepay_text_bottom;
    @BindView(R.id.presend_text_bottom)
    ImageView presend_text_bottom;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.text4)
    TextView mPoductTv;
    @BindView(R.id.post_text_bottom)
    ImageView postTextBottom;

    /**
     * The order here is the page order: index i must match tab i in setTabTitleColor and indicator
     * i in show.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private int NUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        ButterKnife.bind(this);
        // initView uses the fields filled by ButterKnife.bind, so it must run after it.
        initView();
    }

    private void initView() {
        titleName.setText(R.string.统计报表);
        // Each listener carries the page index of its tab, and these indices match the order the
        // fragments are added below.
        mIncomeTv.setOnClickListener(new OnTitleClickListener(0));
        mOrderTv.setOnClickListener(new OnTitleClickListener(1));
        mSourceTv.setOnClickListener(new OnTitleClickListener(2));
        mPoductTv.setOnClickListener(new OnTitleClickListener(3));
        fragments.add(new StatsIncomeFragment());
        fragments.add(new StatsOrderFragment());
        fragments.add(new StatsSourceFragment());
        fragments.add(new ProductSourceFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps all four fragments created while the user switches
        // tabs, instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This runs for swipes and for tab taps alike, because taps only call
                // setCurrentItem.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting tab's colors and indicator are applied directly here rather than left to
        // onPageSelected.
        mViewPager.setCurrentItem(NUM);
        setTabTitleColor(NUM);
        show(NUM);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * The array order must match the page order. For position 2, mSourceTv gets theme_color and
     * the other three get black; a position outside 0 to 3 leaves all four black.
     */
    private void setTabTitleColor(int position) {
        TextView[] tvs = new TextView[]{mIncomeTv, mOrderTv,
                mSourceTv,mPoductTv};
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(getResources().getColor(position==i?
                    R.color.theme_color: R.color.black));
        }
    }

    private void show(int position) {
        // For positions 0 to 3 exactly one indicator is visible. INVISIBLE rather than GONE keeps
        // each hidden image's space, so the tab row does not shift.
        all_text_bottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        prepay_text_bottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        presend_text_bottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        postTextBottom.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @describe 每个tab绑定点击事件
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        /**
         * The index is fixed at construction and is the pager page this tab opens.
         */
        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager fires onPageSelected, which then updates the colors and indicators;
            // this listener does not touch them itself.
            mViewPager.setCurrentItem(index);
        }
    }
}
