/*
 * Exercises WelcomeActivity, the screen where parameter sets are entered, picked from a list,
 * deleted and passed on to MainActivity. FIELDS fixes the order in which the five text fields are
 * written and read, so every fill and assertFields call lists its values in that order. The tests
 * check that sets persist by launching a fresh activity and reading its fields.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jbdfw.xdy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mibetia.supersdk.channel.TestUtil;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The order is AppId, SignKey, PacketId, ChannelId and ChannelPacketId, the same order as the
     * labels of the select items.
     */
    private static final int[] FIELDS = {R.id.super_cp_login_bg, R.id.super_phone_et, R.id.super_cp_type_union_rb,
            R.id.super_cp_login_success_btn, R.id.super_cp_login_tip_tv};

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static String text(WelcomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * values needs at least five entries, or the indexing throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(WelcomeActivity activity, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static void assertFields(WelcomeActivity activity, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(values[i], text(activity, FIELDS[i]));
        }
    }

    private static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence[] selectItems(WelcomeActivity activity) {
        // Each call opens a new select dialog, so the labels it returns follow the current order
        // of the list.
        activity.findViewById(R.id.super_notice_btn).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    @Test
    public void openShowsLabelTargetSdkAndFirstDefaultSet() {
        WelcomeActivity activity = launch();
        assertEquals("Demo", text(activity, R.id.super_cp_login_cancel_btn));
        assertEquals("TargetSdkVersion: 34", text(activity, R.id.super_progress_bg));
        // With nothing saved, the first default set shows, and super_cp_register_bg is checked
        // rather than the formal radio.
        assertFields(activity, "YOUR_TEST_APP_ID", "YOUR_TEST_SIGN_KEY", "10000", "1928", "10000");
        assertEquals(R.id.super_cp_register_bg, ((RadioGroup) activity.findViewById(R.id.super_cp_register_split_line)).getCheckedRadioButtonId());
    }

    @Test
    public void enterRefusesEmptyFieldThenSavesSetAndStartsMain() {
        WelcomeActivity activity = launch();
        // An empty PacketId and then a non-integer ChannelId are each refused with a toast and no
        // start. A fresh launch still shows the default AppId, so nothing was saved.
        fill(activity, "A2", "S2", "", "77", "CP2");
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        fill(activity, "A2", "S2", "P2", "7x", "CP2");
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        assertEquals("ChannelId必须为整数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("YOUR_TEST_APP_ID", text(launch(), R.id.super_cp_login_bg));

        fill(activity, "A2", "S2", "P2", "77", "CP2");
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        // A valid set starts MainActivity with the first three fields and DEBUG_MODE 0 as extras.
        // It stores ChannelId as an int and ChannelPacketId in the debug values of TestUtil, and
        // then finishes.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A2", intent.getStringExtra("APP_ID"));
        assertEquals("S2", intent.getStringExtra("SIGN_KEY"));
        assertEquals("P2", intent.getStringExtra("PACKET_ID"));
        assertEquals(0, intent.getIntExtra("DEBUG_MODE", -1));
        assertEquals(77, TestUtil.getWyDebugChannelId());
        assertEquals("CP2", TestUtil.getWyDebugPacketId());
        assertTrue(activity.isFinishing());
        // A fresh launch shows the set that was just entered.
        assertFields(launch(), "A2", "S2", "P2", "77", "CP2");
    }

    @Test
    public void formalRadioSendsFormalMode() {
        WelcomeActivity activity = launch();
        // Choosing super_cp_register_open_id_et changes only DEBUG_MODE, to 1.
        activity.findViewById(R.id.super_cp_register_open_id_et).performClick();
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("DEBUG_MODE", -1));
    }

    @Test
    public void selectFillsFieldsAndMovesSetToFront() {
        WelcomeActivity activity = launch();
        CharSequence[] items = selectItems(activity);
        // Item 1 is the second default set, which is in formal mode, so its label ends with the
        // formal-environment text.
        assertEquals("AppId: YOUR_APP_ID, SignKey: YOUR_SIGN_KEY, PacketId: 10000, ChannelId: 1708, "
                + "ChannelPacketId: 10000, 正式环境", items[1].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFields(activity, "YOUR_APP_ID", "YOUR_SIGN_KEY", "10000", "1708", "10000");
        assertEquals(R.id.super_cp_register_open_id_et, ((RadioGroup) activity.findViewById(R.id.super_cp_register_split_line)).getCheckedRadioButtonId());
        // Choosing an item moves it to the front of the list.
        assertEquals(items[1], selectItems(activity)[0]);
    }

    @Test
    public void deleteAsksFirstThenRemovesCurrentSetAndSaves() {
        WelcomeActivity activity = launch();
        activity.findViewById(R.id.super_cp_register_back_btn).performClick();
        // Declining leaves the current set in place.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("YOUR_TEST_APP_ID", text(activity, R.id.super_cp_login_bg));

        activity.findViewById(R.id.super_cp_register_back_btn).performClick();
        // Accepting removes the current set, shows the next one and saves the shorter list, as a
        // fresh launch shows.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("YOUR_APP_ID", text(activity, R.id.super_cp_login_bg));
        assertEquals(1, selectItems(activity).length);
        assertEquals("YOUR_APP_ID", text(launch(), R.id.super_cp_login_bg));
    }

    @Test
    public void savedSetComesFirstOnceWithDefaultsAfterIt() {
        WelcomeActivity activity = launch();
        fill(activity, "A3", "S3", "P3", "3", "CP3");
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        activity = launch();
        activity.findViewById(R.id.super_cp_submit_btn).performClick();
        CharSequence[] items = selectItems(launch());
        // Entering A3 twice gives one A3 item, not two, with both default sets after it.
        assertEquals(3, items.length);
        assertTrue(items[0].toString().startsWith("AppId: A3,"));
        assertTrue(items[1].toString().startsWith("AppId: YOUR_TEST_APP_ID,"));
    }

    @Test
    public void deletingEverySetBringsDefaultsBack() {
        WelcomeActivity activity = launch();
        // Deleting both default sets empties the list, and the screen then falls back to the two
        // defaults.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.super_cp_register_back_btn).performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals("YOUR_TEST_APP_ID", text(activity, R.id.super_cp_login_bg));
        assertEquals(2, selectItems(activity).length);
    }
}
