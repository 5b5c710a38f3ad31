/*
 * Tests the account screen and the paths around it: its switches, changing inn, sharing the inn
 * shop, logging out, resetting the password, opening a push notification and uploading the method
 * log. Most tests start with openAccount, which signs in, builds the home screen and follows its
 * account button. The checks read the shared preferences file "cookie_tomato", the latest toast,
 * and the intents and services that Robolectric records without running them. The home field links
 * openAccount to the logout test, which checks that the home screen it opened is finishing.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.InnChangeActivity;
import com.quavoto.tomasky.activity.LoginInActivity;
import com.quavoto.tomasky.activity.ResetPasswordActivity;
import com.quavoto.tomasky.activity.WeishopActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.service.PhoneStatusListener;
import com.quavoto.tomasky.service.SendLogService;
import com.quavoto.tomasky.utils.FileUtils;
import com.rey.material.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import cn.jpush.android.api.JPushInterface;

/** The account screen, reset password, push and the log upload. */
public class SettingsTest extends AppTest {

    /**
     * Set by openAccount and by the log test, so a later check can look at the same home screen
     * instance that started the account screen.
     */
    private CategorySelectionActivity home;

    /**
     * Runs before each test and grants the permission to draw over other apps, so screens that
     * check for it find it already granted.
     */
    @Before
    public void grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The preferences file where the app keeps the session; the tests read isLogin, innId, fis_id
     * and isHoriz from it.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE);
    }

    /** Logs in, opens the home screen and its account button. */
    private InnChangeActivity openAccount() throws Exception {
        // Signing in must come before the home screen is built, so that the home screen finds a
        // stored session when it starts.
        signIn("admin", "123456");
        home = HomeTest.showHome(null);
        home.findViewById(R.id.show_account).performClick();
        return next(home, InnChangeActivity.class);
    }

    /** Clicks the view in the tree under root that shows the text. */
    static boolean clickText(View root, String text) {
        // Searches the view tree depth-first in child order and clicks the first TextView whose
        // whole text equals the text. It returns false when nothing matches, so a caller's
        // assertTrue fails on a missing entry.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void accountShowsCityManagerAndSetsPushHorizontalAndCallerId() throws Exception {
        final InnChangeActivity account = openAccount();
        final Switch order = (Switch) account.findViewById(R.id.push_pc_action_switches);
        Switch remind = (Switch) account.findViewById(R.id.push_remark_atcion_switches);
        // The switch states and the manager details come from an asynchronous reply, so the test
        // waits for them instead of reading them at once.
        waitFor(() -> order.isChecked());
        waitFor(() -> "赵经理".equals(((TextView) account.findViewById(R.id.city_manager_name)).getText().toString()));
        assertEquals("13900001001", ((TextView) account.findViewById(R.id.city_manager_tel)).getText().toString());
        assertFalse(remind.isChecked());

        remind.toggle();
        remind.performClick();
        waitFor(() -> "已开启".equals(ShadowToast.getTextOfLatestToast()));
        // The push status is fetched with the session's query string; remind_func must now appear
        // in it, which shows the switch change reached the server.
        assertTrue(get(Constants.GET_PUSHSTATUS_URL + "?" + SessionStore.getQueryString(app())).contains("remind_func"));

        account.findViewById(R.id.horiz_switches).performClick();
        // A single click on the horizontal switch is enough to store isHoriz as true.
        assertTrue(prefs().getBoolean("isHoriz", false));

        Switch call = (Switch) account.findViewById(R.id.fun_call_switches);
        assertTrue(call.isChecked());
        call.toggle();
        // Caller ID starts on; turning it off clears the session flag and stops the
        // PhoneStatusListener service, which is the next stopped service recorded for the account
        // screen.
        assertFalse(SessionStore.isFunCallEnabled(app()));
        assertEquals(PhoneStatusListener.class.getName(), shadowOf(account).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchingToSecondInnStoresItsSessionAndHomeShowsIt() throws Exception {
        final InnChangeActivity account = openAccount();
        account.findViewById(R.id.change_inn).performClick();
        idle();
        // The inn picker is the first fragment of the support fragment manager, and its dialog's
        // decor view is the root that clickText searches.
        View dialog = ((android.support.v4.app.DialogFragment) account.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        assertTrue(clickText(dialog, "鼓浪屿客栈"));
        assertTrue(clickText(dialog, app().getString(R.string.dialog_ok)));
        // The switch completes only after a reply, and the account screen then finishes.
        waitFor(account::isFinishing);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // Both ids of the second inn (1002 and 9002) replace the first inn's values in the stored
        // session.
        assertEquals(1002, prefs().getInt("innId", 0));
        assertEquals(9002, prefs().getInt("fis_id", 0));
        // The home screen is rebuilt from the intent that the finishing account screen started, so
        // it reads the new session.
        CategorySelectionActivity second = HomeTest.showHome(shadowOf(account).getNextStartedActivity());
        assertEquals("鼓浪屿客栈", ((TextView) second.findViewById(R.id.show_inn_name)).getText().toString());
    }

    @Test
    public void shareOpensInnShopAndSharesItsLink() throws Exception {
        InnChangeActivity account = openAccount();
        account.findViewById(R.id.share_inn_action).performClick();
        final WeishopActivity shop = next(account, WeishopActivity.class);
        waitFor(() -> ((TextView) shop.findViewById(R.id.weishop_inn_name)).length() > 0);
        assertEquals("西湖小筑", ((TextView) shop.findViewById(R.id.weishop_inn_name)).getText().toString());
        shop.findViewById(R.id.weishop_share).performClick();
        // Share starts a chooser; the real send intent is wrapped inside it as EXTRA_INTENT, and
        // its text holds the shop link with the first inn's id, 1001.
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.innhost.example/shop/1001"));
    }

    @Test
    public void exitClosesHomeAndReturnsToLogin() throws Exception {
        InnChangeActivity account = openAccount();
        account.findViewById(R.id.exit_inn).performClick();
        idle();
        // Logging out finishes the home screen that opened the account screen as well, starts the
        // login screen and clears isLogin.
        assertTrue(home.isFinishing());
        assertEquals(LoginInActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void resetPasswordChecksBothFieldsThenReturnsToLogin() throws Exception {
        // Marks the guide as already seen, so the login screen shows its form rather than starting
        // the guide.
        prefs().edit().putBoolean("isFirst", true).commit();
        LoginInActivity login = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        login.findViewById(R.id.login_reset_pw).performClick();
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edit_pw)).setText("abc123");
        ((EditText) reset.findViewById(R.id.edit_re_pw)).setText("abc124");
        // Mismatched entries (abc123 and abc124) only raise a toast and keep the screen open; once
        // they match, the screen finishes and returns to login.
        reset.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.edit_re_pw)).setText("abc123");
        reset.findViewById(R.id.next_button).performClick();
        idle();
        assertTrue(reset.isFinishing());
        assertEquals(LoginInActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedNotificationOpensHome() {
        // The notification's extras are an empty JSON object, so the home screen is opened with no
        // extra push data.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        idle();
        // The broadcast starts the activity from the application context, so the recorded intent
        // is read from the application's shadow.
        Intent started = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(CategorySelectionActivity.class.getName(), started.getComponent().getClassName());
        // The home screen is told it was opened from a push through the isPush flag.
        assertTrue(started.getBooleanExtra("isPush", false));
    }

    @Test
    public void homeUploadsLogFilesAndDeletesThem() throws Exception {
        signIn("admin", "123456");
        // Writes a method log of two lines before the home screen starts, so that the home screen
        // finds it and starts the upload.
        new File(FileUtils.TOMATO_ROOT_PATH).mkdirs();
        final File log = new File(FileUtils.TOMATO_ROOT_PATH, "methodlog.txt");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("openRoomStatus,12,1\nsaveOrder,3,2\n");
        }
        home = HomeTest.showHome(null);
        Intent started;
        // The home screen starts other services too, so recorded starts are skipped until the one
        // for SendLogService is reached.
        do {
            started = shadowOf(home).getNextStartedService();
        } while (started.getComponent() == null || !SendLogService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric only records started services, so the service is built with that intent and
        // its start command is run by hand.
        Robolectric.buildService(SendLogService.class, started).create().startCommand(0, 1);
        // The upload deletes the file when it is done, so waiting for the file to disappear waits
        // for the upload.
        waitFor(() -> !log.exists());
        JSONArray stored = backend.state.list("visitLogs");
        assertEquals(2, stored.size());
        // The second stored visit comes from the second log line, and it carries the signed-in
        // inn's id, 1001.
        assertEquals("saveOrder", stored.getJSONObject(1).getString("name"));
        assertEquals(1001, stored.getJSONObject(1).getIntValue("innId"));
    }
}
