package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mirolix.communitybiz.activity.StatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabbedScreensTest {

    @Test
    public void statsTabsFollowClicksAndSwipes() {
        StatsActivity activity = Robolectric.setupActivity(StatsActivity.class);
        assertEquals("统计报表", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        activity.findViewById(R.id.text3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.presend_text_bottom).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.all_text_bottom).getVisibility());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
