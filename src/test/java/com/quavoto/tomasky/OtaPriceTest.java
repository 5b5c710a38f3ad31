/*
 * Checks room-price editing per OTA channel against the stub backend, through the one-day dialog
 * of RoomPriceSettingActivity and the batch form of RoomPriceEditActivity. Navigation and view
 * lookup go through static helpers on OtaTest, which open the OTA list of inn 4 and then a channel
 * by its button. Each outcome is read from the backend's stored price records through prices, so a
 * test compares exactly which room type, day and price were written.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.OtaListActivity;
import com.quavoto.tomasky.activity.RoomPriceEditActivity;
import com.quavoto.tomasky.activity.RoomPriceSettingActivity;
import com.quavoto.tomasky.utils.DateUtil;
import com.rey.material.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Room prices per OTA: one day's price, and new prices over a range and weekdays. */
public class OtaPriceTest extends AppTest {

    /** The account's stored price records, as "otaRoomTypeId date price". */
    private List<String> prices(String accountId) {
        // Skips records flagged old, so only current prices count; entries keep the order in which
        // the state returns them.
        List<String> prices = new ArrayList<>();
        for (Object item : backend.state.where("otaPriceRecords", "accountId", accountId)) {
            JSONObject record = (JSONObject) item;
            if (!record.getBooleanValue("old")) prices.add(record.getString("otaRoomTypeId") + " " + record.getString("date") + " " + record.getString("sellingPrice"));
        }
        return prices;
    }

    /** The batch price screen of the OTA behind the button, opened from the inn's OTA list. */
    private static RoomPriceEditActivity batch(int otaButton) throws Exception {
        // Chains OtaTest's helpers: the OTA list of inn 4, the channel's price-setting screen,
        // then its batch screen.
        return OtaTest.batch(OtaTest.openOta(OtaTest.openOtaList(4), otaButton, RoomPriceSettingActivity.class), RoomPriceEditActivity.class);
    }

    @Test
    public void aDaysPriceIsChangedAndShownAfterReload() throws Exception {
        OtaListActivity list = OtaTest.openOtaList(4);
        RoomPriceSettingActivity prices = OtaTest.openOta(list, R.id.xiaozhan_button, RoomPriceSettingActivity.class);
        // Each cell shows its price after the yuan sign; the first day starts at 268.
        assertEquals("￥268", OtaTest.cell(prices, 0, R.id.tv_roomprice));
        OtaTest.cells(prices).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        Dialog dialog = OtaTest.dialog(prices);
        ((EditText) dialog.findViewById(R.id.price_edit)).setText("399");
        dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
        // The first cell is checked only once it shows the new price, after the reload; the second
        // day keeps 268, and account 5101 has exactly one current record, for room type 61011
        // today.
        waitFor(() -> "￥399".equals(OtaTest.cell(prices, 0, R.id.tv_roomprice)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("￥268", OtaTest.cell(prices, 1, R.id.tv_roomprice));
        assertEquals(java.util.Collections.singletonList("61011 " + OtaTest.TODAY + " 399"), prices("5101"));
    }

    @Test
    public void aWeekOfWeekendPricesReachesEveryRoomTypeWithTheSameChannelId() throws Exception {
        RoomPriceEditActivity edit = batch(R.id.qunaer_button);
        ((EditText) OtaTest.row(edit, 0, R.id.price_edit)).setText("520");
        edit.findViewById(R.id.all_selected_but).performClick();
        edit.findViewById(R.id.zhouliu_but).performClick();
        edit.findViewById(R.id.zhouri_but).performClick();
        // The range ends 6 days after today, and the two weekday buttons limit it to the days
        // DateUtil numbers 6 and 7.
        OtaTest.endIn(edit, 6);
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        List<String> expected = new ArrayList<>();
        // Two records are expected for each matching day, one per room type 61071 and 61072, both
        // at 520; both lists are sorted, since only the set of records matters.
        for (String day : DateUtil.getNextDays(OtaTest.TODAY, 6)) {
            if (DateUtil.getWeekOfDate(day) == 6 || DateUtil.getWeekOfDate(day) == 7) {
                expected.add("61071 " + day + " 520");
                expected.add("61072 " + day + " 520");
            }
        }
        List<String> stored = prices("5107");
        java.util.Collections.sort(expected);
        java.util.Collections.sort(stored);
        assertEquals(expected, stored);
    }

    @Test
    public void aRowViewHandedToAnotherRowKeepsEachRowsPrice() throws Exception {
        RoomPriceEditActivity edit = batch(R.id.xiaozhan_button);
        ((EditText) OtaTest.row(edit, 1, R.id.price_edit)).setText("520");
        // as a scroll does, the first row's view is bound to the second row
        RecyclerView rows = (RecyclerView) edit.findViewById(R.id.room_type_list);
        // Rebinds row 0's view holder to position 1; the save must still store only row 1's price,
        // for room type 61012, and nothing for row 0.
        rows.getAdapter().bindViewHolder(rows.findViewHolderForAdapterPosition(0), 1);
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(java.util.Collections.singletonList("61012 " + OtaTest.TODAY + " 520"), prices("5101"));
    }

    @Test
    public void anEmptyPriceIsNotSent() throws Exception {
        OtaListActivity list = OtaTest.openOtaList(4);
        RoomPriceSettingActivity prices = OtaTest.openOta(list, R.id.xiecheng_button, RoomPriceSettingActivity.class);
        OtaTest.cells(prices).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        // Confirming the day dialog with the price left empty is followed by a batch save with no
        // prices, which a toast refuses while the screen stays open; no create_update_price_record
        // call was made by either.
        OtaTest.dialog(prices).findViewById(Dialog.ACTION_POSITIVE).performClick();
        RoomPriceEditActivity edit = OtaTest.batch(prices, RoomPriceEditActivity.class);
        edit.findViewById(R.id.save).performClick();
        idle();
        assertEquals("你需要至少填写一个价格内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(backend.calls().toString().contains("create_update_price_record"));
    }
}
