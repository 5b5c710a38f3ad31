/*
 * Tests the festival price screen against the backend. festivals fetches the waiting festivals the
 * way the home screen does. open hands them to the application and starts
 * AlterFestivalPriceActivity with the ota_prices category. signInWide signs in and then stores a
 * 1080 px screen width in the preferences; both are needed before the screen is built. Each test
 * then checks the date range, the grid's price cells, the toasts and what the backend stored.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.AlterFestivalPriceActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.rey.material.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Festival prices: a waiting festival's prices are changed and confirmed. */
public class FestivalTest extends AppTest {

    private static FestivalInfoEntity festivals() throws Exception {
        // The query carries the FIS session that signIn stored, so this works only after signIn.
        return JSON.parseObject(get(Constants.CHECK_FESTIVAL_INFO + "?" + SessionStore.getFisQueryString(app())), FestivalInfoEntity.class);
    }

    /** The first room type's price cell of the festival grid. */
    private static GridView firstRow(AlterFestivalPriceActivity screen) {
        // The outer grid has one child per room type, and each child's inner status_grid holds
        // that type's price cells, one per day.
        return (GridView) ((GridView) screen.findViewById(R.id.festival_status)).getChildAt(0).findViewById(R.id.status_grid);
    }

    private static String price(AlterFestivalPriceActivity screen) {
        return ((TextView) firstRow(screen).getChildAt(0).findViewById(R.id.festival_roomprice)).getText().toString();
    }

    /** Signs in and opens the festival screen as the home screen does, with what it kept from CHECK_FESTIVAL_INFO. */
    private static AlterFestivalPriceActivity open(FestivalInfoEntity waiting) {
        ((TomatoApplication) app()).setFesitvalEntity(waiting);
        AlterFestivalPriceActivity screen = Robolectric.buildActivity(AlterFestivalPriceActivity.class,
                AlterFestivalPriceActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "ota_prices"))).setup().get();
        // Runs what the activity posted during setup, so the grid and labels are filled before the
        // test reads them.
        idle();
        return screen;
    }

    private static void signInWide() throws Exception {
        signIn("admin", "123456");
        // commit writes synchronously, so the width is stored under SessionStore.screenWidthKey
        // before the screen reads it.
        app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE).edit().putInt(SessionStore.screenWidthKey, 1080).commit();
    }

    @Test
    public void aFestivalPriceIsChangedAndConfirmedAndTheFestivalNoLongerWaits() throws Exception {
        signInWide();
        FestivalInfoEntity waiting = festivals();
        // The backend starts with exactly one waiting festival.
        assertEquals(1, waiting.getFestivalList().size());
        AlterFestivalPriceActivity screen = open(waiting);
        String start = waiting.getFestivalList().get(0).getStartDate();
        // The label spans the start date to DateUtil.getEnd(start, 3).
        assertEquals(DateUtil.getStart(start) + "~" + DateUtil.getEnd(start, 3), ((TextView) screen.findViewById(R.id.festival_date)).getText().toString());
        assertEquals("268", price(screen));

        // Selecting the first day's cell switches the button to its modify label, which the next
        // assertion checks.
        firstRow(screen).performItemClick(firstRow(screen).getChildAt(0), 0, 0);
        idle();
        Button affirm = (Button) screen.findViewById(R.id.festival_affirm);
        assertEquals("修改房价", affirm.getText().toString());
        affirm.performClick();
        Dialog dialog = OtaTest.dialog(screen);
        ((EditText) dialog.findViewById(R.id.price_edit)).setText("520");
        dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
        // The change is done only when both the success toast shows and the button label is back
        // to confirm.
        waitFor(() -> "成功修改节日价格".equals(ShadowToast.getTextOfLatestToast()) && "确认房价".equals(affirm.getText().toString()));
        waitFor(() -> "520".equals(price(screen)));
        // The second day still shows 268, so only the selected cell changed.
        assertEquals("268", ((TextView) firstRow(screen).getChildAt(1).findViewById(R.id.festival_roomprice)).getText().toString());

        affirm.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("确认价格成功", ShadowToast.getTextOfLatestToast());
        // Once confirmed, the festival no longer waits, and account 5101 has a price record for
        // its start date at 520.
        assertTrue(festivals().getFestivalList().isEmpty());
        assertTrue(backend.state.where("otaPriceRecords", "accountId", 5101).stream().anyMatch(record ->
                start.equals(((JSONObject) record).getString("date")) && ((JSONObject) record).getIntValue("sellingPrice") == 520));
    }

    @Test
    public void confirmingTheLaterOfTwoFestivalsShowsTheOneLeft() throws Exception {
        signInWide();
        // The copy gets a new id and name and starts 30 days out, so it is the later of the two
        // waiting festivals, at index 1.
        JSONObject second = (JSONObject) backend.state.list("festivals").getJSONObject(0).clone();
        second.put("festivalId", 32);
        second.put("festivalName", "元旦");
        second.put("startInDays", 30);
        backend.state.list("festivals").add(second);
        FestivalInfoEntity waiting = festivals();
        assertEquals(2, waiting.getFestivalList().size());
        AlterFestivalPriceActivity screen = open(waiting);
        Spinner names = (Spinner) screen.findViewById(R.id.fesitval_spinner);
        names.setSelection(1);
        // setSelection does not deliver onItemSelected until a layout pass, so the listener is
        // called directly with position 1.
        names.getOnItemSelectedListener().onItemSelected(names, names.getSelectedView(), 1, 1);
        idle();
        String later = waiting.getFestivalList().get(1).getStartDate();
        assertEquals(DateUtil.getStart(later) + "~" + DateUtil.getEnd(later, 3), ((TextView) screen.findViewById(R.id.festival_date)).getText().toString());

        screen.findViewById(R.id.festival_affirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        String start = waiting.getFestivalList().get(0).getStartDate();
        // After the later festival is confirmed, the screen stays open and switches to the one
        // left, the earlier festival's date range.
        waitFor(() -> (DateUtil.getStart(start) + "~" + DateUtil.getEnd(start, 3)).equals(((TextView) screen.findViewById(R.id.festival_date)).getText().toString()));
        assertEquals("确认价格成功", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
