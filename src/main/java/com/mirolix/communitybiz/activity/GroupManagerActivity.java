/*
 * Hosts three group-buy list pages in a ViewPager and keeps a hand-drawn tab strip in step with
 * it. Tapping a tab moves the pager, and a page change recolours the tabs through showTab. A page
 * calls showTitleRight to show the title's right button and setInterface to hand in the listener
 * that button fires. A tap on that button hides it before calling the listener, so a page must
 * call showTitleRight again to offer it once more.
 */
package com.mirolix.communitybiz.activity;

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
import com.mirolix.communitybiz.fragment.GroupDatedFragment;
import com.mirolix.communitybiz.fragment.GroupNoShelveFragment;
import com.mirolix.communitybiz.fragment.GroupShelveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-buy lists in three tabs: not on sale, on sale, past their end date. A list in edit mode
 * shows the right title button and hands in the ILoadListener that leaves edit mode.
 */
public class GroupManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_no_shelve)
    TextView tvNoShelve;
    @BindView(R.id.tv_shelve)
    TextView tvShelve;
    @BindView(R.id.tv_dated)
    TextView tvDated;
    @BindView(R.id.iv_no_shelve_bottom)
    ImageView ivNoShelveBottom;
    @BindView(R.id.iv_shelve_bottom)
    ImageView ivShelveBottom;
    @BindView(R.id.iv_dated_bottom)
    ImageView ivDatedBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public interface ILoadListener {
        void onLoad();
    }

    /**
     * Only one listener is held, so a page that sets it replaces the one another page set.
     */
    private ILoadListener loadListener;
    /**
     * The order of this list fixes the pager positions: 0 not on sale, 1 on sale, 2 past end date.
     * It matches showTab's arrays and the tab clicks.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        ButterKnife.bind(this);
        titleName.setText(R.string.团购管理);
        fragments.add(new GroupNoShelveFragment());
        fragments.add(new GroupShelveFragment());
        fragments.add(new GroupDatedFragment());
        // A limit of 2 keeps all three pages alive from any position, so switching tabs never
        // destroys a page's views.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<String>()));
        // Swipes and setCurrentItem from a tab tap both fire onPageSelected when the page changes,
        // so the tab taps need no recolouring of their own.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // onPageSelected does not fire for the first page, so the strip is set here; without this
        // call no tab would look selected.
        showTab(0);
    }

    /**
     * Tabs and underlines match pager positions by index. For example, position 1 colours tvShelve
     * theme_color, shows ivShelveBottom, and greys the other two. INVISIBLE rather than GONE keeps
     * each underline's space, so the tabs don't shift.
     */
    private void showTab(int position) {
        TextView[] tabs = {tvNoShelve, tvShelve, tvDated};
        ImageView[] lines = {ivNoShelveBottom, ivShelveBottom, ivDatedBottom};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, position == i ? R.color.theme_color : R.color.black));
            lines[i].setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showTitleRight(String text, boolean show) {
        titleRight.setText(text);
        titleRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setInterface(ILoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_no_shelve, R.id.tv_shelve, R.id.tv_dated})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Hiding the button first stops a second tap; with no listener set, the tap only
                // hides it.
                titleRight.setVisibility(View.GONE);
                if (loadListener != null) {
                    loadListener.onLoad();
                }
                break;
            case R.id.tv_no_shelve:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_shelve:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_dated:
                viewpager.setCurrentItem(2);
                break;
        }
    }
}
