/*
 * Exercises the order lifecycle against the stub backend: booking from a grid cell, editing,
 * check-in, check-out and its revoke, a partial check-out, cancelling, deleting, and adding goods.
 * book and detail build DealWithOrderActivity and OrderDetailActivity with the bundles the
 * room-status grid passes, so each test starts where a tap on a cell would. Outcomes are checked
 * in the backend's stored order through order and, where it matters, in the grid reply through
 * grid. confirm drives the shared check-in/out screen several flows pass through. Seeded orders 1
 * and 2 are changed in place before a screen opens, since the app reads that live state.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.AddGoodsActivity;
import com.quavoto.tomasky.activity.CheckInOrCheckoutActivity;
import com.quavoto.tomasky.activity.DealWithOrderActivity;
import com.quavoto.tomasky.activity.OrderDetailActivity;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.dialog.AddRoomDailogFragment;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;
import com.rey.material.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Booking, check-in and editing an order; the order, check-in/out, revoke, cancel and delete. */
public class OrdersTest extends AppTest {

    /**
     * Today's date in DateUtil's format, computed once when the class loads; new bookings start on
     * it and grid reads from the day before it.
     */
    private static final String TODAY = DateUtil.dateFormat(new Date());

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the backend's live JSONObject, so puts and removes on it change what the app reads
     * next; null when no order has the id, which tests use to show an order was never created or
     * was deleted.
     */
    private JSONObject order(int id) {
        return backend.state.find("orders", "id", id);
    }

    /** The booking screen as the room-status grid opens it for a cell of the room, today to tomorrow. */
    private DealWithOrderActivity book(int roomId) throws Exception {
        signIn("admin", "123456");
        SubOrderBean cell = new SubOrderBean();
        cell.setRoom(JSON.parseObject(backend.state.find("rooms", "id", roomId).toJSONString(), InnRoomBean.class));
        cell.setCheckInAt(TODAY);
        cell.setCheckOutAt(DateUtil.addDate(TODAY, 1));
        ArrayList<SubOrderBean> cells = new ArrayList<>();
        cells.add(cell);
        Bundle bundle = new Bundle();
        bundle.putSerializable("subOrderBeans", cells);
        bundle.putSerializable("specialPrices", new ArrayList<>());
        bundle.putSerializable("weekPrices", new ArrayList<>());
        bundle.putInt("action_deal_order", 1);
        DealWithOrderActivity deal = Robolectric.buildActivity(DealWithOrderActivity.class, DealWithOrderActivity.getStartIntent(
                app(), QuizDatabaseHelper.getCategory(app(), "room_status"), bundle)).setup().get();
        loaded(deal);
        return deal;
    }

    /** The room-status grid's cell of the order (from yesterday on); null when the grid shows none. */
    private static JSONObject grid(int orderId) throws Exception {
        // Reads the grid starting the day before TODAY and returns the first status whose mainId
        // matches; the window thus takes in stays running on either day.
        JSONObject grid = JSON.parseObject(get(Constants.GET_ROOM_STATUS + DateUtil.addDate(TODAY, -1) + "?" + SessionStore.getQueryString(app())));
        for (Object status : grid.getJSONArray("roomStatuses")) {
            if (((JSONObject) status).getIntValue("mainId") == orderId) {
                return (JSONObject) status;
            }
        }
        return null;
    }

    /** The order screen as the grid opens it for a cell of the order. */
    private OrderDetailActivity detail(int orderId) throws Exception {
        // The order must have a grid cell: grid returns null otherwise and cell.toJSONString()
        // throws. The cell is converted through JSON into the RoomStatusBean the screen expects.
        JSONObject cell = grid(orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("specialPrices", new ArrayList<>());
        bundle.putSerializable("weekPrices", new ArrayList<>());
        bundle.putSerializable("roomStatus", JSON.parseObject(cell.toJSONString(), RoomStatusBean.class));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, OrderDetailActivity.getStartIntent(
                app(), QuizDatabaseHelper.getCategory(app(), "room_status"), bundle)).setup().get();
        // The total money text stays empty until the order's details have loaded, so the screen is
        // returned only after that.
        waitFor(() -> !text(detail, R.id.order_total_money).isEmpty());
        return detail;
    }

    /** Confirms on the check-in/out screen the detail's first button opened, once its pay channels are there. */
    private void confirm(OrderDetailActivity detail) throws Exception {
        // button1 on the detail opens CheckInOrCheckoutActivity for the action the order's state
        // offers, check-in for order 1 and check-out for order 2 in these tests.
        detail.findViewById(R.id.button1).performClick();
        CheckInOrCheckoutActivity deal = next(detail, CheckInOrCheckoutActivity.class);
        // The pay channel field shows the cash channel once the channels have loaded; the test
        // waits for it before confirming.
        waitFor(() -> text(deal, R.id.pay_room_price_channel).equals("现金"));
        deal.findViewById(R.id.button1).performClick();
        // A successful submit finishes the screen and shows the success toast checked next.
        waitFor(deal::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingWithAGuestAndASecondRoomIsStoredAndShownOnTheGrid() throws Exception {
        // Room 10015 is stored as room 202 in the assertion below.
        DealWithOrderActivity deal = book(10015);
        addGuest(deal, "王五");
        assertEquals(1, ((RecyclerView) deal.findViewById(R.id.guest_list)).getAdapter().getItemCount());

        // add_room opens AddRoomDailogFragment; confirming it as shown adds room 103, giving two
        // rooms on the order.
        deal.findViewById(R.id.add_room).performClick();
        waitFor(() -> addRoomDialog(deal) != null);
        addRoomDialog(deal).findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
        assertEquals(2, ((RecyclerView) deal.findViewById(R.id.room_list)).getAdapter().getItemCount());
        // The total covers both rooms for the one night, 436.0 in the screen's float formatting.
        assertEquals("436.0", text(deal, R.id.order_total_money));

        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        waitFor(deal::isFinishing);
        // The new booking is stored with id 3, after seeded orders 1 and 2, with order status 1,
        // the guest first in persons and rooms 202 then 103; its grid cell reports status 1 too.
        JSONObject stored = order(3);
        assertEquals("王五", stored.getJSONArray("persons").getJSONObject(0).getString("name"));
        assertEquals(1, stored.getIntValue("orderStatus"));
        JSONArray rooms = stored.getJSONArray("subOrders");
        assertEquals("202,103", rooms.getJSONObject(0).getJSONObject("room").getString("roomNo") + ","
                + rooms.getJSONObject(1).getJSONObject("room").getString("roomNo"));
        assertEquals(1, grid(3).getIntValue("status"));
    }

    @Test
    public void submittingWithoutAGuestIsRefused() throws Exception {
        DealWithOrderActivity deal = book(10015);
        // Without a guest the submit is stopped on the device by a toast, and no order 3 reaches
        // the backend.
        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        idle();
        assertEquals("你必须添加一个客户", ShadowToast.getTextOfLatestToast());
        assertNull(order(3));
    }

    @Test
    public void aRoomTakenOnTheDatesIsRefusedWithTheReason() throws Exception {
        // Room 10011 is room 101, already held on these dates, so the backend refuses the booking
        // and the reply names that room.
        DealWithOrderActivity deal = book(10011);
        addGuest(deal, "赵六");
        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        // the failure is shown 500 ms after the reply
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_title)).getText().toString().equals("提交失败");
        });
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_content)).getText().toString().startsWith("房间101在"));
        // On refusal the screen stays open and nothing is stored.
        assertTrue(!deal.isFinishing() && order(3) == null);
    }

    @Test
    public void editingAStoredOrderChangesIt() throws Exception {
        signIn("admin", "123456");
        OrderDetailActivity detail = detail(1);
        // right_menu on the detail opens DealWithOrderActivity to edit order 1, whose number is
        // shown as 20240001.
        shadowOf(detail).clickMenuItem(R.id.right_menu);
        DealWithOrderActivity deal = next(detail, DealWithOrderActivity.class);
        loaded(deal);
        assertEquals("20240001", text(deal, R.id.order_number));
        ((EditText) deal.findViewById(R.id.order_room_price)).setText("50");
        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        waitFor(deal::isFinishing);
        assertEquals(150f, order(1).getFloatValue("paidAmount"), 0.01);
        assertEquals(2, order(1).getJSONArray("financeRecords").size());
    }

    @Test
    public void anOrderWithoutACustomerSourceIsEditedAndKeepsNone() throws Exception {
        signIn("admin", "123456");
        // Removes the customer-source key from the live order before the detail screen reads it.
        order(1).remove("customerFrom");
        OrderDetailActivity detail = detail(1);
        shadowOf(detail).clickMenuItem(R.id.right_menu);
        DealWithOrderActivity deal = next(detail, DealWithOrderActivity.class);
        // The empty source field is checked only after the pay channel, the base-info request and
        // the rooms request have all answered, so it reflects loaded data.
        waitFor(() -> text(deal, R.id.order_room_channel).equals("现金") && replied(Constants.GET_BASEINFO + "gs,cf,cn?")
                && replied(Constants.GET_ROOMS + "1?"));
        assertEquals("", text(deal, R.id.select_channel));
        ((EditText) deal.findViewById(R.id.order_room_price)).setText("50");
        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        waitFor(deal::isFinishing);
        assertEquals(150f, order(1).getFloatValue("paidAmount"), 0.01);
        // After saving, the stored order still has no customerFrom key rather than a filled-in
        // one.
        assertNull(order(1).get("customerFrom"));
    }

    @Test
    public void aBookingIsCheckedIn() throws Exception {
        signIn("admin", "123456");
        OrderDetailActivity detail = detail(1);
        // Seeded order 1 is a booking for guest 张三 with one room.
        assertEquals("张三", text(detail, R.id.user_name));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.order_room_list)).getAdapter().getItemCount());
        confirm(detail);
        // Check-in sets order status 3 and the room's sub-order status 3, and the grid cell
        // reports 3 as well.
        assertEquals(3, order(1).getIntValue("orderStatus"));
        assertEquals(3, order(1).getJSONArray("subOrders").getJSONObject(0).getIntValue("status"));
        assertEquals(3, grid(1).getIntValue("status"));
    }

    @Test
    public void aCheckOutIsDoneAndRevoked() throws Exception {
        signIn("admin", "123456");
        // Order 2 is a stay, so confirm checks it out: order status becomes 5 and its sub-order 4.
        confirm(detail(2));
        assertEquals(5, order(2).getIntValue("orderStatus"));
        assertEquals(4, order(2).getJSONArray("subOrders").getJSONObject(0).getIntValue("status"));

        // Reopened, the same button offers to revoke the check-out and does so without another
        // screen, setting order status back to 3 and the sub-order to 3.
        OrderDetailActivity detail = detail(2);
        assertEquals("撤销退房", ((TextView) detail.findViewById(R.id.button1)).getText().toString());
        detail.findViewById(R.id.button1).performClick();
        waitFor(() -> order(2).getIntValue("orderStatus") == 3);
        assertEquals(3, order(2).getJSONArray("subOrders").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void anUntickedRoomStaysCheckedInOnAPartCheckOut() throws Exception {
        signIn("admin", "123456");
        // The stay in 102 leaves today and has a second room, 103.
        JSONObject sub = order(2).getJSONArray("subOrders").getJSONObject(0);
        // The first room's stay now ends today; the second room is a copy made through a JSON
        // round trip, so the edits below leave the first one as it was.
        sub.put("checkOutAt", TODAY);
        JSONObject second = JSON.parseObject(sub.toJSONString());
        second.put("id", 9);
        // The copy points at room 10013, room 103, has id 9 and no per-night prices.
        second.put("room", backend.state.find("rooms", "id", 10013));
        second.put("roomId", 10013);
        second.put("subOrderPrices", new JSONArray());
        order(2).getJSONArray("subOrders").add(second);

        OrderDetailActivity detail = detail(2);
        detail.findViewById(R.id.button1).performClick();
        CheckInOrCheckoutActivity checkOut = next(detail, CheckInOrCheckoutActivity.class);
        waitFor(() -> text(checkOut, R.id.pay_room_price_channel).equals("现金"));
        RecyclerView rooms = (RecyclerView) checkOut.findViewById(R.id.order_room_list);
        // Clicking the check box on the second row, room 103, unticks it, so only room 102 is
        // checked out.
        rooms.getChildAt(1).findViewById(R.id.room_check).performClick();
        checkOut.findViewById(R.id.button1).performClick();
        waitFor(checkOut::isFinishing);
        // A part check-out sets order status 4, with sub-order statuses 4 for 102 and 3 for 103.
        assertEquals(4, order(2).getIntValue("orderStatus"));
        JSONArray subs = order(2).getJSONArray("subOrders");
        assertEquals("4,3", subs.getJSONObject(0).getIntValue("status") + "," + subs.getJSONObject(1).getIntValue("status"));
    }

    @Test
    public void aBookingIsCancelledWithAReason() throws Exception {
        signIn("admin", "123456");
        OrderDetailActivity detail = detail(1);
        // button2 asks for a reason in a SweetAlertDialog; confirming it opens
        // CheckInOrCheckoutActivity in cancel mode.
        detail.findViewById(R.id.button2).performClick();
        SweetAlertDialog reason = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.rmk)).setText("客人行程取消");
        reason.findViewById(R.id.sweet_confirm).performClick();
        CheckInOrCheckoutActivity cancel = next(detail, CheckInOrCheckoutActivity.class);
        assertEquals("取消预订", text(cancel, R.id.button1));
        waitFor(() -> text(cancel, R.id.pay_room_price_channel).equals("现金"));
        cancel.findViewById(R.id.button1).performClick();
        waitFor(cancel::isFinishing);
        // Cancelling sets order status 0 and sub-order status 5, and stores the typed reason as
        // rmk.
        assertEquals(0, order(1).getIntValue("orderStatus"));
        assertEquals(5, order(1).getJSONArray("subOrders").getJSONObject(0).getIntValue("status"));
        assertEquals("客人行程取消", order(1).getString("rmk"));
    }

    @Test
    public void aCheckedOutOrderIsDeletedWithAReason() throws Exception {
        signIn("admin", "123456");
        // Marks order 2 with status 5 before the screen opens, so the detail offers delete on
        // button3.
        order(2).put("orderStatus", 5);
        OrderDetailActivity detail = detail(2);
        detail.findViewById(R.id.button3).performClick();
        SweetAlertDialog reason = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.rmk)).setText("重复录入");
        reason.findViewById(R.id.sweet_confirm).performClick();
        // Deletion removes the order from the backend's orders and records it in deletedOrders
        // under its number 20240002.
        waitFor(() -> order(2) == null);
        assertTrue(backend.state.list("deletedOrders").toJSONString().contains("20240002"));
    }

    @Test
    public void goodsAreAddedToAnOrder() throws Exception {
        signIn("admin", "123456");
        OrderDetailActivity detail = detail(2);
        // add_goods opens AddGoodsActivity; the add button is used only after the goods base info
        // has been received.
        detail.findViewById(R.id.add_goods).performClick();
        AddGoodsActivity goods = next(detail, AddGoodsActivity.class);
        waitFor(() -> replied(Constants.GET_BASEINFO + "gs?"));
        goods.findViewById(R.id.add_goods).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.goods_list)).getAdapter().getItemCount());
        shadowOf(goods).clickMenuItem(R.id.submit_menu);
        waitFor(goods::isFinishing);
        JSONArray spends = order(2).getJSONArray("goodSpends");
        assertEquals("早餐", spends.getJSONObject(1).getJSONObject("good").getString("name"));
        // The picked good is stored as the second goods spend, and the order total becomes 402.
        assertEquals(402f, order(2).getFloatValue("totalAmount"), 0.01);
    }

    /**
     * Returns the material Dialog of the first AddRoomDailogFragment attached, or null until one
     * is; the booking test polls on it.
     */
    private static Dialog addRoomDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddRoomDailogFragment) {
                return (Dialog) ((AddRoomDailogFragment) fragment).getDialog();
            }
        }
        return null;
    }
}
