/*
 * Tests how the app starts: on a first run the login screen leads to the guide, and from the
 * guide's last page to the login form; then a saved login, and what a clerk's modify rights allow.
 * Login results come back asynchronously, so checks that depend on them wait through waitFor.
 * Session values are read from the shared preferences file "cookie_tomato".
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.LoginInActivity;
import com.quavoto.tomasky.activity.NewGuideActivity;
import com.quavoto.tomasky.helper.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start: first-run guide, the login form, and a saved login. */
public class StartTest extends AppTest {

    /**
     * Fills both fields, clicks login and idles once; it does not wait for a server reply, so
     * callers wait for later effects themselves.
     */
    private static void logIn(LoginInActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_user)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idle();
    }

    @Test
    public void firstRunShowsGuideThenLoginStoresSessionAndOpensHome() throws Exception {
        // With fresh preferences, the login screen starts the guide instead of showing its form.
        LoginInActivity first = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        NewGuideActivity guide = next(first, NewGuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.verticalviewpager)).setCurrentItem(2, false);
        idle();
        View start = guide.findViewById(R.id.startBtn);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        final LoginInActivity login = next(guide, LoginInActivity.class);

        logIn(login, "admin", "");
        // An empty password is refused before any request is sent, so the toast is there right
        // after the idle.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(login, "admin", "000000");
        // A wrong password is refused by the server reply, so the toast arrives later; the screen
        // stays open and starts nothing.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn(login, "admin", "123456");
        waitFor(login::isFinishing);
        assertEquals(CategorySelectionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE);
        // A successful login stores the session: login flag, inn name, both inn ids and the report
        // right.
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("西湖小筑", prefs.getString("innName", ""));
        assertEquals(1001, prefs.getInt("innId", 0));
        assertEquals(9001, prefs.getInt("fis_id", 0));
        assertTrue(prefs.getBoolean("isCanViewReport", false));
        // The password is kept sealed, and sealing the same password again gives other text.
        String sealed = prefs.getString("password", "");
        // The stored password must be present and must not contain the plain text.
        assertFalse(sealed.isEmpty() || sealed.contains("123456"));
        signIn("admin", "123456");
        // Signing in again stores a different sealed value for the same password, so sealing is
        // not deterministic.
        assertNotEquals(sealed, prefs.getString("password", ""));
    }

    @Test
    public void savedLoginOpensHomeDirectly() throws Exception {
        signIn("admin", "123456");
        // With the guide marked as seen and a session saved, the login screen finishes during
        // setup and opens the home screen directly.
        app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
        LoginInActivity login = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(CategorySelectionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aModifyRightAloneGrantsNeitherBookingNorCheckIn() throws Exception {
        // Gives the clerk only the modify rights before signing in, so that the new session is
        // built from them; neither booking nor check-in may follow from those rights alone.
        backend.state.find("users", "userCode", "clerk").put("auth", "room_book_modify,room_check_in_modify,room_check_out_modify");
        signIn("clerk", "654321");
        assertFalse(SessionStore.canBook(app()));
        assertFalse(SessionStore.canCheckIn(app()));
    }
}
