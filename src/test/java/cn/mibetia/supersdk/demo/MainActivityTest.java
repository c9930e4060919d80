/*
 * Drives MainActivity under Robolectric through each demo action and checks texts, images, toasts,
 * dialogs and the entries logged under the SDKStub tag. Every activity gets the same start extras
 * except the app id. Work that takes a delay is run by idling the main looper for a second. The
 * dialog helpers act on the latest AlertDialog, so each one works on whichever dialog opened last.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.mibetia.supersdk.openapi.SDKManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * Builds the controller without starting it. The tests expect the app id to show in the init
     * text and DEBUG_MODE 0 to show as "Mode: 0"; an empty app id is used to make init fail.
     */
    private static ActivityController<MainActivity> controller(String appId) {
        Intent intent = new Intent().putExtra("APP_ID", appId).putExtra("SIGN_KEY", "S1")
                .putExtra("PACKET_ID", "P1").putExtra("DEBUG_MODE", 0);
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private void start() {
        // The tests read the init result as soon as this returns, so init has to finish inside
        // setup().
        activity = controller("A1").setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void set(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling after the click runs the work the listener posted to the main thread before the test
     * reads any result.
     */
    private static void clickDialogButton(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLog() {
        // Takes the newest entry, and throws IndexOutOfBoundsException when nothing has been
        // logged under the tag yet.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SDKStub");
        return logs.get(logs.size() - 1).msg;
    }

    private int image() {
        // Tells the image states apart by the drawable resource each image was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.super_cp_product_desc_tv)).getDrawable()).getCreatedFromResId();
    }

    /** Signs in through the SDK's own dialog and waits out the one-second loading step. */
    private void login() {
        click(R.id.super_price_tv);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // idleFor moves the looper clock forward, so the delayed step runs; plain idle() would
        // leave it waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startInitsSdkAndShowsLoginView() {
        start();
        // super_cp_title_iv is hidden after start; the login test expects it to show while
        // loading.
        assertTrue(shown(R.id.super_cp_title_tv));
        assertFalse(shown(R.id.super_cp_title_iv));
        assertEquals("游戏初始化中, 请稍候...", text(R.id.super_progress_tv));
        assertEquals("初始化成功!\nAppId: A1", text(R.id.super_cp_product_name_tv));
        assertEquals("登入游戏", text(R.id.super_price_tv));
        // The unchecked image marks the state before any login; the retry test expects other
        // images after a cancel and after a failure.
        assertEquals(R.drawable.super_cp_cb_uncheck, image());
        // The key field starts from a fixed default. The pay test shows that a saved key replaces
        // it on the next start.
        assertEquals("YOUR_APP_KEY", text(R.id.super_cp_left_btn));
    }

    @Test
    public void failedInitToastsAndExits() {
        activity = controller("").setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Demo:初始化失败: "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginLoadsThenShowsBenchWithUserInfo() {
        start();
        click(R.id.super_price_tv);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The loading text and indicator show as soon as the button is pressed, and the bench
        // appears only after the one-second idle.
        assertTrue(shown(R.id.super_cp_title_iv));
        assertEquals("模拟加载数据角色中，请稍候...", text(R.id.super_progress_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(R.id.super_cp_product_count_tv));
        assertFalse(shown(R.id.super_cp_title_iv));
        String info = text(R.id.super_cp_sdk_ver_tv);
        // (?s) lets .* cross line breaks. OpenId must be 36 hex digits and dashes, the shape of a
        // UUID string, and Gender must come after it.
        assertTrue(info, info.startsWith("OAID: " + SDKManager.getInstance().getOAID() + "\n"));
        assertTrue(info, info.contains("\nAppId: A1\n"));
        assertTrue(info, info.contains("\nMode: 0\n"));
        assertTrue(info, info.matches("(?s).*\nOpenId: [0-9a-f-]{36}\n.*Gender: .*"));
    }

    @Test
    public void loginCancelAndFailureOfferRetry() {
        start();
        click(R.id.super_price_tv);
        // The negative button counts as a cancel: the test expects a retry label and a different
        // image.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("用户取消登入", text(R.id.super_cp_product_name_tv));
        assertEquals("重新登入", text(R.id.super_price_tv));
        assertEquals(R.drawable.health_bg, image());

        // After the SDK is released, the retry click is expected to give the failure text at once,
        // with no dialog button pressed.
        SDKManager.getInstance().releaseSDK(activity);
        click(R.id.super_price_tv);
        assertTrue(text(R.id.super_cp_product_name_tv).startsWith("登入失败: "));
        assertEquals(R.drawable.ic_launcher, image());
    }

    @Test
    public void logoutShowsLoginViewAgain() {
        start();
        login();
        // Clicking super_progress_bar is expected to log out: a toast, the logged-out text and the
        // login view again.
        click(R.id.super_progress_bar);
        assertEquals("Demo:游戏弹出登入页面", ShadowToast.getTextOfLatestToast());
        assertEquals("用户已登出", text(R.id.super_cp_product_name_tv));
        assertTrue(shown(R.id.super_cp_title_tv));
        assertFalse(shown(R.id.super_cp_product_count_tv));
        // With the form still at its start values, the sign button is expected to give this fixed
        // digest after logout as well.
        click(R.id.super_cp_login_fail_btn);
        assertEquals("6f04d1f97e38bfdd27de83e15ac3f150", text(R.id.super_download_size_bg));
    }

    @Test
    public void userCenterSwitchReloadsBenchWithNewUser() {
        start();
        login();
        // The first user's info is kept, so a changed text can show that the bench reloaded with
        // another user.
        String before = text(R.id.super_cp_sdk_ver_tv);
        set(R.id.super_name_et, "role7");
        // The role id typed into super_name_et must reach the log before the confirmation dialog
        // is answered.
        click(R.id.super_right_btn);
        assertTrue(lastLog().contains("roleId=role7"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("模拟重新加载数据角色中，请稍候...", text(R.id.super_progress_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(R.id.super_cp_product_count_tv));
        assertNotEquals(before, text(R.id.super_cp_sdk_ver_tv));
    }

    @Test
    public void roleReportsSendTheirEventTypeWithFormRole() {
        start();
        set(R.id.super_name_et, "r1");
        set(R.id.super_notice_tv, "s1");
        // Buttons and toasts are paired by index. Index i expects eventType i + 1, so role login,
        // create, level-up and exit report as 1 to 4.
        int[] buttons = {R.id.super_cp_lv, R.id.super_cp_logo_iv, R.id.super_cp_price_tv, R.id.super_cp_open_id_et};
        String[] toasts = {"角色登录上报成功", "角色创建上报成功", "角色升级上报成功", "角色退出上报成功"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Each report is read from the newest log entry, so every check has to follow its own
            // click.
            assertTrue(lastLog(), lastLog().startsWith("reportGameInfo: GameInfo{eventType=" + (i + 1) + ", roleInfo=RoleInfo{roleId=r1,"));
            assertTrue(lastLog(), lastLog().contains("serverId=s1,"));
        }
    }

    @Test
    public void mockOrderNumberIsCurrentTime() {
        start();
        long before = System.currentTimeMillis();
        click(R.id.super_line_1);
        // The field must parse as a long, and reading the clock before and after shows that the
        // number was taken during the click.
        long orderNo = Long.parseLong(text(R.id.super_desc_tv));
        assertTrue(orderNo >= before && orderNo <= System.currentTimeMillis());
    }

    @Test
    public void sampleExtendFillsExtendField() {
        start();
        click(R.id.super_left_btn);
        // The sample button writes a fixed extend string into super_delete_btn.
        assertEquals("20130412191122-001-001", text(R.id.super_delete_btn));
    }

    @Test
    public void mockSignIsMd5OfFenAndFields() {
        start();
        set(R.id.super_edit_btn, "12.34");
        set(R.id.super_desc_tv, "o1");
        set(R.id.super_notice_tv, "s1");
        set(R.id.super_cp_left_btn, "k");
        click(R.id.super_cp_login_fail_btn);
        // The digest is fixed for these four inputs; changing any input, or how the activity
        // builds the signed text, changes the expected value.
        assertEquals("809cf8b11e6427bbb6d994ce5e89584f", text(R.id.super_download_size_bg));
    }

    @Test
    public void payThroughSdkSavesAppKeyAndSendsFormOrder() {
        start();
        set(R.id.super_edit_btn, "6");
        set(R.id.super_desc_tv, "o9");
        set(R.id.super_cp_left_btn, "K9");
        // The pay call fails, yet the log shows the order it was given, with the amount and the
        // order number taken from the form.
        click(R.id.super_custom_service_tv);
        assertEquals("Demo:支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(lastLog(), lastLog().startsWith("pay: OrderInfo{amount=6, orderNo=o9,"));
        // A second start() builds a new activity, so seeing K9 there shows that paying saved the
        // key.
        start();
        assertEquals("K9", text(R.id.super_cp_left_btn));
    }

    @Test
    public void oldPaySendsPriceAsFloat() {
        start();
        set(R.id.super_edit_btn, "12.5");
        // The old pay path passes the price as a float, so "12.5" is expected to appear in the log
        // as 12.5.
        click(R.id.super_cp_type_rg);
        assertEquals("Demo:支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(lastLog(), lastLog().contains("PayInfo{price=12.5,"));
    }

    @Test
    public void priceFieldTakesMoneyOnly() {
        start();
        EditText price = activity.findViewById(R.id.super_edit_btn);
        // The filter refuses any edit that would leave something other than an amount. "-5"
        // becomes empty, a third decimal is dropped, and a trailing point stays as partial input.
        price.setText("-5");
        assertEquals("", price.getText().toString());
        price.setText("12.34");
        price.append("5");
        assertEquals("12.34", price.getText().toString());
        price.setText("7");
        price.append(".");
        assertEquals("7.", price.getText().toString());
    }

    @Test
    public void idDialogsCopyTheirValue() {
        start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each of the three views opens a dialog whose message is the value the positive button
        // copies.
        for (int id : new int[]{R.id.super_ring_1, R.id.super_cp_type_dudai_rb, R.id.super_cp_register_account_et}) {
            click(id);
            String message = shadowOf(dialog()).getMessage().toString();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eventRowsAddAndRemoveWithTheirBox() {
        start();
        LinearLayout box = activity.findViewById(R.id.super_cp_register_title_bar);
        // Two adds give two rows and show the box. Two removes empty it and hide it, and a third
        // remove on the empty box still leaves zero rows.
        click(R.id.super_cp_edit_tv);
        click(R.id.super_cp_edit_tv);
        assertEquals(2, box.getChildCount());
        assertTrue(shown(R.id.super_cp_register_title_bar));
        click(R.id.super_line_2);
        click(R.id.super_line_2);
        assertEquals(0, box.getChildCount());
        assertFalse(shown(R.id.super_cp_register_title_bar));
        click(R.id.super_line_2);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void reportEventNeedsNameAndSendsFilledRows() {
        start();
        // An empty event name gives only the toast asking for a name.
        click(R.id.super_list_view);
        assertEquals("事件名称不能为空", ShadowToast.getTextOfLatestToast());
        set(R.id.super_cp_register_success_btn, "ev");
        click(R.id.super_cp_edit_tv);
        click(R.id.super_cp_edit_tv);
        LinearLayout box = activity.findViewById(R.id.super_cp_register_title_bar);
        LinearLayout row = (LinearLayout) box.getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("k");
        ((EditText) row.getChildAt(1)).setText("v");
        ((EditText) ((LinearLayout) box.getChildAt(1)).getChildAt(0)).setText("empty");
        // Only the first row has both a key and a value; the second has a key alone, so the report
        // is expected to carry just k=v.
        click(R.id.super_list_view);
        assertEquals("事件上报: ev, params: {k=v}", ShadowToast.getTextOfLatestToast());
        assertEquals("reportBDCustomEvent: ev, params={k=v}", lastLog());
    }

    @Test
    public void rewardVideoLoadsChecksAndPlays() {
        start();
        // The ad unit id is required. After it is played, the video is expected to report as not
        // loaded, so it must be loaded again.
        click(R.id.super_cp_tip_tv);
        assertEquals("广告位ID不能为空", ShadowToast.getTextOfLatestToast());
        set(R.id.super_cp_edit_cb, "ad1");
        click(R.id.super_cp_tip_tv);
        assertEquals("RewardVideo onLoaded", ShadowToast.getTextOfLatestToast());
        click(R.id.super_cp_login_view);
        assertEquals("激励视频已加载: code: ad1", ShadowToast.getTextOfLatestToast());
        click(R.id.super_pay_info_bg);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("RewardVideo onPlayFinished: "));
        click(R.id.super_cp_login_view);
        assertEquals("激励视频未加载: code: ad1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksThenReleasesAndFinishes() {
        start();
        // The positive button only closes the dialog. Back asks the same question, and its
        // negative button releases the SDK, which empties the app id, and finishes the activity.
        click(R.id.super_cp_right_btn);
        assertEquals("您确定要退出游戏吗?", shadowOf(dialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(dialog().isShowing());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals("", SDKManager.getInstance().getAppId());
    }

    @Test
    public void savedStateKeepsStartValuesAcrossRecreation() {
        // The second activity is built with no intent, so the app id and the mode it shows can
        // only come from the saved bundle.
        ActivityController<MainActivity> first = controller("A1").setup();
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals("初始化成功!\nAppId: A1", text(R.id.super_cp_product_name_tv));
        login();
        assertTrue(text(R.id.super_cp_sdk_ver_tv).contains("\nMode: 0\n"));
    }
}
