/*
 * Tests the customer list, detail and SMS screens, the incoming-call popup service and the
 * background customer sync against the backend that AppTest starts. Each test calls signIn first,
 * so the session store already holds a user, an inn and a FIS session before any screen or service
 * runs. openList also grants the call, SMS and phone-state permissions and waits for the first
 * page of rows. The sync test skips the screens and reads the local customer table directly
 * through rows.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.ClienteleDetailActivity;
import com.quavoto.tomasky.activity.ClienteleInformationActivity;
import com.quavoto.tomasky.activity.SendMessageActivity;
import com.quavoto.tomasky.database.CustomerDbHelper;
import com.quavoto.tomasky.service.CustomerInfoService;
import com.quavoto.tomasky.service.PhoneStatusListener;
import com.rey.material.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import stub.backend.State;

/** The customer list, detail, call and SMS; the incoming-call popup; the customer sync. */
public class CustomersTest extends AppTest {

    private ClienteleInformationActivity openList() throws Exception {
        signIn("admin", "123456");
        // The permissions are granted before anything is built, so any check the screens or
        // services make already sees them.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(app(), ClienteleInformationActivity.class).putExtra("Category", "clientele");
        ClienteleInformationActivity activity = Robolectric.buildActivity(ClienteleInformationActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.clientele_list);
        // The first page arrives through Volley, so the main looper is idled until the adapter
        // holds at least one row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.clientele_list);
        // No window lays this list out under Robolectric, and a RecyclerView binds child views
        // only on layout. The tall 4000 px box binds the whole first page, so getChildAt(0) is the
        // first row. Callers call this again after each data change, because new items are bound
        // only on the next layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void listSearchesAndCallsCustomer() throws Exception {
        ClienteleInformationActivity activity = openList();
        // page 1 of the inn's 23 customers
        assertEquals(20, list(activity).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.search_input)).setText("李芳");
        activity.findViewById(R.id.search_button).performClick();
        // The search reply replaces the rows, so the list is laid out again on every poll until
        // exactly one row is left.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        View row = list(activity).getChildAt(0);
        assertEquals("姓名：李芳", ((TextView) row.findViewById(R.id.clientele_name)).getText().toString());

        row.performClick();
        ClienteleDetailActivity detail = next(activity, ClienteleDetailActivity.class);
        assertEquals("电话：13157001111", ((TextView) detail.findViewById(R.id.clientele_phone)).getText().toString());
        detail.findViewById(R.id.phone_view).performClick();
        // Tapping the phone first shows a confirmation dialog, and the call is started only from
        // its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13157001111", call.getDataString());
    }

    @Test
    public void listLoadsTheNextPageAtItsEnd() throws Exception {
        ClienteleInformationActivity activity = openList();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.clientele_list);
        rows.measure(0, 0);
        // A 480x800 box is smaller than 20 rows, so the list has room to scroll. The fling then
        // carries it to its end.
        rows.layout(0, 0, 480, 800);
        rows.fling(0, 20000);
        waitFor(() -> {
            // Advancing the looper clock by 100 ms runs the fling's animation frames; 23 is the
            // first page of 20 plus the 3 left.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows.getAdapter().getItemCount() == 23;
        });
    }

    @Test
    public void sendsTemplateAndReportsFailedSend() throws Exception {
        ClienteleInformationActivity activity = openList();
        list(activity).getChildAt(0).findViewById(R.id.message_view).performClick();
        SendMessageActivity send = next(activity, SendMessageActivity.class);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        // messageItems is private, so it is read by reflection; the send is tried only once it is
        // non-null.
        waitFor(() -> field(send, "messageItems") != null);
        shadowOf(send).clickMenuItem(R.id.send_menu);
        assertEquals("短信内容不能为空", ShadowToast.getTextOfLatestToast());
        // With empty content the screen shows the toast and sends nothing, so the SMS shadow has
        // no last message.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        send.findViewById(R.id.message_template).performClick();
        idle();
        // The template picker is the only fragment the screen has added, so index 0 is the picker.
        DialogFragment picker = (DialogFragment) send.getSupportFragmentManager().getFragments().get(0);
        picker.getDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        idle();
        String text = ((EditText) send.findViewById(R.id.message_content)).getText().toString();
        assertEquals("您好，您预订的西湖小筑客房已为您准备好，欢迎入住！", text);

        shadowOf(send).clickMenuItem(R.id.send_menu);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(text, sms.getText());
        // the customer of the first row: the latest check-out
        assertEquals("13157012221", sms.getDestinationAddress());
        // Firing the sent PendingIntent with a generic-failure result code stands in for the
        // radio's report; after idle the app's receiver shows the expected toast.
        sms.getSentIntent().send(send, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        idle();
        assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the exact runtime class, not its superclasses, and throws
        // NoSuchFieldException if the name is absent.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void ring(Context service, String number) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The number extra is added only when non-null, so ring(service, null) sends the broadcast
        // with no number at all.
        if (number != null) broadcast.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        service.sendBroadcast(broadcast);
    }

    @Test
    public void ringFromCustomerShowsPopupAndRingWithoutNumberShowsNone() throws Exception {
        signIn("admin", "123456");
        PhoneStatusListener service = Robolectric.buildService(PhoneStatusListener.class).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        ring(service, null);
        // Before checking that no popup appeared, the test waits until every request sent so far
        // has its reply, so a late lookup cannot add a window after the assertion.
        waitFor(this::settled);
        assertEquals(0, windows.getViews().size());

        ring(service, "13157001111");
        // The popup is added through the WindowManager, and ShadowWindowManagerImpl records it in
        // getViews.
        waitFor(() -> windows.getViews().size() == 1);
        View popup = windows.getViews().get(0);
        assertEquals("李芳", ((TextView) popup.findViewById(R.id.call_name)).getText().toString());
        assertEquals("305.0", ((TextView) popup.findViewById(R.id.call_pay)).getText().toString());
    }

    private static int rows() {
        try (Cursor cursor = new CustomerDbHelper(app()).getReadableDatabase()
                .rawQuery("select count(*), count(distinct contact) from customInfo", null)) {
            cursor.moveToFirst();
            // Returns -1 when any contact appears twice, so a duplicate written by the sync keeps
            // waitFor from ever seeing 23 or 24, and the test times out. Example: 24 rows holding
            // 23 distinct contacts gives -1.
            return cursor.getInt(0) == cursor.getInt(1) ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void syncWritesChangedCustomersOnce() throws Exception {
        signIn("admin", "123456");
        Robolectric.buildService(CustomerInfoService.class).create().startCommand(0, 1);
        // 23 changed customers come in two pages
        waitFor(() -> rows() == 23);
        // A second sync, a second later, after one customer changed and one was added.
        Thread.sleep(1100);
        // Customer 2001's contact is the 13057000000 queried below. Its updatedAt is set after the
        // 1.1 s pause, so it is later than any time recorded during the first sync.
        JSONObject changed = backend.state.find("customers", "id", 2001);
        changed.put("costMoney", 500.0);
        changed.put("updatedAt", State.now());
        // The copy gets a new id and a new contact, so it counts as one more distinct customer.
        JSONObject added = (JSONObject) changed.clone();
        added.put("id", 2999);
        added.put("contact", "13057009999");
        backend.state.list("customers").add(added);
        Robolectric.buildService(CustomerInfoService.class).create().startCommand(0, 1);
        // 24 is the 23 from before plus the added one. The changed customer must be updated in
        // place, since a second row with its contact makes rows return -1.
        waitFor(() -> rows() == 24);
        try (Cursor cursor = new CustomerDbHelper(app()).getReadableDatabase()
                .rawQuery("select allCost from customInfo where contact=?", new String[]{"13057000000"})) {
            cursor.moveToFirst();
            assertEquals(500.0, cursor.getDouble(0), 0.01);
        }
    }
}
