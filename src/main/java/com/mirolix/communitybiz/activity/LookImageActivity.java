/*
 * Builds one LookImageFragment per picture address from the Intent and pages through them in a
 * ViewPager, opening at the requested index.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.PagerAdapter;
import com.mirolix.communitybiz.fragment.LookImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of the extra "pics", starting at the one of the extra "page".
 */
public class LookImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        // If the Intent carries no pics extra, this is null, and the loop needs a list.
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        List<Fragment> fragments = new ArrayList<>();
        for (String pic : pics) {
            LookImageFragment fragment = new LookImageFragment();
            Bundle args = new Bundle();
            // Each page receives its single picture address through its arguments under "url".
            args.putString("url", pic);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<String>()));
        // page defaults to 0; ViewPager clamps a larger index to the last picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
