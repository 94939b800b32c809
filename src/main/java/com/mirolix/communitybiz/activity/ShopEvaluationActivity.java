/*
 * Shows a shop's reviews as four swipeable pages (all, good, medium, bad), with a tab strip above
 * the pager and a star rating. Tab taps and swipes both end in the pager's page-change listener,
 * which recolours the tab texts through setTabTitleColor and moves the underline image through
 * show. Both helpers and assginment rely on the same fixed index order: 0 all, 1 good, 2 medium, 3
 * bad. assginment fills in the rating and the per-tab counts from data supplied by the caller.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.PagerAdapter;
import com.mirolix.communitybiz.fragment.AllEvaFragment;
import com.mirolix.communitybiz.fragment.BadEvaFragment;
import com.mirolix.communitybiz.fragment.GoodEvaFragment;
import com.mirolix.communitybiz.fragment.MediumEvaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理里面的工具类：商户评论
 */
public class ShopEvaluationActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_all_desc)
    TextView tvAllDesc;
    @BindView(R.id.tv_all_eva)
    TextView tvAllEva;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.tv_good_eva)
    TextView tvGoodEva;
    @BindView(R.id.tv_medium_desc)
    TextView tvMediumDesc;
    @BindView(R.id.tv_medium_eva)
    TextView tvMediumEva;
    @BindView(R.id.tv_bad_desc)
    TextView tvBadDesc;
    @BindView(R.id.tv_bad_eva)
    TextView tvBadEva;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.all_text_bottom)
    ImageView allTextBottom;
    @BindView(R.id.good_text_bottom)
    ImageView goodTextBottom;
    @BindView(R.id.medium_text_bottom)
    ImageView mediumTextBottom;
    @BindView(R.id.bad_text_bottom)
    ImageView badTextBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_medium)
    LinearLayout llMedium;
    @BindView(R.id.ll_bad)
    LinearLayout llBad;
    /**
     * Page order is fixed as all, good, medium, bad; the tab listeners and both highlight helpers
     * index pages the same way.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the page opened first; 0 is the all-reviews page.
     */
    private int NUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_evaluation);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titleName.setText(R.string.评价管理);

        // Each tab carries its page index, so a tap only moves the pager and the highlight follows
        // from onPageSelected.
        llAll.setOnClickListener(new OnTitleClickListener(0));
        llGood.setOnClickListener(new OnTitleClickListener(1));
        llMedium.setOnClickListener(new OnTitleClickListener(2));
        llBad.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new AllEvaFragment());
        fragments.add(new GoodEvaFragment());
        fragments.add(new MediumEvaFragment());
        fragments.add(new BadEvaFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page other than the current one alive, so none of the four
        // fragments is torn down while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both land here, which keeps the underline and the text
                // colours in step with the visible page.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a fresh pager, selecting page 0 may not fire onPageSelected, so the highlight for the
        // start page is applied directly below.
        viewpager.setCurrentItem(NUM, true);
        setTabTitleColor(NUM);
        show(NUM);

    }

    /**
     * Colours the description and count texts of tab k with the theme colour and the other three
     * black; for k = 2, only the medium texts get the theme colour.
     */
    private void setTabTitleColor(int k) {
        TextView[] t = {tvAllDesc, tvGoodDesc, tvMediumDesc, tvBadDesc};
        TextView[] p = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};
        for (int i = 0; i < t.length; i++) {
            t[i].setTextColor(getResources().getColor(k == i ? R.color.theme_color : R.color.black));
            p[i].setTextColor(getResources().getColor(k == i ? R.color.theme_color : R.color.black));
        }
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each underline's space, so the tab layout does not shift
     * when the selection moves.
     */
    private void show(int position) {
        allTextBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        goodTextBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mediumTextBottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        badTextBottom.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Sets the star rating and writes each count in parentheses, e.g. items ["12","9","2","1"]
     * gives "(12)" on the all tab; items needs at least four entries in tab order or get throws
     * IndexOutOfBoundsException.
     */
    public void assginment(float rat, List<String> items) {
        rbStar.setRating(rat);
        TextView[] p = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};
        for (int i = 0; i < p.length; i++) {
            p[i].setText("(" + items.get(i)
                    + ")");
        }
    }


    /**
     * Inner class so it can reach the activity's pager; it jumps to its stored page with a smooth
     * scroll.
     */
    public class OnTitleClickListener implements View.OnClickListener {

        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index, true);
        }
    }
}
