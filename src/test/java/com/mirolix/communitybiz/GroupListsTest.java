/*
 * Robolectric tests of GroupManagerActivity's three group-buy tabs, each a fragment:
 * GroupNoShelveFragment, GroupShelveFragment and GroupDatedFragment. Before each test a server
 * starts and the activity opens. page() taps a tab and returns the fragment's view, pull() drags
 * spring_view to load the next page or reload, and pick() confirms the date picker. Tests check
 * the exact bodies sent to biz/tuan/tuan/items ({page, type, sales}), batch_status and batch_time,
 * as well as the list order, edit-mode bars and toasts. The items type is 1, 2 and 3 for the three
 * tabs in that order.
 */
package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirolix.communitybiz.activity.AddGroupProductActivity;
import com.mirolix.communitybiz.activity.GroupManagerActivity;
import com.mirolix.communitybiz.fragment.GroupDatedFragment;
import com.mirolix.communitybiz.fragment.GroupNoShelveFragment;
import com.mirolix.communitybiz.fragment.GroupShelveFragment;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 11: the three group-buy lists of GroupManagerActivity. */
@RunWith(RobolectricTestRunner.class)
public class GroupListsTest extends TestSupport {

    private StandInServer server;
    private GroupManagerActivity activity;

    @Before
    public void openLists() throws Exception {
        server = server();
        activity = open(GroupManagerActivity.class);
    }

    /** The page of that list, shown. */
    private View page(Class<? extends Fragment> type, int tab) throws Exception {
        // After tapping the tab, settle lets the fragment's load finish before its view is
        // returned.
        click(activity.findViewById(tab));
        settle();
        return fragment(type).getView();
    }

    /**
     * Returns the first fragment of that type in the activity's manager. It throws an
     * AssertionError naming the class if none is there.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static List<String> titles(View page) {
        ListView list = (ListView) page.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Items) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /** Drags a finger dy pixels down (up when negative) over the list. */
    private static void pull(View page, float dy) throws Exception {
        // Sends DOWN, MOVE and UP at the centre of spring_view, 20 ms apart, and moves dy only on
        // MOVE. In these tests dy = -300 loads the next page and dy = 300 reloads page 1.
        View spring = page.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    private static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so pick(2030, 1, 15) sets month 0, January.
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static int checkIcon(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_select_bg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notOnSaleLoadsPagesAndKeepsItsOrderOnPulls() throws Exception {
        View page = page(GroupNoShelveFragment.class, R.id.tv_no_shelve);
        // The first load of the not-on-sale tab asks for page 1 with sales 1.
        assertEquals("{\"page\":1,\"type\":1,\"sales\":1}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("果汁两杯", "烧烤套餐", "火锅套餐", "甜品拼盘"), titles(page));

        pull(page, -300);
        // A pull up asks for page 2, whose one item is appended after the four.
        assertEquals("{\"page\":2,\"type\":1,\"sales\":1}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("果汁两杯", "烧烤套餐", "火锅套餐", "甜品拼盘", "生日蛋糕"), titles(page));

        // The "order_line" event reloads the list in the other order. The pull down then sends
        // sales 0, so that order survives a reload.
        EventBus.getDefault().post(new RefreshEvent("order_line"));
        settle();
        assertEquals(Arrays.asList("生日蛋糕", "甜品拼盘", "火锅套餐", "烧烤套餐"), titles(page));
        pull(page, 300);
        assertEquals("{\"page\":1,\"type\":1,\"sales\":0}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("生日蛋糕", "甜品拼盘", "火锅套餐", "烧烤套餐"), titles(page));

        // The "group_order_ok" event switches back to the first order, with 果汁两杯 on top again.
        EventBus.getDefault().post(new RefreshEvent("group_order_ok"));
        settle();
        assertEquals("果汁两杯", titles(page).get(0));
    }

    @Test
    public void notOnSaleEditsAndPutsTheCheckedOnSale() throws Exception {
        View page = page(GroupNoShelveFragment.class, R.id.tv_no_shelve);
        ListView list = (ListView) page.findViewById(R.id.list_view);
        // ll_product_manager enters edit mode: bottom bar two appears and title_right turns into a
        // cancel label. Tapping title_right hides itself and brings back bar one.
        click(page.findViewById(R.id.ll_product_manager));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_two).getVisibility());
        assertEquals("取消", text(activity.findViewById(R.id.title_right)));
        click(activity.findViewById(R.id.title_right));
        assertEquals(View.GONE, activity.findViewById(R.id.title_right).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_one).getVisibility());

        click(page.findViewById(R.id.ll_product_manager));
        click(page.findViewById(R.id.ll_group_status));
        // With nothing checked, the status button only shows a toast.
        assertEquals("没有选中需要上下架的", toast());
        click(page.findViewById(R.id.ll_all_select));
        assertEquals(4, list.getCheckedItemCount());
        assertEquals(R.mipmap.checkbox_on_bg, checkIcon(page));
        // Select-all checks all four rows. Unchecking rows 1 and 3 leaves rows 0 and 2, and the
        // select-all icon turns off.
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(3);
        assertEquals(R.mipmap.checkbox_off_bg, checkIcon(page));

        click(page.findViewById(R.id.ll_group_status));
        settle();
        // The ids are those of rows 0 and 2, each followed by a comma, trailing one included.
        // Status "1" is sent from this tab.
        assertEquals("{\"status\":\"1\",\"ids\":\"6,9,\"}", server.lastBody("biz/tuan/tuan/batch_status"));
        // The expected rows include 生日蛋糕, which was not among the four shown, so the list shown
        // after the change is a new load.
        assertEquals(Arrays.asList("生日蛋糕", "甜品拼盘", "烧烤套餐"), titles(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_one).getVisibility());

        click(page.findViewById(R.id.ll_add_product));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGroupProductActivity.class.getName(), intent.getComponent().getClassName());
        // The add button opens AddGroupProductActivity in add mode with on_sale "0" from this tab.
        assertEquals("add", intent.getStringExtra("type"));
        assertEquals("0", intent.getStringExtra("on_sale"));
    }

    @Test
    public void onSaleTakesTheCheckedOffSaleAndExtendsThem() throws Exception {
        View page = page(GroupShelveFragment.class, R.id.tv_shelve);
        ListView list = (ListView) page.findViewById(R.id.list_view);
        assertEquals("{\"page\":1,\"type\":2,\"sales\":1}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("早餐券", "单人午餐", "双人套餐", "家庭套餐"), titles(page));

        click(page.findViewById(R.id.ll_product_manager));
        click(page.findViewById(R.id.ll_date));
        pick(2030, 1, 15);
        // Picking a date with nothing checked only shows a toast.
        assertEquals("请选择需要延期的", toast());

        shadowOf(list).performItemClick(0);
        click(page.findViewById(R.id.ll_date));
        pick(2030, 1, 15);
        settle();
        // ltime is the epoch second of local midnight on the picked day, computed in the system
        // zone so that the test holds in any time zone.
        long ltime = LocalDate.of(2030, 1, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // Only row 0 is checked, so ids holds one id with its trailing comma.
        assertEquals("{\"ltime\":\"" + ltime + "\",\"ids\":\"5,\"}", server.lastBody("biz/tuan/tuan/batch_time"));
        assertEquals("修改成功", toast());

        click(page.findViewById(R.id.ll_product_manager));
        shadowOf(list).performItemClick(1);
        click(page.findViewById(R.id.ll_group_status));
        settle();
        // From the on-sale tab the status sent is "0", and the row it changed leaves the list.
        assertEquals("{\"status\":\"0\",\"ids\":\"2,\"}", server.lastBody("biz/tuan/tuan/batch_status"));
        assertTrue(!titles(page).contains("单人午餐"));
    }

    @Test
    public void onSaleKeepsItsPageAndItsScreenWhenRequestsFail() throws Exception {
        View page = page(GroupShelveFragment.class, R.id.tv_shelve);
        stopServer();
        // A failed page load shows the network-error toast.
        pull(page, -300);
        assertEquals("网络异常", toast());
        server = server();
        pull(page, -300);
        // After the server is back, the same pull still asks for page 2, so the failed load did
        // not advance the page.
        assertEquals("{\"page\":2,\"type\":2,\"sales\":1}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("早餐券", "单人午餐", "双人套餐", "家庭套餐", "下午茶"), titles(page));

        click(page.findViewById(R.id.ll_product_manager));
        shadowOf((ListView) page.findViewById(R.id.list_view)).performItemClick(0);
        serveErrors();
        click(page.findViewById(R.id.ll_date));
        pick(2030, 1, 15);
        settle();
        // This message is read straight from ShadowToast rather than through toast().
        assertEquals("出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListWhoseViewIsRebuiltLoadsAgainInItsOrder() throws Exception {
        page(GroupShelveFragment.class, R.id.tv_shelve);
        EventBus.getDefault().post(new RefreshEvent("order_line"));
        settle();
        Fragment fragment = fragment(GroupShelveFragment.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        // Detaching and attaching rebuilds the fragment's view. The reload must keep the
        // "order_line" order set before the rebuild.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        settle();
        assertEquals(Arrays.asList("下午茶", "家庭套餐", "双人套餐", "单人午餐"), titles(fragment.getView()));
    }

    @Test
    public void listsLeftBeforeTheirReplyArrivesLetItGo() throws Exception {
        page(GroupDatedFragment.class, R.id.tv_dated);
        // The refresh is posted and the screens are closed inside one block synchronized on
        // server. The reply arrives only afterwards, with no screen left to take it.
        synchronized (server) {
            EventBus.getDefault().post(new RefreshEvent("add_ok"));
            closeScreens();
        }
        settle();
        // No toast may be shown for a reply whose list has already gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastTheirEndDateLeaveTheListWhenExtended() throws Exception {
        View page = page(GroupDatedFragment.class, R.id.tv_dated);
        assertEquals("{\"page\":1,\"type\":3,\"sales\":1}", server.lastBody("biz/tuan/tuan/items"));
        assertEquals(Arrays.asList("夜宵套餐", "周末特惠"), titles(page));
        page(GroupNoShelveFragment.class, R.id.tv_no_shelve);
        page = page(GroupDatedFragment.class, R.id.tv_dated);
        // Switching to another tab and back leaves the dated list as it was.
        assertEquals(Arrays.asList("夜宵套餐", "周末特惠"), titles(page));
        // The dated tab has no on-sale or off-sale button.
        assertEquals(View.GONE, page.findViewById(R.id.ll_group_status).getVisibility());
        ViewGroup spring = (ViewGroup) page.findViewById(R.id.spring_view);
        pull(page, 300);
        // Pulling down keeps the header (child 0) hidden, and pulling up keeps the footer (last
        // child) hidden. The list stays the same either way.
        assertEquals(View.GONE, spring.getChildAt(0).getVisibility());
        pull(page, -300);
        assertEquals(View.GONE, spring.getChildAt(spring.getChildCount() - 1).getVisibility());
        assertEquals(Arrays.asList("夜宵套餐", "周末特惠"), titles(page));

        click(page.findViewById(R.id.ll_product_manager));
        click(page.findViewById(R.id.ll_all_select));
        click(page.findViewById(R.id.ll_date));
        // Extending every dated item to a day in the coming year empties this list.
        pick(LocalDate.now().getYear() + 1, 6, 1);
        settle();
        assertEquals(Arrays.asList(), titles(page));
    }
}
