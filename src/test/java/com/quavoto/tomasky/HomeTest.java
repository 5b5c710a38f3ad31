/*
 * Tests the home grid. openHome signs in, builds the screen through showHome and waits for the
 * festival check reply. tap clicks one cell and returns the class of the activity it started, or
 * null if none. Overlay drawing is granted in @Before, which JUnit runs after AppTest's own
 * @Before that starts the backend. The clerk test stores the horizontal layout choice before
 * signing in, so the home screen finds it at start.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quavoto.tomasky.activity.AccountBookActivity;
import com.quavoto.tomasky.activity.AlterFestivalPriceActivity;
import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.ClienteleInformationActivity;
import com.quavoto.tomasky.activity.InnOrderActivity;
import com.quavoto.tomasky.activity.OperatingRecordActivity;
import com.quavoto.tomasky.activity.OtaListActivity;
import com.quavoto.tomasky.activity.RoomStatusFoldActivity;
import com.quavoto.tomasky.activity.RoomStatusHorizFoldActivity;
import com.quavoto.tomasky.activity.StatementActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.service.PhoneStatusListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen: the eight cells, the festival tag, and what each cell opens. */
public class HomeTest extends AppTest {

    private CategorySelectionActivity home;
    private GridView grid;

    @Before
    public void grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The home screen as the intent opens it, shown before it resumes, so its grid is laid out
     * before the festival reply (sent on resume) can arrive.
     */
    static CategorySelectionActivity showHome(Intent intent) {
        // The lifecycle steps that setup runs are chained here by hand, with visible before
        // resume, so the grid has views when the festival reply arrives.
        return Robolectric.buildActivity(CategorySelectionActivity.class, intent).create().start().postCreate(null)
                .visible().resume().postResume().get();
    }

    private void openHome(String user, String password) throws Exception {
        signIn(user, password);
        home = showHome(null);
        grid = (GridView) home.findViewById(R.id.categories);
        // The festival tags are set only from this reply, so tag checks are valid only after it.
        waitFor(() -> replied(Constants.CHECK_FESTIVAL_INFO));
    }

    /** Taps a cell and answers the screen it started (null when none). */
    private String tap(int position) {
        // The grid's id argument is given the same value as the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only the activity
        // it started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private TextView tag(int position) {
        return (TextView) grid.getChildAt(position).findViewById(R.id.category_tag);
    }

    @Test
    public void gridShowsEightCellsWithFestivalTagAndEachCellOpensItsScreen() throws Exception {
        openHome("admin", "123456");
        // Cell 3's tag becomes visible once the festival reply has been applied.
        waitFor(() -> tag(3).getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.category_title)).getText().toString());
        }
        assertEquals(Arrays.asList("房态", "订单", "账本", "渠道房量", "渠道房价", "客户", "报表", "操作记录"), names);
        assertEquals("1项节日价待确定", tag(3).getText().toString());
        assertEquals(View.VISIBLE, tag(4).getVisibility());
        assertEquals(View.GONE, tag(2).getVisibility());
        // The customer sync and the caller-ID window's service start with the home screen.
        List<String> services = new ArrayList<>();
        // Drains every started service. Intents started by action alone have no component, so the
        // action is recorded for them.
        for (Intent s; (s = shadowOf(home).getNextStartedService()) != null; ) {
            services.add(s.getComponent() == null ? s.getAction() : s.getComponent().getClassName());
        }
        assertTrue(services.contains("com.quavoto.tomasky.intent.CUSTOMERINFOSERVICE"));
        assertTrue(services.contains(PhoneStatusListener.class.getName()));

        // Cells 3 and 4 are null because, while a festival price waits, they open a dialog instead
        // of a screen.
        Class<?>[] opened = {RoomStatusFoldActivity.class, InnOrderActivity.class, AccountBookActivity.class, null, null,
                ClienteleInformationActivity.class, StatementActivity.class, OperatingRecordActivity.class};
        for (int i = 0; i < opened.length; i++) {
            if (opened[i] != null) {
                assertEquals(opened[i].getName(), tap(i));
            }
        }
        // Pending festival prices: postponing goes on to the channel list, confirming to the festival prices.
        assertNull(tap(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_cancel).performClick();
        // Postponing starts the channel list only after the looper runs, so the test waits for the
        // intent.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(OtaListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(tap(4));
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        idle();
        assertEquals(AlterFestivalPriceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cellWithoutPermissionShowsToastAndHorizontalChoiceOpensHorizontalRoomStatus() throws Exception {
        app().getSharedPreferences("cookie_tomato", android.content.Context.MODE_PRIVATE).edit().putBoolean("isHoriz", true).commit();
        // The clerk account lacks the account book and report permissions, so cells 2 and 6 start
        // nothing and show a toast.
        openHome("clerk", "654321");
        assertEquals(RoomStatusHorizFoldActivity.class.getName(), tap(0));
        assertNull(tap(2));
        assertEquals("你没有查看账本的权限", ShadowToast.getTextOfLatestToast());
        assertNull(tap(6));
        assertEquals("你没有查看报表的权限", ShadowToast.getTextOfLatestToast());
    }
}
