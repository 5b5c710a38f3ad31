/*
 * Drives the order screen of InnOrderActivity under Robolectric against the stub backend. It
 * checks the tab strip, the list each tab loads, and the accept and refuse flows for pending
 * channel orders. open signs in and builds the activity, keeping its controller so a test can
 * later pause and resume that same instance. rows switches tabs by clicking a title and waits for
 * that tab's refresh to end before reading names. list only lays out whatever the tab's adapter
 * holds, without clicking or waiting. dialog finds the DialogFragment currently attached through
 * the fragment manager.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.quavoto.tomasky.activity.InnOrderActivity;
import com.quavoto.tomasky.activity.OrderDetailActivity;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.helper.SessionStore;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.State;

/** The order tabs and the pending channel orders. */
public class OrderListsTest extends AppTest {

    /**
     * Set by open; the accepting test pauses and resumes this same activity instance through it,
     * then reads the reloaded lists.
     */
    private ActivityController<InnOrderActivity> controller;

    /**
     * Signs in before building so the screen's requests carry a session; setup() runs create,
     * start and resume, so the first tab's load has already begun when the activity is returned.
     */
    private InnOrderActivity open() throws Exception {
        signIn("admin", "123456");
        Intent intent = new Intent(app(), InnOrderActivity.class).putExtra("Category", "orders");
        controller = Robolectric.buildActivity(InnOrderActivity.class, intent).setup();
        return controller.get();
    }

    /** The titles of the tab strip. */
    private static ViewGroup tabs(InnOrderActivity activity) {
        // The tab strip holds its titles in its first child, so child i of the returned group is
        // the title for pager position i.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_page)).getChildAt(0);
    }

    /** The rows of tab position, shown once its title is tapped and its list has answered. */
    private static List<String> rows(InnOrderActivity activity, int position) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        // Clicking the title is what moves the pager; the two asserts after idle check that the
        // click reached both the pager position and the title's checked state.
        tabs(activity).getChildAt(position).performClick();
        idle();
        assertEquals(position, pager.getCurrentItem());
        assertTrue(((Checkable) tabs(activity).getChildAt(position)).isChecked());
        // tab.getView() must be non-null a line later, so the fragment obtained for this position
        // needs its view created by now.
        Fragment tab = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.order_list);
        // A tab's rows are only read once its swipe-refresh indicator has stopped, i.e. once its
        // list request has answered.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) tab.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
        // A RecyclerView creates no child rows until it is measured and laid out; the 1080 by 4000
        // box is tall enough for every row these tests expect, so getChildCount counts them all.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        // Collects the guest name of each laid-out row in adapter order; a tab that answers with
        // no orders gives an empty list.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.clientele_name)).getText().toString());
        }
        return names;
    }

    /**
     * Lays out the tab's list the same way rows does but neither clicks the title nor waits, so it
     * reflects the adapter as it is right now; call rows first when the tab must be selected.
     */
    private static RecyclerView list(InnOrderActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        Fragment tab = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.order_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Keeps the last DialogFragment in the manager's list, so after a second dialog opens it
     * returns the newer one. With none attached, shown stays null and getDialog throws
     * NullPointerException, so callers idle or wait first.
     */
    private static android.app.Dialog dialog(InnOrderActivity activity) {
        DialogFragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) shown = (DialogFragment) fragment;
        }
        return shown.getDialog();
    }

    @Test
    public void tabsListOrdersOfTheirKindAndOpenDetail() throws Exception {
        // Stamps order 2 with a creation time of now so it shows under the fourth tab (position
        // 3); order 1 keeps its seeded time and stays out of that tab.
        backend.state.find("orders", "id", 2).put("createdAt", State.now());
        InnOrderActivity activity = open();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(activity).getChildCount(); i++) {
            titles.add(((TextView) tabs(activity).getChildAt(i)).getText().toString());
        }
        // Five tabs: position 0 lists the pending channel orders, positions 1 to 4 the stored
        // orders grouped by kind.
        assertEquals("[待处理, 预抵, 预离, 今日新办, 全部]", titles.toString());
        // Order 1's guest is the only row in tab 1, order 2's guest the only row in tabs 2 and 3,
        // and the last tab lists both orders.
        assertEquals("[张三]", rows(activity, 1).toString());
        assertEquals("[李四]", rows(activity, 2).toString());
        assertEquals("[李四]", rows(activity, 3).toString());
        assertEquals("今天", ((TextView) list(activity, 3).getChildAt(0).findViewById(R.id.plan_in_date)).getText().toString());
        assertEquals(2, rows(activity, 4).size());

        // Switches back to tab 1 and lays it out before its first row is clicked; calling list
        // alone would leave the pager on tab 4.
        rows(activity, 1);
        list(activity, 1).getChildAt(0).performClick();
        // The row click starts OrderDetailActivity, passing a bundle whose roomStatus bean carries
        // the clicked order's main id, 1.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), ((RoomStatusBean) detail.getBundleExtra("bundle").getSerializable("roomStatus")).getMainId());
    }

    /**
     * Polls the pending tab's adapter count; the tests start with two pending orders and expect
     * one after an accept or a refusal.
     */
    private void waitForPending(InnOrderActivity activity, int count) throws Exception {
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == count);
    }

    @Test
    public void acceptingPendingOrderStoresItOnTheRoom() throws Exception {
        InnOrderActivity activity = open();
        // The first pending row belongs to channel order R5001, whose dates and refusal reason the
        // tests check afterwards.
        waitForPending(activity, 2);
        View row = list(activity, 0).getChildAt(0);
        assertEquals("赵敏", ((TextView) row.findViewById(R.id.clientele_name)).getText().toString());
        // button1 on a pending row opens the booking DialogFragment that lists rooms for the
        // order's dates.
        row.findViewById(R.id.button1).performClick();
        // The booking dialog is attached asynchronously, so dialog() is only called once a
        // DialogFragment exists.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        android.app.Dialog booking = dialog(activity);
        RecyclerView rooms = (RecyclerView) booking.findViewById(R.id.room_list);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 2000);
        // 101 is booked on those dates: the first free 大床房 is 103
        assertEquals("103", ((TextView) rooms.getChildAt(0).findViewById(R.id.room_num)).getText().toString());
        // a slot opens the room dialog (type spinner, room number); confirming keeps the room
        rooms.getChildAt(0).performClick();
        // Lets the room dialog attach; dialog() now returns that newer fragment, while booking
        // still refers to the first one.
        idle();
        android.app.Dialog room = dialog(activity);
        assertEquals("103", ((TextView) room.findViewById(R.id.room_num_edit)).getText().toString());
        // The room dialog is confirmed before the booking dialog, whose positive button then sends
        // the assignment.
        room.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
        booking.findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitFor(() -> "分房成功，请刷新列表".equals(ShadowToast.getTextOfLatestToast()));

        // Cycles the same activity through pause and resume so it loads its lists again, then
        // waits for the app to settle before reading them.
        controller.pause().resume();
        waitFor(this::settled);
        // After the accept, one pending order is left and the accepted guest is listed in tab 1
        // after the seeded order's guest.
        waitForPending(activity, 1);
        assertEquals("[张三, 赵敏]", rows(activity, 1).toString());
        // the room is now held on those dates
        String free = get(Constants.GET_ALIVE_ROOM + "/10013/" + backend.state.find("receiveOrders", "id", "R5001").getString("checkInAt")
                + "/" + backend.state.find("receiveOrders", "id", "R5001").getString("checkOutAt") + "?" + SessionStore.getQueryString(app()));
        // The quotes match 103 only as a whole JSON string value, not as part of a longer number.
        assertFalse(free.contains("\"103\""));
    }

    @Test
    public void refusingNeedsAReasonAndStoresIt() throws Exception {
        InnOrderActivity activity = open();
        waitForPending(activity, 2);
        // button2 on the first pending row opens the refusal dialog.
        list(activity, 0).getChildAt(0).findViewById(R.id.button2).performClick();
        idle();
        android.app.Dialog refuse = dialog(activity);
        // Confirming before a reason is picked is stopped by a toast and leaves the dialog open.
        refuse.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
        assertEquals("请选择拒单原因", ShadowToast.getTextOfLatestToast());

        // The reason field opens a second picker dialog; accepting it as shown puts the expected
        // reason into the field.
        refuse.findViewById(R.id.select_reason).performClick();
        idle();
        dialog(activity).findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
        assertEquals("满房", ((TextView) refuse.findViewById(R.id.select_reason)).getText().toString());
        // Up to here the backend has had no operateReceiveOrder call, so the empty confirm above
        // sent nothing.
        assertFalse(backend.calls().toString().contains("operateReceiveOrder"));
        // The second confirm sends the refusal; pending drops to one order and R5001 stores the
        // chosen reason.
        refuse.findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitForPending(activity, 1);
        assertEquals("满房", backend.state.find("receiveOrders", "id", "R5001").getString("refuseReason"));
    }
}
