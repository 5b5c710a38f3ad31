/*
 * Tests the OTA channel screens under Robolectric against the backend that AppTest provides.
 * openOtaList signs in, fetches the inn's OTAs, keeps the eligible ones and starts the list
 * screen. openOta taps one channel and waits for its grid to load. Each change is checked twice:
 * in the redrawn cells, and in the stored day that day() reads back from the backend. batch and
 * endIn drive the bulk screens, so a test goes from the list, to a channel screen, and optionally
 * on to a bulk screen.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.BatchChangeOpenRoomActivity;
import com.quavoto.tomasky.activity.BatchChangeRoomNumActivity;
import com.quavoto.tomasky.activity.OtaListActivity;
import com.quavoto.tomasky.activity.RoomNumSettingActivity;
import com.quavoto.tomasky.activity.RoomSetNumActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** OTA channels: opening and closing rooms, and room counts, one day and in bulk. */
public class OtaTest extends AppTest {

    /**
     * Computed once when the class loads, so every backend query and date-picker offset in a run
     * counts from the same day, even if the run crosses midnight.
     */
    static final String TODAY = DateUtil.dateFormat(new Date());

    /** The OTA list screen as home cell 3 or 4 opens it: the inn's OTAs the home screen keeps. */
    static OtaListActivity openOtaList(int position) throws Exception {
        signIn("admin", "123456");
        // Puts a fixed width of 1080 into the same preferences store the session uses, before any
        // screen is built, so code that reads that key gets a set value in every run.
        app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE).edit().putInt(SessionStore.screenWidthKey, 1080).commit();
        OtaListEntity entity = JSON.parseObject(get(Constants.GET_OTAS + "?" + SessionStore.getFisQueryString(app())), OtaListEntity.class);
        ArrayList<OtaListEntity.OtaListBean> otas = new ArrayList<>();
        // Keeps an OTA only when all three checks pass: its id is one of the six listed, it has an
        // account id, and its status is 3. For example, id 101 with status 2 is dropped, and so is
        // id 102 with a null account.
        for (OtaListEntity.OtaListBean ota : entity.getOtaList()) {
            if (java.util.Arrays.asList(101, 102, 106, 107, 108, 111).contains(ota.getOtaId()) && ota.getAccountId() != null && ota.getStatus() == 3) {
                otas.add(ota);
            }
        }
        // Position 3 picks the "ota_rooms" category and any other position picks "ota_prices". The
        // position also travels in the intent. Every test here passes 3.
        OtaListActivity list = Robolectric.buildActivity(OtaListActivity.class, OtaListActivity.getStartIntent(app(),
                QuizDatabaseHelper.getCategory(app(), position == 3 ? "ota_rooms" : "ota_prices"), otas, position)).setup().get();
        // An enabled xiecheng_button is taken as the sign that the list has finished loading, so
        // callers can click any channel button right away.
        waitFor(() -> list.findViewById(R.id.xiecheng_button).isEnabled());
        return list;
    }

    /** Taps an OTA on the list and answers the screen it opens once its grid has loaded. */
    static <T extends Activity> T openOta(OtaListActivity list, int button, Class<T> type) throws Exception {
        // next answers the activity this click started, as the given type. The wait then requires
        // both an adapter and at least one drawn child, because cell() reads child views, not
        // adapter items.
        list.findViewById(button).performClick();
        T screen = next(list, type);
        waitFor(() -> cells(screen).getAdapter() != null && cells(screen).getChildCount() > 0);
        return screen;
    }

    /**
     * Both channel screens draw their day cells into the same gv_state grid, so these helpers work
     * for either screen.
     */
    static GridView cells(Activity screen) {
        return (GridView) screen.findViewById(R.id.gv_state);
    }

    /** The text of a grid cell (its view id) once the reload after a change has drawn it. */
    static String cell(Activity screen, int index, int id) {
        // The index is a child index among drawn views. It matches the adapter position only while
        // the grid sits at its top, and a row that is not laid out gives null here.
        return ((TextView) cells(screen).getChildAt(index).findViewById(id)).getText().toString();
    }

    /** The OTA room type's day as the backend holds it. */
    static JSONObject day(String accountId, int row, int day) throws Exception {
        // Asks for 20 days from TODAY for one account. row picks the room type in "list", and day
        // is the offset into that type's roomDetail, so day("5118", 0, 1) is tomorrow for the
        // first room type.
        String url = Constants.GET_OTA_ROOM_TYPE + "?" + SessionStore.getFisQueryString(app()) + "&from=" + TODAY
                + "&to=" + DateUtil.addDate(TODAY, 20) + "&accountId=" + accountId;
        return JSON.parseObject(get(url)).getJSONArray("list").getJSONObject(row).getJSONArray("roomDetail").getJSONObject(day);
    }

    /** The rey dialog the screen shows last. */
    static Dialog dialog(AppCompatActivity activity) {
        // Idling first lets a dialog that was posted by a click attach its fragment. The loop then
        // walks from the end, so the newest dialog fragment wins, for example a date picker opened
        // over an earlier dialog.
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                return (Dialog) ((DialogFragment) fragments.get(i)).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Opens the screen's batch menu and answers the batch screen it starts. */
    static <T extends Activity> T batch(AppCompatActivity screen, Class<T> type) {
        // The menu item is handed straight to onOptionsItemSelected, so no menu has to be
        // inflated. Only its id matters.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.piliang_menu));
        return next(screen, type);
    }

    /** Sets the end of a batch screen's date range to days from today. */
    static void endIn(AppCompatActivity batch, int days) {
        // The date picker is fetched as the newest dialog, set to TODAY plus days, and confirmed.
        // The closing idle lets the chosen date reach the screen. endIn(batch, 2) ends the range
        // two days after today.
        batch.findViewById(R.id.to_date).performClick();
        com.rey.material.app.DatePickerDialog picker = (com.rey.material.app.DatePickerDialog) dialog(batch);
        picker.date(DateUtil.dateStrToMills(DateUtil.addDate(TODAY, days)));
        picker.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition answers null for a row that is not bound, so position must
     * be a row the list has already laid out.
     */
    static android.view.View row(Activity batch, int position, int id) {
        return ((RecyclerView) batch.findViewById(R.id.room_type_list)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void closingARoomTypeForADayIsStoredAndShownAfterReload() throws Exception {
        OtaListActivity list = openOtaList(3);
        RoomNumSettingActivity rooms = openOta(list, R.id.xiecheng_button, RoomNumSettingActivity.class);
        // The room grid lists two room types for this channel. The first day cell shows 2 and 1 in
        // its two text views, and cell 14 shows the price-pending text.
        assertEquals(2, ((GridView) rooms.findViewById(R.id.gv_room)).getAdapter().getCount());
        assertEquals("2", cell(rooms, 0, R.id.textview1));
        assertEquals("1", cell(rooms, 0, R.id.textview2));
        assertEquals("价格\n待确定", cell(rooms, 14, R.id.textview1));

        // One tap on a day's room view closes that day. The wait holds until the reload draws the
        // stop-sale text.
        cells(rooms).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        waitFor(() -> "停售".equals(cell(rooms, 0, R.id.textview1)));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Backend check: today's status is CLOSE while tomorrow stays OPEN, so only the tapped day
        // changed.
        assertEquals("CLOSE", day("5118", 0, 0).getString("status"));
        assertEquals("OPEN", day("5118", 0, 1).getString("status"));
    }

    @Test
    public void settingARoomCountIsStoredAndShownAfterReload() throws Exception {
        OtaListActivity list = openOtaList(3);
        ((RadioButton) list.findViewById(R.id.expend_radio)).setChecked(true);
        RoomSetNumActivity rooms = openOta(list, R.id.xiaozhan_button, RoomSetNumActivity.class);
        cells(rooms).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        // The first tap opens the count editor. Its text is cleared before confirming, and before
        // captures the stored count beforehand.
        Dialog count = dialog(rooms);
        // An emptied count sends nothing.
        int before = day("5101", 0, 0).getIntValue("otaRoomNum");
        ((EditText) count.findViewById(R.id.num_edit)).setText("");
        count.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
        // The stored count is unchanged, so confirming an empty count sent no update.
        assertEquals(before, day("5101", 0, 0).getIntValue("otaRoomNum"));
        // Each tap flips the cell's toggle; the editor opens on every second one.
        cells(rooms).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        cells(rooms).getChildAt(0).findViewById(R.id.room_num_view).performClick();
        count = dialog(rooms);
        // add raises the editor's count, and confirming stores it. Today's stored count becomes 1
        // while tomorrow's stays at 2.
        count.findViewById(R.id.add).performClick();
        count.findViewById(Dialog.ACTION_POSITIVE).performClick();
        waitFor(() -> "1".equals(cell(rooms, 0, R.id.textview1)));
        assertEquals(1, day("5101", 0, 0).getIntValue("otaRoomNum"));
        assertEquals(2, day("5101", 0, 1).getIntValue("otaRoomNum"));
    }

    @Test
    public void bulkScreensChangeADateRangeOfEveryRoomTypeSharingTheChannelId() throws Exception {
        OtaListActivity list = openOtaList(3);
        RoomNumSettingActivity rooms = openOta(list, R.id.qunaer_button, RoomNumSettingActivity.class);
        // The open/close bulk screen lists two room types. Only row 0 is picked, and the range
        // ends two days from today.
        BatchChangeOpenRoomActivity openClose = batch(rooms, BatchChangeOpenRoomActivity.class);
        assertEquals(2, ((RecyclerView) openClose.findViewById(R.id.room_type_list)).getAdapter().getItemCount());
        row(openClose, 0, R.id.room_type_name).performClick();
        endIn(openClose, 2);
        openClose.findViewById(R.id.close).performClick();
        // The bulk screen finishes itself once the change is saved, so its finishing marks the
        // request as done.
        waitFor(openClose::isFinishing);
        // Backend rows 0 and 1 are both closed on day 2, while row 2 stays open. Day 3, one past
        // the chosen end, stays open as well, so the range end is inclusive.
        for (int row = 0; row < 3; row++) {
            assertEquals(row < 2 ? "CLOSE" : "OPEN", day("5107", row, 2).getString("status"));
        }
        assertEquals("OPEN", day("5107", 0, 3).getString("status"));

        ((RadioButton) list.findViewById(R.id.expend_radio)).setChecked(true);
        // The list screen is still running, so checking expend_radio on it turns the same channel
        // button toward the count screen.
        RoomSetNumActivity counts = openOta(list, R.id.qunaer_button, RoomSetNumActivity.class);
        BatchChangeRoomNumActivity num = batch(counts, BatchChangeRoomNumActivity.class);
        // add on list row 1 with the range ending tomorrow: stored row 2 becomes 1 on day 1, keeps
        // 2 on day 2 (past the end), and row 0 keeps 2 on day 1.
        row(num, 1, R.id.add).performClick();
        endIn(num, 1);
        num.findViewById(R.id.save).performClick();
        waitFor(num::isFinishing);
        assertEquals(1, day("5107", 2, 1).getIntValue("otaRoomNum"));
        assertEquals(2, day("5107", 2, 2).getIntValue("otaRoomNum"));
        assertEquals(2, day("5107", 0, 1).getIntValue("otaRoomNum"));
    }

    @Test
    public void bulkSaveWithNoRoomTypeChangedOnlyToasts() throws Exception {
        OtaListActivity list = openOtaList(3);
        RoomNumSettingActivity rooms = openOta(list, R.id.xiecheng_button, RoomNumSettingActivity.class);
        BatchChangeOpenRoomActivity openClose = batch(rooms, BatchChangeOpenRoomActivity.class);
        // With no room type picked, open only toasts. Both buttons stay enabled and the screen
        // does not finish.
        openClose.findViewById(R.id.open).performClick();
        idle();
        assertEquals("没有可修改的房型", ShadowToast.getTextOfLatestToast());
        assertTrue(openClose.findViewById(R.id.open).isEnabled() && openClose.findViewById(R.id.cancel).isEnabled());
        assertFalse(openClose.isFinishing());

        ((RadioButton) list.findViewById(R.id.expend_radio)).setChecked(true);
        // The count screen is opened and batched in one chain. Saving with no row changed gives
        // the same toast.
        BatchChangeRoomNumActivity num = batch(openOta(list, R.id.xiecheng_button, RoomSetNumActivity.class), BatchChangeRoomNumActivity.class);
        num.findViewById(R.id.save).performClick();
        idle();
        assertEquals("没有可修改的房型", ShadowToast.getTextOfLatestToast());
        assertTrue(num.findViewById(R.id.save).isEnabled() && num.findViewById(R.id.reset).isEnabled());
        // The backend's call log names neither endpoint, so neither empty save sent a request.
        assertFalse(backend.calls().toString().contains("open_or_close") || backend.calls().toString().contains("RoomNumChange"));
    }
}
