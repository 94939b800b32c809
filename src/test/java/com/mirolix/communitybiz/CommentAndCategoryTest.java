/*
 * Robolectric tests of two screens. SubclassCategoryManagerActivity lists the child categories of
 * a cate_id, has an edit mode with checkboxes, and uses add, edit and delete dialogs.
 * OutDeliverReplyActivity shows one takeaway comment with its photos and sends a reply. Before
 * each test a server is started. Each test opens a screen with an id extra, taps views, and then
 * checks list contents, toasts and the exact JSON body the server last received on a path. In the
 * server's data, category 1 has three children, and category 99 and comment 404 yield error
 * messages.
 */
package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.mirolix.communitybiz.activity.LookImageActivity;
import com.mirolix.communitybiz.activity.OutDeliverReplyActivity;
import com.mirolix.communitybiz.activity.SubclassCategoryManagerActivity;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 9 and 10: the child categories of a category, and replying to a takeaway comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentAndCategoryTest extends TestSupport {

    /**
     * Kept so that tests can read lastBody per path; a null lastBody means no request reached that
     * path.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = server();
    }

    /**
     * Reads titles from the adapter's Items, not from row views, so rows that are not laid out
     * still count.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Items) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /**
     * Returns the resource id that the drawable on iv_select_bg was created from, which tells
     * checkbox_on_bg from checkbox_off_bg.
     */
    private static int checkIcon(SubclassCategoryManagerActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_select_bg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoriesListTheChildrenAndEditTogglesTheirCheckboxes() throws Exception {
        SubclassCategoryManagerActivity activity = open(SubclassCategoryManagerActivity.class, "cate_id", "1");
        ListView list = (ListView) activity.findViewById(R.id.lv_message);
        assertEquals("饮品", text(activity.findViewById(R.id.tv_parent_category)));
        assertEquals(Arrays.asList("果汁", "奶茶", "咖啡"), titles(list));
        // Outside edit mode each row shows its edit link and hides its checkbox.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_edit).getVisibility());

        click(activity.findViewById(R.id.tv_editor));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("取消", text(activity.findViewById(R.id.tv_editor)));
        // Runs the work queued on the main looper so that the rows have redrawn for edit mode
        // before their visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_edit).getVisibility());

        // Select-all checks all three rows and turns the icon on. Unchecking row 1 turns it off,
        // and checking row 1 again turns it back on.
        click(activity.findViewById(R.id.ll_all_select));
        assertEquals(3, list.getCheckedItemCount());
        assertEquals(R.mipmap.checkbox_on_bg, checkIcon(activity));
        shadowOf(list).performItemClick(1);
        assertEquals(R.mipmap.checkbox_off_bg, checkIcon(activity));
        shadowOf(list).performItemClick(1);
        assertEquals(R.mipmap.checkbox_on_bg, checkIcon(activity));

        // A second tap on tv_editor leaves edit mode, hides the bottom bar and restores the label.
        click(activity.findViewById(R.id.tv_editor));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("编辑", text(activity.findViewById(R.id.tv_editor)));
    }

    @Test
    public void addingACategoryNeedsBothFieldsAndCreatesItUnderTheParent() throws Exception {
        SubclassCategoryManagerActivity activity = open(SubclassCategoryManagerActivity.class, "cate_id", "1");
        click(activity.findViewById(R.id.iv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_one)).setText("豆浆");
        // With only et_one filled, confirming shows the missing-information toast and keeps the
        // dialog open.
        click(dialog.findViewById(R.id.bt_positive));
        assertEquals("请将信息补充完整", toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_two)).setText("4");
        click(dialog.findViewById(R.id.bt_positive));
        // settle lets the create request finish. The new child then appears after the existing
        // three.
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("果汁", "奶茶", "咖啡", "豆浆"), titles((ListView) activity.findViewById(R.id.lv_message)));
    }

    /**
     * Rows 0 and 2 are 果汁 (7) and 咖啡 (9); the row in between stays. The ListView's checked
     * positions hold only the rows touched since its choices were cleared, so their index is not
     * the row's.
     */
    @Test
    public void deletingSendsTheCheckedRowsIds() throws Exception {
        SubclassCategoryManagerActivity activity = open(SubclassCategoryManagerActivity.class, "cate_id", "1");
        ListView list = (ListView) activity.findViewById(R.id.lv_message);
        click(activity.findViewById(R.id.tv_editor));
        click(activity.findViewById(R.id.tv_delete));
        // With nothing checked, the confirm dialog still appears, but confirming only shows a
        // toast. The null lastBody proves that no delete request was sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive));
        assertEquals("未选择需要删除的分类", toast());
        assertNull(server.lastBody("biz/waimai/product/cate/delete"));

        // Clears every earlier choice, then checks rows 0 and 2 only.
        list.clearChoices();
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        click(activity.findViewById(R.id.tv_delete));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("删除分类后，分类下的商品将一并删除，确定删除吗？", text(tip.findViewById(R.id.tv_tip)));
        click(tip.findViewById(R.id.bt_positive));
        settle();
        // lastBody is the raw JSON text, so key order, quoting and the order 9 then 7 must all
        // match exactly.
        assertEquals("{\"cate_id\":\"9,7\"}", server.lastBody("biz/waimai/product/cate/delete"));
        // Only the unchecked row 1 is left after the delete.
        assertEquals(Arrays.asList("奶茶"), titles(list));
        assertEquals("删除成功", toast());
    }

    @Test
    public void aRowsEditNeedsBothFieldsAndRenamesAndMovesIt() throws Exception {
        SubclassCategoryManagerActivity activity = open(SubclassCategoryManagerActivity.class, "cate_id", "1");
        ListView list = (ListView) activity.findViewById(R.id.lv_message);
        click(list.getChildAt(0).findViewById(R.id.tv_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialog texts in view order: the title, the parent category, the row's current name, its
        // current second field, then the two buttons.
        assertEquals(Arrays.asList("修改子分类", "饮品", "果汁", "1", "取消", "确定"), texts(dialog.getWindow().getDecorView()));
        EditText name = (EditText) dialog.findViewById(R.id.et_one);
        // An emptied name counts as missing, just like an unfilled field.
        name.setText("");
        click(dialog.findViewById(R.id.bt_positive));
        assertEquals("请将信息补充完整", toast());
        assertTrue(dialog.isShowing());

        name.setText("鲜榨果汁");
        ((EditText) dialog.findViewById(R.id.et_two)).setText("5");
        click(dialog.findViewById(R.id.bt_positive));
        settle();
        assertFalse(dialog.isShowing());
        // After the rename with et_two set to 5, the row moves from first to last.
        assertEquals(Arrays.asList("奶茶", "咖啡", "鲜榨果汁"), titles(list));
        assertEquals("修改成功", toast());
    }

    @Test
    public void anUnknownCategoryShowsTheServersMessageAndAddStillOpens() throws Exception {
        // For an unknown id, the server's message is shown as a toast and the list stays empty.
        SubclassCategoryManagerActivity activity = open(SubclassCategoryManagerActivity.class, "cate_id", "99");
        assertEquals("分类不存在", toast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_message)).getAdapter().getCount());

        click(activity.findViewById(R.id.iv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the title and the buttons carry text, so both fields open empty when there is no
        // parent data.
        assertEquals(Arrays.asList("添加子分类", "取消", "确定"), texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void replyScreenShowsTheCommentAndOpensItsPhotos() throws Exception {
        OutDeliverReplyActivity activity = open(OutDeliverReplyActivity.class, "comment_id", "12");
        assertEquals("评价回复", text(activity.findViewById(R.id.title_name)));
        assertEquals("小李", text(activity.findViewById(R.id.tv_mobile)));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rb_all)).getRating(), 0);
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.fu)).getRating(), 0);
        assertEquals(5f, ((RatingBar) activity.findViewById(R.id.wei)).getRating(), 0);
        assertEquals("35分钟送达", text(activity.findViewById(R.id.pei_time)));
        assertEquals("味道不错，送得也快", text(activity.findViewById(R.id.tv_eva_content)));
        // The expected time is formatted from the same epoch second in the system zone, so the
        // test holds in any time zone.
        String date = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(1700000000));
        assertEquals(date, text(activity.findViewById(R.id.tv_eva_time)));
        // The loading overlay is hidden once the comment has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_loading).getVisibility());

        android.widget.GridView photos = (android.widget.GridView) activity.findViewById(R.id.gv_photo);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping photo 1 must start LookImageActivity with every photo URL and page 1, which are
        // the extras that screen reads.
        shadowOf(photos).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("photo/12-1.jpg", "photo/12-2.jpg"), intent.getStringArrayListExtra("pics"));
        assertEquals(1, intent.getIntExtra("page", -1));
    }

    @Test
    public void replyNeedsTextThenIsSentAndCloses() throws Exception {
        OutDeliverReplyActivity activity = open(OutDeliverReplyActivity.class, "comment_id", "12");
        ((EditText) activity.findViewById(R.id.et_reply_content)).setText("   ");
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("回复内容不能为空", toast());
        assertNull(server.lastBody("biz/waimai/comment/comment/reply"));

        // The Events listener is registered only around the send and unregistered in finally, so
        // later tests do not receive it even if the send fails.
        ShopScreensTest.Events events = new ShopScreensTest.Events();
        EventBus.getDefault().register(events);
        ((EditText) activity.findViewById(R.id.et_reply_content)).setText("谢谢惠顾");
        try {
            click(activity.findViewById(R.id.bt_confirm));
            settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("{\"comment_id\":\"12\",\"reply\":\"谢谢惠顾\"}", server.lastBody("biz/waimai/comment/comment/reply"));
        // A "wai_reply" event must be posted on EventBus after a successful reply.
        assertTrue(events.messages.contains("wai_reply"));
        assertEquals("评价回复成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownCommentShowsTheServersMessage() throws Exception {
        OutDeliverReplyActivity activity = open(OutDeliverReplyActivity.class, "comment_id", "404");
        assertEquals("评价不存在", toast());
        // For an unknown comment the fields stay empty; tv_mobile reads "".
        assertEquals("", text(activity.findViewById(R.id.tv_mobile)));
    }
}
