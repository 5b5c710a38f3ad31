package com.quavoto.tomasky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.InnChangeActivity;
import com.quavoto.tomasky.activity.LoginInActivity;
import com.quavoto.tomasky.activity.NewGuideActivity;
import com.quavoto.tomasky.view.VerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app from its launcher with the backend stand-in, the way a first-time user does:
 * the guide, the login form (admin / 123456), the home screen and the account screen, and writes
 * a PNG of each screen to target/screens. Run with {@code mvn -B test -Dtest=StartApp}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The user lets the caller-ID window draw over other apps when the home screen asks.
        ShadowSettings.setCanDrawOverlays(true);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        LoginInActivity first = Robolectric.buildActivity(LoginInActivity.class, launcher).setup().get();

        NewGuideActivity guide = next(first, NewGuideActivity.class);
        shoot(guide, "1-guide");
        VerticalViewPager pager = (VerticalViewPager) guide.findViewById(R.id.verticalviewpager);
        pager.setCurrentItem(2, false);
        idle();
        shoot(guide, "2-guide-last-page");
        guide.findViewById(R.id.startBtn).performClick();

        LoginInActivity login = next(guide, LoginInActivity.class);
        shoot(login, "3-login");
        ((EditText) login.findViewById(R.id.login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> login.isFinishing());

        final CategorySelectionActivity home = HomeTest.showHome(shadowOf(login).getNextStartedActivity());
        waitFor(() -> backend.calls().toString().contains("/festival/getFestivalInnInfo"));
        settle();
        shoot(home, "4-home");

        // Each home cell, and the screen it opens (cells 3 and 4 ask about festival prices first).
        GridView grid = (GridView) home.findViewById(R.id.categories);
        for (int i = 0; i < grid.getCount(); i++) {
            Intent screen = null;
            try {
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.sweet_cancel) != null) {
                    dialog.findViewById(R.id.sweet_cancel).performClick();
                    waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
                }
                screen = shadowOf(home).getNextStartedActivity();
                Activity opened = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
                settle();
                shoot(opened, "cell" + i + "-" + opened.getClass().getSimpleName());
            } catch (Exception | Error e) {
                // A screen that fails is reported and the tour goes on.
                System.out.println("cell " + i + " (" + screen + ") failed: " + e);
            }
        }

        home.findViewById(R.id.show_account).performClick();
        Intent started;
        while ((started = shadowOf(home).getNextStartedActivity()) != null
                && !InnChangeActivity.class.getName().equals(started.getComponent().getClassName())) {
            // services and screens the home screen started on its own
        }
        InnChangeActivity account = Robolectric.buildActivity(InnChangeActivity.class, started).setup().get();
        waitFor(() -> account.findViewById(R.id.city_manager_name) != null
                && ((android.widget.TextView) account.findViewById(R.id.city_manager_name)).length() > 0);
        settle();
        shoot(account, "5-account");

        // Switching to the second inn: the home screen and its room status show that inn.
        account.findViewById(R.id.change_inn).performClick();
        idle();
        View dialog = ((android.support.v4.app.DialogFragment) account.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        SettingsTest.clickText(dialog, "鼓浪屿客栈");
        SettingsTest.clickText(dialog, app().getString(R.string.dialog_ok));
        waitFor(account::isFinishing);
        CategorySelectionActivity second = HomeTest.showHome(shadowOf(account).getNextStartedActivity());
        waitFor(() -> backend.calls().toString().split("getFestivalInnInfo").length > 2);
        settle();
        shoot(second, "6-home-second-inn");
        GridView secondGrid = (GridView) second.findViewById(R.id.categories);
        secondGrid.performItemClick(secondGrid.getChildAt(0), 0, 0);
        Intent roomStatus = shadowOf(second).getNextStartedActivity();
        Activity rooms = Robolectric.buildActivity(Class.forName(roomStatus.getComponent().getClassName()).asSubclass(Activity.class), roomStatus).setup().get();
        settle();
        shoot(rooms, "7-room-status-second-inn");
    }

    /** Lets the screen's replies arrive and show (1.5 s). */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Draws the screen as it is shown into target/screens/NAME.png. */
    private static void shoot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // test-classes/com/android/tools/test_config.properties lies in the build directory
        File buildDir = new File(StartApp.class.getResource("/com/android/tools/test_config.properties").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        File dir = new File(buildDir, "screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
