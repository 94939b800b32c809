/*
 * Checks tab switching on screens that ask no server: statistics, unfinished and completed
 * takeaway orders, and the two review screens. Each test starts its activity with
 * Robolectric.setupActivity rather than TestSupport.open, so no requests are awaited and
 * closeScreens does not close these screens. assertTab is the shared check: in a list of tab texts
 * and their underline views, only the selected index has the theme colour and a visible line. The
 * review tests call assginment directly with fixed numbers and read back the summary it shows.
 */
package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirolix.communitybiz.activity.OutDeliverEvaluationActivity;
import com.mirolix.communitybiz.activity.OutDeliverManagerActivity;
import com.mirolix.communitybiz.activity.OutDeliverOrderCompleteActivity;
import com.mirolix.communitybiz.activity.ShopEvaluationActivity;
import com.mirolix.communitybiz.activity.StatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Jobs 1 to 5: the tabbed screens that ask no server. */
@RunWith(RobolectricTestRunner.class)
public class TabbedScreensTest extends TestSupport {

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Only the tab at selected shows its underline and the theme colour. */
    private static void assertTab(Activity activity, int[] tabs, int[] lines, int selected) {
        // tabs and lines are paired by index. Every other tab must be black, with its line
        // INVISIBLE rather than GONE, so a layout that hides lines another way fails here.
        for (int i = 0; i < tabs.length; i++) {
            // Both colours are resolved through ContextCompat, so the compared ints are the actual
            // colour values.
            int colour = ContextCompat.getColor(activity, i == selected ? R.color.theme_color : R.color.black);
            assertEquals("tab " + i, colour, ((TextView) activity.findViewById(tabs[i])).getCurrentTextColor());
            assertEquals("line " + i, i == selected ? View.VISIBLE : View.INVISIBLE,
                    activity.findViewById(lines[i]).getVisibility());
        }
    }

    @Test
    public void statsTabsFollowClicksAndSwipes() {
        StatsActivity activity = Robolectric.setupActivity(StatsActivity.class);
        int[] tabs = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        int[] lines = {R.id.all_text_bottom, R.id.prepay_text_bottom, R.id.presend_text_bottom, R.id.post_text_bottom};
        assertEquals("统计报表", text(activity, R.id.title_name));
        assertTab(activity, tabs, lines, 0);
        // Clicking the fourth tab must move the pager to page 3 and mark that tab.
        click(activity.findViewById(R.id.text4));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTab(activity, tabs, lines, 3);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Setting the page directly, as a swipe does, must also move the mark, so the tabs follow
        // the pager and not only clicks.
        assertTab(activity, tabs, lines, 1);
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unfinishedOrdersOpenTheCompletedOnes() {
        OutDeliverManagerActivity activity = Robolectric.setupActivity(OutDeliverManagerActivity.class);
        int[] tabs = {R.id.tv_to_obtain, R.id.tv_to_deliver};
        int[] lines = {R.id.iv_obtain_bottom, R.id.iv_deliver_bottom};
        assertEquals("未完成订单", text(activity, R.id.title_name));
        assertTab(activity, tabs, lines, 0);
        click(activity.findViewById(R.id.tv_to_deliver));
        assertTab(activity, tabs, lines, 1);
        // On the unfinished screen the right title offers the completed list and starts that
        // screen.
        assertEquals("已完成", text(activity, R.id.title_right));
        click(activity.findViewById(R.id.title_right));
        assertEquals(OutDeliverOrderCompleteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completedOrdersGoBackToTheUnfinishedOnes() {
        OutDeliverOrderCompleteActivity activity = Robolectric.setupActivity(OutDeliverOrderCompleteActivity.class);
        int[] tabs = {R.id.tv_to_obtain, R.id.tv_to_deliver};
        int[] lines = {R.id.iv_obtain_bottom, R.id.iv_deliver_bottom};
        assertEquals("已完成订单", text(activity, R.id.title_name));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The tabs follow a page set on the pager here too.
        assertTab(activity, tabs, lines, 1);
        click(activity.findViewById(R.id.tv_to_obtain));
        assertTab(activity, tabs, lines, 0);
        assertEquals("未完成", text(activity, R.id.title_right));
        click(activity.findViewById(R.id.title_right));
        // On the completed screen the right title finishes the activity instead of starting a new
        // screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takeawayReviewsShowTheirSummary() {
        OutDeliverEvaluationActivity activity = Robolectric.setupActivity(OutDeliverEvaluationActivity.class);
        assertEquals("外送评价管理", text(activity, R.id.title_name));
        // Takes the good rate as text, three star ratings and the counts for all, good, medium and
        // bad; "98" shows as "98%", and counts show in parentheses, "12" as "(12)".
        activity.assginment("98", 4.5f, 4f, 3.5f, Arrays.asList("12", "9", "2", "1"));
        assertEquals("98%", text(activity, R.id.tv_good_num));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rb_all_star)).getRating(), 0);
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rb_server_star)).getRating(), 0);
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.rb_taste_star)).getRating(), 0);
        assertEquals("(12)", text(activity, R.id.tv_all_eva));
        assertEquals("(1)", text(activity, R.id.tv_bad_eva));
        click(activity.findViewById(R.id.ll_medium));
        // ll_medium selects index 2 among the four count texts and their lines.
        assertTab(activity, new int[]{R.id.tv_all_eva, R.id.tv_good_eva, R.id.tv_medium_eva, R.id.tv_bad_eva},
                new int[]{R.id.all_text_bottom, R.id.good_text_bottom, R.id.medium_text_bottom, R.id.bad_text_bottom}, 2);
    }

    @Test
    public void shopReviewsShowTheirSummary() {
        ShopEvaluationActivity activity = Robolectric.setupActivity(ShopEvaluationActivity.class);
        assertEquals("评价管理", text(activity, R.id.title_name));
        // One rating and four counts: 20 goes to all and 15 to good.
        activity.assginment(4f, Arrays.asList("20", "15", "4", "1"));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rb_star)).getRating(), 0);
        assertEquals("(20)", text(activity, R.id.tv_all_eva));
        assertEquals("(15)", text(activity, R.id.tv_good_eva));
        click(activity.findViewById(R.id.ll_bad));
        // Here the tab texts are the *_desc views, not the *_eva count views, while the line ids
        // match the takeaway screen; ll_bad selects index 3.
        assertTab(activity, new int[]{R.id.tv_all_desc, R.id.tv_good_desc, R.id.tv_medium_desc, R.id.tv_bad_desc},
                new int[]{R.id.all_text_bottom, R.id.good_text_bottom, R.id.medium_text_bottom, R.id.bad_text_bottom}, 3);
    }
}
