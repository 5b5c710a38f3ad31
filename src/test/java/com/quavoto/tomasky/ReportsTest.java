/*
 * Tests the report screen and the operating-records screen against the test backend. storeOrders
 * replaces the backend's orders with three fixed ones dated relative to today. openReport signs
 * in, seeds those orders, starts the report and waits for its loading layout to hide. The
 * assertions read the channel list, the bottom column chart and the top line chart. pick drives a
 * screen's date picker, and the remaining tests cover an empty and a reversed range, the records
 * list, and rebuilding after a rotation.
 */
package com.quavoto.tomasky;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavoto.tomasky.activity.OperatingRecordActivity;
import com.quavoto.tomasky.activity.StatementActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ReportsTest extends AppTest {

    /**
     * An offset of 0 is today, so day(-6) through day(0) covers the seven days the report shows by
     * default.
     */
    private static String day(int offset) {
        return DateUtil.addDate(DateUtil.dateFormat(new Date()), offset);
    }

    /** Only these orders: two in the last week (one with day prices, one at its room price) and a cancelled one. */
    private void storeOrders() {
        // The list is cleared first so the three orders below are the only ones in the report.
        backend.state.list("orders").clear();
        // The placeholders fill in, in order: order status, channel object (or null), sub-order
        // status, check-in, check-out, room price and the day-price array.
        String order = "{innId:1001,orderStatus:%d,customerFrom:%s,subOrders:[{status:%d,checkInAt:'%s',checkOutAt:'%s',roomPrice:%d,subOrderPrices:%s}]}";
        // Checks in two days ago and checks out today, with day prices 288 and 300. That gives 2
        // room nights and 288 + 300 = 588 for its channel.
        backend.state.list("orders").add(JSON.parseObject(String.format(order, 3, "{name:'携程'}", 3, day(-2), day(0), 288,
                "[{cdate:'" + day(-2) + "',price:288},{cdate:'" + day(-1) + "',price:300}]")));
        // Has no channel and no day prices, and stays from yesterday to tomorrow, so its 2 nights
        // at 200 give the 400.0 shown on the second channel row.
        backend.state.list("orders").add(JSON.parseObject(String.format(order, 1, "null", 2, day(-1), day(1), 200, "[]")));
        // Order status 0 with sub-order status 5. The report shows only two channels, so this
        // order gets no channel row.
        backend.state.list("orders").add(JSON.parseObject(String.format(order, 0, "{name:'美团'}", 5, day(-1), day(0), 500, "[]")));
    }

    private StatementActivity openReport() throws Exception {
        signIn("admin", "123456");
        // Seeding happens after sign-in and before the activity is built, so the screen's first
        // request already finds these orders.
        storeOrders();
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class,
                StatementActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "report"))).setup().get();
        waitFor(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a drawn child index, so it works only for rows that are on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static float[] bars(Activity activity) {
        List<Column> columns = ((ColumnChartView) activity.findViewById(R.id.chart_bottom)).getColumnChartData().getColumns();
        float[] bars = new float[columns.size()];
        for (int i = 0; i < bars.length; i++) {
            // Each column is read from its first value only. An example of the resulting array
            // follows in the first test.
            bars[i] = columns.get(i).getValues().get(0).getValue();
        }
        return bars;
    }

    @Test
    public void reportOfTheLastWeekShowsTheStoredOrdersByDayAndChannel() throws Exception {
        StatementActivity activity = openReport();
        assertEquals(day(-6), ((TextView) activity.findViewById(R.id.start_date)).getText().toString());
        RecyclerView channels = (RecyclerView) activity.findViewById(R.id.channel_order_list);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("携程", text(channels, 0, R.id.channel_name));
        assertEquals("1单", text(channels, 0, R.id.order_num));
        assertEquals("2间夜", text(channels, 0, R.id.checkin_num));
        // For the first channel the amount is the sum of its day prices, 588, not the room price
        // of 288 times its two nights.
        assertEquals("¥588.0", text(channels, 0, R.id.room_price));
        assertEquals("散客", text(channels, 1, R.id.channel_name));
        assertEquals("¥400.0", text(channels, 1, R.id.room_price));
        // The seven columns run from day(-6) to today. Order one covers nights -2 and -1, and
        // order two covers -1 and 0, which gives 1, 2, 1 in the last three columns.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 1.0, 2.0, 1.0]", java.util.Arrays.toString(bars(activity)));
        List<PointValue> line = ((LineChartView) activity.findViewById(R.id.chart_top)).getLineChartData().getLines().get(0).getValues();
        assertEquals(7, line.size());
        // Point 5 is yesterday and point 6 is today.
        assertEquals(500f, line.get(5).getY(), 0.001f);
        assertEquals(200f, line.get(6).getY(), 0.001f);
    }

    private static void pick(AppCompatActivity activity, int viewId, String date) {
        activity.findViewById(viewId).performClick();
        // Idling lets the picker's fragment attach. The loop then keeps the last added dialog
        // fragment that is still attached.
        idle();
        DatePickerDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                dialog = (DatePickerDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        // The date string is parsed with DATE_FORMAT and set in milliseconds before the positive
        // button confirms it.
        dialog.date(DateUtil.fmtStrToDate(date, DateUtil.DATE_FORMAT).getTime());
        dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aRangeWithoutOrdersShowsNoChannelsAndAReversedRangeIsNotAsked() throws Exception {
        StatementActivity activity = openReport();
        RecyclerView channels = (RecyclerView) activity.findViewById(R.id.channel_order_list);
        pick(activity, R.id.start_date, "2016-01-01");
        // Changing only the start date sends a query from that day to today, and this wait is what
        // proves it.
        waitFor(() -> replied("from=2016-01-01&to=" + day(0)));
        pick(activity, R.id.to_date, "2016-01-07");
        waitFor(() -> channels.getAdapter().getItemCount() == 0);
        // No orders fall in the early January week, so every one of the seven columns is zero.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", java.util.Arrays.toString(bars(activity)));
        int calls = backend.calls().size();
        // A start date after the chosen end of 2016-01-07 only toasts, and the unchanged call
        // count shows no request went out.
        pick(activity, R.id.start_date, "2016-02-01");
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls().size());
    }

    @Test
    public void operatingRecordsListTheInnsOperationsNewestFirst() throws Exception {
        signIn("admin", "123456");
        // Adding a room type through the backend gives the records list a fresh entry, which
        // should come first.
        post(Constants.ROOMTYPE_SAVE_UPDATE + "?" + SessionStore.getQueryString(app()),
                "name=" + URLEncoder.encode("标准间", "UTF-8") + "&normalPrice=199");
        OperatingRecordActivity activity = Robolectric.buildActivity(OperatingRecordActivity.class,
                OperatingRecordActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "records"))).setup().get();
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.record_list);
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        // Four records in all. The first is the room-type addition, and the second is a login
        // record.
        assertEquals(4, records.getAdapter().getItemCount());
        assertEquals("王店长", text(records, 0, R.id.operater_name));
        assertEquals("新增房型：\r\n标准间，平日价199元", text(records, 0, R.id.log_content));
        assertTrue(text(records, 1, R.id.log_content).startsWith("登录：\r\n"));
        // Re-binding every row must draw the same newest record again at the top.
        records.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals("新增房型：\r\n标准间，平日价199元", text(records, 0, R.id.log_content));
    }

    @Test
    public void theReportIsRebuiltAfterARotationWithOneChart() throws Exception {
        signIn("admin", "123456");
        ActivityController<StatementActivity> controller = Robolectric.buildActivity(StatementActivity.class,
                StatementActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "report"))).setup();
        // recreate destroys and rebuilds the activity as a configuration change would. Afterwards
        // the fragment manager must hold exactly one fragment, not a second copy.
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
