/*
 * Tests the two room-status screens under Robolectric. openRoomStatus stores the isHoriz flag that
 * decides which screen the home screen's first cell opens, taps that cell and waits for the screen
 * to load. waitForStatus links a move of the dates to both the backend request and the redrawn
 * date header. Tests drive the grids with clicks and synthetic touches, and read the intent sent
 * toward the order screen through orderScreenBundle. The share test puts a recording proxy into
 * the screen's WeChat API field by reflection.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.DealWithOrderActivity;
import com.quavoto.tomasky.activity.RoomStatusFoldActivity;
import com.quavoto.tomasky.activity.RoomStatusHorizFoldActivity;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The room-status screens: the grids, paging, cleaning, booking and sharing. */
public class RoomStatusTest extends AppTest {

    /**
     * Set once when the class loads, so every date offset in a run counts from the same day.
     */
    private static final String TODAY = DateUtil.dateFormat(new Date());

    @Before
    public void grantOverlay() {
        // Runs before every test, so any check a screen makes with canDrawOverlays sees permission
        // granted.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Signs in, taps the home screen's room-status cell and answers the screen it opens, loaded. */
    private <T extends Activity> T openRoomStatus(boolean horizontal, Class<T> type) throws Exception {
        signIn("admin", "123456");
        // With true the home cell opens RoomStatusHorizFoldActivity, and with false
        // RoomStatusFoldActivity, matching the type callers pass.
        app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE).edit().putBoolean("isHoriz", horizontal).commit();
        // Laid out before the festival reply (asked for on resume) arrives, as the home test does.
        CategorySelectionActivity home = Robolectric.buildActivity(CategorySelectionActivity.class).create().start()
                .postCreate(null).visible().resume().postResume().get();
        waitFor(() -> replied(Constants.CHECK_FESTIVAL_INFO));
        GridView cells = (GridView) home.findViewById(R.id.categories);
        // Cell 0 is clicked with position 0 and id 0, the way the grid's own click handler would
        // see it.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        idle();
        T screen = next(home, type);
        waitFor(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return screen;
    }

    /** The text of a status cell. */
    private static String cell(Activity screen, int position) {
        // position counts drawn cells of gv_state row by row; in the vertical grid a row has 15
        // days.
        return text(((GridView) screen.findViewById(R.id.gv_state)).getChildAt(position), R.id.textview);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the screen has had the status from the day and drawn it. */
    private void waitForStatus(Activity screen, String day) throws Exception {
        // Both conditions are needed, because the request can be answered before the date grid
        // redraws. The header's first item must equal the requested day.
        waitFor(() -> replied(Constants.GET_ROOM_STATUS + day + "?")
                && day.equals(((GridView) screen.findViewById(R.id.gv_date)).getAdapter().getItem(0)));
    }

    /** The booking or check-in bundle of the order screen the room-status screen opened. */
    private static Bundle orderScreenBundle(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next screen
        // started. The call must follow the click that starts the order screen.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealWithOrderActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bundle");
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are the same. y is fixed at 10 and the meta state is 0, so only
        // the action and x vary between calls.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void verticalGridShowsBookingsAndMovesItsDates() throws Exception {
        RoomStatusFoldActivity screen = openRoomStatus(false, RoomStatusFoldActivity.class);
        String yesterday = DateUtil.addDate(TODAY, -1);
        // The first request is for yesterday, so the grid starts one day before today.
        assertTrue(backend.calls().contains("GET www.innhost.example/index/roomStatus/" + yesterday));
        GridView rooms = (GridView) screen.findViewById(R.id.gv_room);
        // Rooms grouped by type; the seed's booking (101, two nights from today) and stay (102).
        List<String> roomNos = new ArrayList<>();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            roomNos.add(text(rooms.getChildAt(i), R.id.tv_roomNum));
        }
        assertEquals("[101, 103, 102, 201, 202]", roomNos.toString());
        // Cells 0 to 3 are room 101 from yesterday. The two-night booking fills today and
        // tomorrow, and yesterday and the third day stay empty.
        assertEquals("", cell(screen, 0));
        assertEquals("张三", cell(screen, 1));
        assertEquals("张三", cell(screen, 2));
        assertEquals("", cell(screen, 3));
        // Cell 30 starts the third row, room 102, on yesterday.
        assertEquals("李四", cell(screen, 2 * 15));

        // Dragging past the grid's right edge shows "后5天", which moves the dates five days on.
        View grid = screen.findViewById(R.id.right_sView);
        // A down, a 20-pixel move, then two moves past -2000 and an up make one leftward drag of
        // more than 2000 pixels.
        touch(grid, MotionEvent.ACTION_DOWN, 300);
        touch(grid, MotionEvent.ACTION_MOVE, 280);
        touch(grid, MotionEvent.ACTION_MOVE, -2000);
        touch(grid, MotionEvent.ACTION_MOVE, -2100);
        touch(grid, MotionEvent.ACTION_UP, -2100);
        View later = screen.findViewById(R.id.right_load);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // The grid now starts five days after yesterday, so column 1 is today plus five, a day
        // after the seeded booking.
        waitForStatus(screen, DateUtil.addDate(yesterday, 5));
        assertEquals("", cell(screen, 1));

        // The date picker starts the grid on the day picked; its header names the lunar festival.
        screen.findViewById(R.id.date_view).performClick();
        idle();
        // The picker is the screen's only fragment at this point, so index 0 finds it. date takes
        // day, month and year.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ((DatePickerDialog) picker.getDialog()).date(16, Calendar.SEPTEMBER, 2035);
        picker.getDialog().findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitForStatus(screen, "2035-09-16");
        // The date view's day_view shows only the day of the month of the picked date.
        assertEquals("16", text(screen.findViewById(R.id.date_view), R.id.day_view));
        waitFor(() -> "中秋".equals(text(((GridView) screen.findViewById(R.id.gv_date)).getChildAt(0), R.id.tv)));
        // The day before the Spring Festival (2029-02-13) is named its eve.
        screen.findViewById(R.id.date_view).performClick();
        idle();
        picker = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ((DatePickerDialog) picker.getDialog()).date(11, Calendar.FEBRUARY, 2029);
        picker.getDialog().findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitForStatus(screen, "2029-02-11");
        // Column 0 is the picked day, so columns 1 and 2 are the next two days.
        waitFor(() -> "除夕".equals(text(((GridView) screen.findViewById(R.id.gv_date)).getChildAt(1), R.id.tv))
                && "春节".equals(text(((GridView) screen.findViewById(R.id.gv_date)).getChildAt(2), R.id.tv)));
    }

    @Test
    public void dirtyRoomIsCleaned() throws Exception {
        RoomStatusFoldActivity screen = openRoomStatus(false, RoomStatusFoldActivity.class);
        GridView rooms = (GridView) screen.findViewById(R.id.gv_room);
        // Child 3 is room 201, going by the room order checked in the vertical grid test.
        assertEquals(View.VISIBLE, rooms.getChildAt(3).findViewById(R.id.image_isDirty).getVisibility());
        rooms.performItemClick(rooms.getChildAt(3), 3, 3);
        idle();
        // The cleaning confirmation is the only fragment, so index 0 finds it.
        DialogFragment clean = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        clean.getDialog().findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitFor(() -> rooms.getChildAt(3).findViewById(R.id.image_isDirty).getVisibility() == View.GONE);
        String stored = get(Constants.GET_ROOMS + "1?" + SessionStore.getQueryString(app()));
        // The stored room at index 3 is no longer dirty, and the operating records log the change.
        assertEquals("0", JSON.parseObject(stored).getJSONArray("innRooms").getJSONObject(3).getString("isDirty"));
        assertTrue(get(Constants.RECORD_URL + "?" + SessionStore.getQueryString(app())).contains("房间201置为净房"));
    }

    @Test
    public void freeCellsAreBookedInOneStayPerRoom() throws Exception {
        RoomStatusFoldActivity screen = openRoomStatus(false, RoomStatusFoldActivity.class);
        GridView states = (GridView) screen.findViewById(R.id.gv_state);
        // Room 103 (second row): tomorrow, the day after and the day after that, then not the middle one.
        for (int position : new int[]{17, 18, 19, 18}) {
            states.getChildAt(position).findViewById(R.id.textview).performClick();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_bottom).getVisibility());
        // Tapping 18 again leaves two separate one-night picks in room 103, each listed once in
        // the booking summary.
        assertEquals("103 x 1 103 x 1 ", text(screen.findViewById(R.id.layout_bottom), R.id.tv_booking));
        // Tapping 19 again drops it, leaving a single stay for tomorrow night.
        states.getChildAt(19).findViewById(R.id.textview).performClick();

        screen.findViewById(R.id.btn_booking).performClick();
        Bundle bundle = orderScreenBundle(screen);
        // Booking sends action 1 with one sub-order, checking in tomorrow and out the day after.
        assertEquals(1, bundle.getInt("action_deal_order"));
        List<SubOrderBean> subs = (List<SubOrderBean>) bundle.getSerializable("subOrderBeans");
        assertEquals(1, subs.size());
        assertEquals("103", subs.get(0).getRoom().getRoomNo());
        assertEquals(DateUtil.addDate(TODAY, 1), subs.get(0).getCheckInAt());
        assertEquals(DateUtil.addDate(TODAY, 2), subs.get(0).getCheckOutAt());
    }

    @Test
    public void aSavedBookingClearsTheGridsSelection() throws Exception {
        RoomStatusFoldActivity screen = openRoomStatus(false, RoomStatusFoldActivity.class);
        GridView states = (GridView) screen.findViewById(R.id.gv_state);
        states.getChildAt(17).findViewById(R.id.textview).performClick();
        screen.findViewById(R.id.btn_booking).performClick();
        DealWithOrderActivity deal = next(screen, DealWithOrderActivity.class);
        // The order screen is left to load before a guest is added and the order is submitted from
        // its menu.
        loaded(deal);
        addGuest(deal, "王五");
        shadowOf(deal).clickMenuItem(R.id.submit_menu);
        waitFor(deal::isFinishing);
        // Back on the grid, the saved guest appears in cell 17 and the bottom bar hides, so the
        // selection was cleared.
        waitFor(() -> cell(screen, 17).equals("王五"));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_bottom).getVisibility());

        // Room 201 today, checked in alone.
        states.getChildAt(46).findViewById(R.id.textview).performClick();
        assertEquals("201 x 1 ", text(screen.findViewById(R.id.layout_bottom), R.id.tv_booking));
        screen.findViewById(R.id.btn_checkin).performClick();
        // Check-in sends exactly one sub-order for that room.
        assertEquals(1, ((List<SubOrderBean>) orderScreenBundle(screen).getSerializable("subOrderBeans")).size());
    }

    @Test
    public void horizontalGridBooksAndChecksInRoomsOfOneType() throws Exception {
        RoomStatusHorizFoldActivity screen = openRoomStatus(true, RoomStatusHorizFoldActivity.class);
        GridView rooms = (GridView) screen.findViewById(R.id.gv_room);
        // In the horizontal grid the five rooms are columns, so the room grid has five children.
        assertEquals(5, rooms.getChildCount());
        // Dates run down: today is the second row, room 101 the first column.
        assertEquals("张三", cell(screen, 5));

        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        // Room 102 is of another type, so it is refused with a toast and only rooms 103 and 101
        // stay listed.
        rooms.performItemClick(rooms.getChildAt(2), 2, 2);
        assertEquals("请填写相同房型", ShadowToast.getTextOfLatestToast());
        assertEquals("103 x 1 101 x 1 ", text(screen.findViewById(R.id.layout_bottom), R.id.tv_booking));
        // A second tap on 103 deselects it. Check-in then sends action 2 for room 101.
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        assertEquals("101 x 1 ", text(screen.findViewById(R.id.layout_bottom), R.id.tv_booking));
        screen.findViewById(R.id.btn_checkin).performClick();
        Bundle bundle = orderScreenBundle(screen);
        assertEquals(2, bundle.getInt("action_deal_order"));
        assertEquals("101", ((List<SubOrderBean>) bundle.getSerializable("subOrderBeans")).get(0).getRoom().getRoomNo());

        // Five days on, the first night can be booked.
        String first = DateUtil.addDate(TODAY, 4);
        // down_load moves the rows five days on from yesterday, so the first row becomes today
        // plus four.
        screen.findViewById(R.id.down_load).performClick();
        waitForStatus(screen, first);
        // Tapping room 202's header books from the grid's first date, at 12:00:00.
        rooms.performItemClick(rooms.getChildAt(4), 4, 4);
        screen.findViewById(R.id.btn_booking).performClick();
        bundle = orderScreenBundle(screen);
        assertEquals(1, bundle.getInt("action_deal_order"));
        SubOrderBean sub = ((List<SubOrderBean>) bundle.getSerializable("subOrderBeans")).get(0);
        assertEquals("202", sub.getRoom().getRoomNo());
        assertEquals(first + " 12:00:00", sub.getCheckInAt());
    }

    @Test
    public void shareSendsTheRoomStatusPageToWeChat() throws Exception {
        // Installs a package under WeChat's package name so the screen's checks for the app find
        // it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0000")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        RoomStatusFoldActivity screen = openRoomStatus(false, RoomStatusFoldActivity.class);
        // The WeChat app is absent here: the screen's API is replaced by one that records the request.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The proxy keeps each request passed to sendReq. Methods returning boolean answer true,
        // and the rest answer null.
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // The field is replaced after the screen is built, so the API instance the screen created
        // is overwritten before the share runs.
        field(screen, "wechatapi").set(screen, recorder);

        shadowOf(screen).clickMenuItem(R.id.share_menu);
        ((PopupWindow) field(screen, "window").get(screen)).getContentView().findViewById(R.id.share_layout_wxcircle).performClick();
        waitFor(() -> !sent.isEmpty());
        // A fresh query for the room-status page key gives the key the shared URL must end with.
        String key = JSON.parseObject(post(Constants.GET_ROOM_STATUS_URL, SessionStore.getQueryString(app()))).getString("houseKey");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals("西湖小筑", sent.get(0).message.title);
        assertEquals(Constants.ROOM_STATE_HEAD + key, ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        // Fetching the shared URL returns the page for the seeded rooms, including room 101 as
        // full.
        assertTrue(get(Constants.ROOM_STATE_HEAD + key).contains("101 大床房 已满"));
    }

    private static Field field(AppCompatActivity screen, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would not be found here.
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
