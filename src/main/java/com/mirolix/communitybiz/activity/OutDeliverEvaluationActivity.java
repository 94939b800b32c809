/*
 * Shows the delivery-evaluation screen: four tab headers (all, good, medium, bad) sit above a
 * ViewPager that holds one fragment per tab. Header clicks move the pager through
 * OnTitleClickListener. Every page change goes through onPageSelected, which calls show and
 * setTabTitleColor to highlight the matching header. Tab index 0–3 must mean the same thing
 * everywhere: in the fragment list, the header listeners, the view arrays and the indicators in
 * show. Other code can push the summary ratings and per-tab counts in through the public
 * assginment method.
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
import com.mirolix.communitybiz.fragment.OutAllEvaFragment;
import com.mirolix.communitybiz.fragment.OutBadEvaFragment;
import com.mirolix.communitybiz.fragment.OutGoodEvaFragment;
import com.mirolix.communitybiz.fragment.OutMediumEvaFragment;

import java.util.ArrayList;
import java.util.List;

public class OutDeliverEvaluationActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.rb_server_star)
    RatingBar rbServerStar;
    @BindView(R.id.rb_taste_star)
    RatingBar rbTasteStar;
    @BindView(R.id.rb_all_star)
    RatingBar rbAllStar;
    @BindView(R.id.tv_all_desc)
    TextView tvAllDesc;
    @BindView(R.id.tv_all_eva)
    TextView tvAllEva;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.tv_good_eva)
    TextView tvGoodEva;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_medium_desc)
    TextView tvMediumDesc;
    @BindView(R.id.tv_medium_eva)
    TextView tvMediumEva;
    @BindView(R.id.ll_medium)
    LinearLayout llMedium;
    @BindView(R.id.tv_bad_desc)
    TextView tvBadDesc;
    @BindView(R.id.tv_bad_eva)
    TextView tvBadEva;
    @BindView(R.id.ll_bad)
    LinearLayout llBad;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.all_text_bottom)
    ImageView allTextBottom;
    @BindView(R.id.good_text_bottom)
    ImageView goodTextBottom;
    @BindView(R.id.medium_text_bottom)
    ImageView mediumTextBottom;
    @BindView(R.id.bad_text_bottom)
    ImageView badTextBottom;

    private List<Fragment> fragments =new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the tab shown on entry, valid range 0–3; 0 opens the "all" tab.
     */
    private int NUM=0;//默认跳转到那一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_evaluation);
        // Must follow setContentView, because binding looks the views up in the content layout;
        // initData reads the bound fields, so it must come after.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外送评价管理);
        // Each header carries its own tab index, and that index must match the position at which
        // its fragment is added below.
        llAll.setOnClickListener(new OnTitleClickListener(0));
        llGood.setOnClickListener(new OnTitleClickListener(1));
        llMedium.setOnClickListener(new OnTitleClickListener(2));
        llBad.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new OutAllEvaFragment());
        fragments.add(new OutGoodEvaFragment());
        fragments.add(new OutMediumEvaFragment());
        fragments.add(new OutBadEvaFragment());
        // The add order above fixes the page positions: 0 all, 1 good, 2 medium, 3 bad.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(),fragments,titleList);
        viewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page within range of whichever page is
        // current, so switching tabs never destroys a fragment.
        viewpager.setOffscreenPageLimit(3);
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


        // The highlight and indicator are applied directly afterwards, because moving to the page
        // that is already current does not fire onPageSelected.
        viewpager.setCurrentItem(NUM,true);
        setTabTitleColor(NUM);//设置默认碰到的位置
        show(NUM);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }

    ///设置tab的颜色
    private void setTabTitleColor(int position) {
        // Two parallel arrays indexed by tab position, so entry i in each belongs to header i.
        TextView[] tvArr = new TextView[] {tvAllDesc,tvGoodDesc,tvMediumDesc,tvBadDesc};
        TextView[] tvArr2 = new TextView[] {tvAllEva,tvGoodEva,tvMediumEva,tvBadEva};
        for (int i = 0; i <tvArr.length ; i++) {
            // Example: for position 2, only the medium label and its count turn theme_color, and
            // the other six views turn black.
            tvArr[i].setTextColor(getResources().getColor(position==i? R.color.theme_color :R.color.black));
            tvArr2[i].setTextColor(getResources().getColor(position==i?R.color.theme_color:R.color.black));
        }
    }

    private void show(int position) {
        // INVISIBLE rather than GONE keeps each indicator's space, so the header row does not
        // shift when the selection changes.
        allTextBottom.setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        goodTextBottom.setVisibility(position==1?View.VISIBLE:View.INVISIBLE);
        mediumTextBottom.setVisibility(position==2?View.VISIBLE:View.INVISIBLE);
        badTextBottom.setVisibility(position==3?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * The smooth scroll started here ends in onPageSelected, which updates the header state, so
     * the click itself changes no header views.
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

    /**
     * praise is shown with a percent sign appended, e.g. "98" becomes "98%". items must hold at
     * least four entries, in tab order; fewer throws IndexOutOfBoundsException from get, and extra
     * entries are ignored. Example: ["12","9","2","1"] writes "(12)" under all and "(1)" under
     * bad.
     */
    public void assginment(String praise, float allRat, float serverRat, float tasteRat, List<String> items) {
        tvGoodNum.setText(praise+"%");
        rbAllStar.setRating(allRat);
        rbServerStar.setRating(serverRat);
        rbTasteStar.setRating(tasteRat);
        TextView[] arr =new TextView[] {tvAllEva,tvGoodEva,tvMediumEva,tvBadEva};
        for (int i = 0; i < arr.length; i++) {
            arr[i].setText("("+items.get(i)+")");
        }
    }
}
