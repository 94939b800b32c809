/*
 * Drives the shop keeper, shop setting and bank account screens under Robolectric against the
 * StandInServer that TestSupport starts and resets before each test. Each test opens a screen
 * through open(), which waits for its requests. It then reads texts, clicks rows and uses
 * started() to check which screen was launched and with which extras. Refresh is tested by
 * blanking a field, posting a RefreshEvent on the default EventBus and settling until the reloaded
 * value reappears. The bank tests also cover the Hawk cache under key "bank", an HTTP 500 answer
 * from serveErrors() and a closed port from stopServer().
 */
package com.mirolix.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.View;

import com.mirolix.communitybiz.activity.BusinessLicenseActivity;
import com.mirolix.communitybiz.activity.CateringLicenseActivity;
import com.mirolix.communitybiz.activity.IdentityVerifyActivity;
import com.mirolix.communitybiz.activity.NoticeManagerActivity;
import com.mirolix.communitybiz.activity.AlbumManagerActivity;
import com.mirolix.communitybiz.activity.SetBankActivity;
import com.mirolix.communitybiz.activity.ShopBasicInfoActivity;
import com.mirolix.communitybiz.activity.ShopKeeperActivity;
import com.mirolix.communitybiz.activity.ShopSettingActivity;
import com.mirolix.communitybiz.model.Bank;
import com.mirolix.communitybiz.model.Data;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.model.Verify;
import com.mirolix.communitybiz.server.StandInServer;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 6 to 8: shop keeper verification, shop settings and the bank account. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest extends TestSupport {

    /**
     * Kept so tests can read what the app posted to a path through lastBody; it is the shared
     * instance that TestSupport.server() returns.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // server() also stops any failing server left by serveErrors() and resets the server, so
        // each test starts from the same seed answers.
        server = server();
    }

    /** The intent of the next screen that activity started, checked to open screen. */
    private static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns from the shadow's record, so later
        // calls do not see that launch again; when nothing was started it returns null, and the
        // next line then fails with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Compares the class name of the intent's component with the expected screen class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void shopKeeperShowsTheVerificationStatesAndOpensEach() throws Exception {
        // open() waits until the server has been quiet, so the three statuses below are the ones
        // loaded at start from the seed data.
        ShopKeeperActivity activity = open(ShopKeeperActivity.class);
        assertEquals("已认证", text(activity.findViewById(R.id.tv_identity_status)));
        assertEquals("认证中", text(activity.findViewById(R.id.tv_business_status)));
        assertEquals("待提交", text(activity.findViewById(R.id.tv_catering_status)));

        // Rows and screens are paired by index: the i-th row must open the i-th screen.
        int[] rows = {R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license};
        Class<?>[] screens = {IdentityVerifyActivity.class, BusinessLicenseActivity.class, CateringLicenseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Verify verify = (Verify) started(activity, screens[i]).getSerializableExtra("verify");
            // All three launches carry a Verify extra whose verify_yyzz is the seed value "0".
            assertEquals("0", verify.verify_yyzz);
        }

        ((android.widget.TextView) activity.findViewById(R.id.tv_identity_status)).setText("");
        // The field was blanked first, so seeing the status again after this event proves the
        // screen reloaded it.
        EventBus.getDefault().post(new RefreshEvent("verify"));
        // Waits for the reload request set off by the event before asserting.
        settle();
        assertEquals("已认证", text(activity.findViewById(R.id.tv_identity_status)));
    }

    @Test
    public void shopSettingShowsTheShopAndOpensItsScreens() throws Exception {
        ShopSettingActivity activity = open(ShopSettingActivity.class);
        assertEquals("店铺设置", text(activity.findViewById(R.id.title_name)));
        assertEquals("幸福里便利店", text(activity.findViewById(R.id.tv_shop_title)));

        click(activity.findViewById(R.id.ll_catering_license));
        // The catering row passes a Verify whose verify_cy is the seed value "-1".
        assertEquals("-1", ((Verify) started(activity, CateringLicenseActivity.class).getSerializableExtra("verify")).verify_cy);
        click(activity.findViewById(R.id.ll_notice_manager));
        // The notice row passes the shop's info text as the string extra "info".
        assertEquals("每天 8:00-22:00 营业", started(activity, NoticeManagerActivity.class).getStringExtra("info"));
        click(activity.findViewById(R.id.ll_album));
        started(activity, AlbumManagerActivity.class);
        click(activity.findViewById(R.id.ll_bank_setting));
        started(activity, SetBankActivity.class);
        click(activity.findViewById(R.id.ll_base_material));
        // The basic info row passes the whole shop Data as "data"; its logo path is checked.
        assertEquals("shop/logo.jpg", ((Data) started(activity, ShopBasicInfoActivity.class).getSerializableExtra("data")).logo);

        // The shop info row has a listener, yet clicking it starts no screen and does not finish
        // the activity. The null also shows that the earlier started() calls used up every
        // recorded launch.
        View shopInfo = activity.findViewById(R.id.ll_shop_info);
        assertTrue(shopInfo.hasOnClickListeners());
        click(shopInfo);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((android.widget.TextView) activity.findViewById(R.id.tv_shop_title)).setText("");
        // The title was blanked first, so its return proves the "shop_set" event reloaded the
        // shop.
        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        settle();
        assertEquals("幸福里便利店", text(activity.findViewById(R.id.tv_shop_title)));
    }

    @Test
    public void aFailedConnectionIsShownAndTheShopRowsStillOpen() throws Exception {
        // With no server, settle() stops after about one second instead of waiting for quiet.
        stopServer();
        ShopKeeperActivity activity = open(ShopKeeperActivity.class);
        assertEquals("网络异常", toast());
        // Nothing was loaded, so the status stays empty.
        assertEquals("", text(activity.findViewById(R.id.tv_identity_status)));

        ShopSettingActivity setting = open(ShopSettingActivity.class);
        click(setting.findViewById(R.id.ll_notice_manager));
        // Without loaded shop data the notice row still opens its screen, but with a null "info".
        assertNull(started(setting, NoticeManagerActivity.class).getStringExtra("info"));
    }

    @Test
    public void bankFormComesFromTheServerAndIsCached() throws Exception {
        SetBankActivity activity = open(SetBankActivity.class);
        assertEquals("开户行设置", text(activity.findViewById(R.id.title_name)));
        assertEquals("王小明", text(activity.findViewById(R.id.et_name)));
        assertEquals("中国银行", text(activity.findViewById(R.id.tv_bank)));
        assertEquals("6216610000000001", text(activity.findViewById(R.id.et_bank_number)));
        // After a load from the server the Bank is stored in Hawk under "bank"; the cache test
        // below relies on this key.
        assertEquals("王小明", ((Bank) Hawk.get("bank")).account_name);
    }

    @Test
    public void bankFormStaysBlankWhenTheServerAnswersAnErrorStatus() throws Exception {
        // From here every request gets HTTP 500 with no body.
        serveErrors();
        SetBankActivity activity = open(SetBankActivity.class);
        assertEquals("出现异常", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.findViewById(R.id.et_name)));
        // After the error the form stays blank and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bankFormComesFromTheCacheWithoutAsking() throws Exception {
        Bank cached = new Bank();
        cached.account_name = "赵六";
        cached.account_type = "招商银行";
        cached.account_number = "123";
        // A Bank in Hawk before opening must be shown without asking the server.
        Hawk.put("bank", cached);
        SetBankActivity activity = open(SetBankActivity.class);
        assertEquals("赵六", text(activity.findViewById(R.id.et_name)));
        assertEquals("招商银行", text(activity.findViewById(R.id.tv_bank)));
        // A null body for the bank path shows that no request was made.
        assertNull(server.lastBody("biz/shop/shop/my_bank"));
    }

    @Test
    public void bankArrowOpensTheListAndAPickFillsTheBank() throws Exception {
        SetBankActivity activity = open(SetBankActivity.class);
        ImageView arrow = (ImageView) activity.findViewById(R.id.iv_arrow);
        // The first click opens the list and flips the arrow up; the second flips it back down.
        click(arrow);
        assertEquals(R.mipmap.icon_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        ListView banks = bankList();
        // The popup's adapter holds five banks.
        assertEquals(5, banks.getAdapter().getCount());
        click(arrow);
        assertEquals(R.mipmap.arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        click(arrow);
        // Item 2 is the third entry; picking it fills the bank field and resets the arrow to down.
        shadowOf(bankList()).performItemClick(2);
        assertEquals("建设银行", text(activity.findViewById(R.id.tv_bank)));
        assertEquals(R.mipmap.arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    /** The bank list of the popup on screen. */
    private static ListView bankList() {
        // The list lives in a popup window, so the search runs over TestSupport.windows(); isShown
        // skips a list that is not visible on screen.
        for (View window : windows()) {
            View list = window.findViewById(R.id.bank_list);
            if (list != null && list.isShown()) {
                return (ListView) list;
            }
        }
        // Fails the test when no visible window holds the bank list.
        throw new AssertionError("no bank list on screen");
    }

    /**
     * Records the message of each RefreshEvent posted while registered, so a test can check which
     * refreshes a save announced.
     */
    public static class Events {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(RefreshEvent event) {
            messages.add(event.getmMsg());
        }
    }

    @Test
    public void bankSaveAsksForEveryFieldThenPostsTheAccount() throws Exception {
        SetBankActivity activity = open(SetBankActivity.class);
        ((android.widget.EditText) activity.findViewById(R.id.et_bank_number)).setText("  ");
        click(activity.findViewById(R.id.bt_keep));
        assertEquals("请补充完资料", toast());
        // Nothing was posted for the incomplete form.
        assertNull(server.lastBody("biz/shop/shop/account"));

        ((android.widget.EditText) activity.findViewById(R.id.et_bank_number)).setText("6222000011112222");
        Events events = new Events();
        // Registered only around the save and unregistered in finally, so this subscriber hears no
        // later test's events even if the click throws.
        EventBus.getDefault().register(events);
        try {
            click(activity.findViewById(R.id.bt_keep));
            settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The posted JSON must match exactly, field order included: bank, name, then the new
        // number.
        assertEquals("{\"account_type\":\"中国银行\",\"account_name\":\"王小明\",\"account_number\":\"6222000011112222\"}",
                server.lastBody("biz/shop/shop/account"));
        assertTrue(events.messages.contains("bank_refresh"));
        // A successful save clears the cached Bank, so the next open asks the server again.
        assertNull(Hawk.get("bank"));
        assertEquals("设置成功", toast());
        // After the success toast the screen finishes.
        assertTrue(activity.isFinishing());
    }
}
