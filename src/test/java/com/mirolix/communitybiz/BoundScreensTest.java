/*
 * Robolectric tests that open each activity listed in the manifest and check that none finishes on
 * start. They also check LookImageActivity's pager and its tap-to-close, check that three screens
 * route taps to a view and close from title_back, and check ButterKnife bindings. The bindings are
 * checked on six activities and three fragments. The open, click and server helpers come from
 * TestSupport, and LOOK_IMAGE is shared by the first two tests.
 */
package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirolix.communitybiz.activity.AddGroupProductActivity;
import com.mirolix.communitybiz.activity.LookImageActivity;
import com.mirolix.communitybiz.activity.OutDeliverEvaluationActivity;
import com.mirolix.communitybiz.activity.OutDeliverOrderDetailsActivity;
import com.mirolix.communitybiz.activity.SelectPrintSetActivity;
import com.mirolix.communitybiz.activity.ShopEvaluationActivity;
import com.mirolix.communitybiz.activity.StatsActivity;
import com.mirolix.communitybiz.fragment.GroupDatedFragment;
import com.mirolix.communitybiz.fragment.GroupNoShelveFragment;
import com.mirolix.communitybiz.fragment.GroupShelveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 12 to 14, and every screen of the manifest opening. */
@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest extends TestSupport {

    /**
     * Flat alternating keys and values passed to open: three picture URLs and a starting page of
     * 1, so the pager should begin on "b.jpg".
     */
    private static final Object[] LOOK_IMAGE = {"pics", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")), "page", 1};

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // The server is started before any screen opens in the loop.
        server();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("com.mirolix.communitybiz", PackageManager.GET_ACTIVITIES).activities;
        // Pins the manifest's activity count, so adding or removing an activity fails here until
        // the number is updated.
        assertEquals(21, activities.length);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // Only LookImageActivity gets extras. Every other activity opens with none, so a
            // screen that finishes itself without extras fails the assertion below.
            Activity activity = open(type, type == LookImageActivity.class ? LOOK_IMAGE : new Object[0]);
            // The activity's class name is the assertion message, which identifies the screen that
            // finished.
            assertFalse(info.name, activity.isFinishing());
        }
    }

    @Test
    public void lookImageShowsTheTappedPictureAndATapCloses() throws Exception {
        LookImageActivity activity = open(LookImageActivity.class, LOOK_IMAGE);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 1 matches the "page" extra in LOOK_IMAGE.
        assertEquals(1, pager.getCurrentItem());
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals("b.jpg", page.getArguments().getString("url"));
        click(page.getView().findViewById(R.id.img));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boundScreensRouteTheirClicksAndGoBack() {
        // The screens and clickable arrays are parallel: clickable[i] is the view tapped on
        // screens[i].
        Class<?>[] screens = {AddGroupProductActivity.class, OutDeliverOrderDetailsActivity.class, SelectPrintSetActivity.class};
        int[] clickable = {R.id.iv_add_photo, R.id.iv_print, R.id.title_right};
        for (int i = 0; i < screens.length; i++) {
            Class<?> screen = screens[i];
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            View view = activity.findViewById(clickable[i]);
            assertTrue(screen.getSimpleName(), view.hasOnClickListeners());
            click(view);
            // Tapping the routed view must leave the screen open; only the tap on title_back may
            // close it.
            assertFalse(activity.isFinishing());
            click(activity.findViewById(R.id.title_back));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    /** Every checked-in binding sets each view field, and unbind() clears it once only. */
    @Test
    public void checkedInBindingsBindAndUnbindOnce() throws Exception {
        Class<?>[] screens = {AddGroupProductActivity.class, OutDeliverOrderDetailsActivity.class, SelectPrintSetActivity.class,
                StatsActivity.class, ShopEvaluationActivity.class, OutDeliverEvaluationActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            // Binds the already set-up activity again so that the returned Unbinder can be
            // checked.
            assertUnbindsOnce(activity, ButterKnife.bind(activity));
        }
        Activity host = Robolectric.setupActivity(StatsActivity.class);
        Object[] fragments = {new GroupNoShelveFragment(), new GroupShelveFragment(), new GroupDatedFragment()};
        for (Object fragment : fragments) {
            // The fragments are never attached. Each one is bound to a freshly inflated
            // fragment_group_manager view, so its fields come from that layout.
            View view = LayoutInflater.from(host).inflate(R.layout.fragment_group_manager, null);
            assertUnbindsOnce(fragment, ButterKnife.bind(fragment, view));
            // Binding the fragment alone must not put a click listener on ll_add_product.
            assertFalse(view.findViewById(R.id.ll_add_product).hasOnClickListeners());
        }
    }

    /**
     * Uses reflection over the class's own declared fields, not inherited ones. Every View-typed
     * field must be set, and there must be at least one. After unbind, all of them must be null
     * and an activity's title_back must lose its listener. A second unbind must throw
     * IllegalStateException.
     */
    private static void assertUnbindsOnce(Object target, Unbinder unbinder) throws Exception {
        int bound = 0;
        for (Field field : target.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(target));
                bound++;
            }
        }
        assertTrue(bound > 0);
        // title_back is fetched before unbinding so that its listener can be checked afterwards.
        // Fragments skip this check.
        View back = target instanceof Activity ? ((Activity) target).findViewById(R.id.title_back) : null;
        unbinder.unbind();
        for (Field field : target.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNull(field.getName(), field.get(target));
            }
        }
        if (back != null) {
            assertFalse(target.getClass().getSimpleName(), back.hasOnClickListeners());
        }
        try {
            unbinder.unbind();
            fail("a second unbind() passed");
        } catch (IllegalStateException expected) {
        }
    }
}
