/*
 * Drives the hotel setup wizard that login opens for an inn with no room types, through to the
 * home screen. click and back idle the main looper after each tap, so fragment transactions and
 * dialogs have run before the next check. top reads the wizard's current fragment, and shown finds
 * an added fragment of a given type or fails. Each step checks both the screen and the backend
 * state, and back navigation is checked to keep what each fragment showed.
 */
package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavoto.tomasky.activity.CategorySelectionActivity;
import com.quavoto.tomasky.activity.CreactHotelActivity;
import com.quavoto.tomasky.activity.CreateHotelSuccessActivity;
import com.quavoto.tomasky.activity.LoginInActivity;
import com.quavoto.tomasky.comm.BaseActivity;
import com.quavoto.tomasky.dialog.AgreementDialogFragment;
import com.quavoto.tomasky.dialog.WeekendPriceDialogFragment;
import com.quavoto.tomasky.fragment.AddRoomTypeFragment;
import com.quavoto.tomasky.fragment.ChooseHotelTypeFragment;
import com.quavoto.tomasky.fragment.CreateRoomTypeFragment;
import com.quavoto.tomasky.fragment.GuestComeFromFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HotelsTest extends AppTest {

    private static void back(BaseActivity wizard) {
        wizard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Fragment top(BaseActivity wizard) {
        return wizard.getCurrentFragment();
    }

    /** The shown dialog fragment of that type. */
    private static <T extends Fragment> T shown(BaseActivity wizard, Class<T> type) {
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** An inn without room types: logging in opens the wizard, which creates one and ends on the home screen. */
    @Test
    public void loginOfAnInnWithoutRoomTypesRunsTheWizardToTheHomeScreen() throws Exception {
        // Removing inn 1001's room types is what makes login open the wizard instead of the home
        // screen.
        backend.state.list("roomTypes").removeAll(backend.state.where("roomTypes", "innId", 1001));
        // The isFirst flag is committed before the login screen is built, so login reads it.
        app().getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
        LoginInActivity login = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login, R.id.login_button);
        // Login replies asynchronously, so the looper is idled until the login screen starts its
        // next activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        CreactHotelActivity wizard = next(login, CreactHotelActivity.class);

        // 1. the hotel type: next is enabled while a type is chosen
        assertTrue(top(wizard) instanceof ChooseHotelTypeFragment);
        GridView types = (GridView) wizard.findViewById(R.id.hotel_type);
        assertFalse(wizard.findViewById(R.id.next_button).isEnabled());
        // Choosing the second type selects its image and enables next.
        types.performItemClick(types.getChildAt(1), 1, 0);
        idle();
        assertTrue(types.getChildAt(1).findViewById(R.id.image).isSelected());
        click(wizard, R.id.next_button);

        // 2. no room types yet; create one: refused without a name, then with weekday and weekend prices
        assertTrue(top(wizard) instanceof AddRoomTypeFragment);
        waitFor(() -> wizard.findViewById(R.id.no_room_type).getVisibility() == View.VISIBLE);
        click(wizard, R.id.create_button);
        assertTrue(top(wizard) instanceof CreateRoomTypeFragment);
        click(wizard, R.id.save_button);
        assertEquals("请输入房型名称", ShadowToast.getTextOfLatestToast());
        ((EditText) wizard.findViewById(R.id.edit_room_type_name)).setText("大床房");
        ((EditText) wizard.findViewById(R.id.edit_short_name)).setText("DB");
        ((EditText) wizard.findViewById(R.id.edit_normal_price)).setText("288");
        click(wizard, R.id.weekend_price);
        WeekendPriceDialogFragment dialog = shown(wizard, WeekendPriceDialogFragment.class);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_friday)).setText("328");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_saturday)).setText("358");
        dialog.getDialog().findViewById(R.id.save_button).performClick();
        idle();
        // The weekend label lists the prices with a slash after each slot; the third slot is blank
        // because only two were filled.
        assertEquals("328 / 358 / ", ((TextView) wizard.findViewById(R.id.weekend_price)).getText().toString());
        // Nothing reaches the backend before save, so the inn still has no room types.
        assertEquals(0, backend.state.where("roomTypes", "innId", 1001).size());
        click(wizard, R.id.save_button);

        // back on the list, which shows the new room type; the backend stored it and its weekend prices
        waitFor(() -> top(wizard) instanceof AddRoomTypeFragment && ((ListView) wizard.findViewById(R.id.lv_room_type)).getCount() == 1);
        JSONObject roomType = (JSONObject) backend.state.where("roomTypes", "innId", 1001).get(0);
        assertEquals("大床房", roomType.getString("name"));
        assertEquals(288f, roomType.getFloatValue("normalPrice"), 0.001f);
        // The two weekend prices are stored as week "5" and "6" records, in that order, with the
        // prices as strings.
        assertEquals("[{\"innId\":1001,\"roomTypeId\":" + roomType.getIntValue("id") + ",\"week\":\"5\",\"price\":\"328\"},"
                        + "{\"innId\":1001,\"roomTypeId\":" + roomType.getIntValue("id") + ",\"week\":\"6\",\"price\":\"358\"}]",
                backend.state.where("weekPrices", "roomTypeId", roomType.getIntValue("id")).toJSONString());
        ListView list = (ListView) wizard.findViewById(R.id.lv_room_type);
        idle();
        assertEquals("大床房|DB", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // 3. guest channels; back steps through the fragments, which keep what they showed
        click(wizard, R.id.next_button);
        assertTrue(top(wizard) instanceof GuestComeFromFragment);
        // The guest channel list loads four channels.
        waitFor(() -> ((ListView) wizard.findViewById(R.id.lv_guest_come_from)).getCount() == 4);
        back(wizard);
        assertTrue(top(wizard) instanceof AddRoomTypeFragment);
        waitFor(() -> ((ListView) wizard.findViewById(R.id.lv_room_type)).getCount() == 1);
        back(wizard);
        assertTrue(top(wizard) instanceof ChooseHotelTypeFragment);
        // Next is still enabled, because the hotel type chosen in step 1 was kept.
        assertTrue(wizard.findViewById(R.id.next_button).isEnabled());
        click(wizard, R.id.next_button);
        waitFor(() -> ((ListView) wizard.findViewById(R.id.lv_room_type)).getCount() == 1);
        click(wizard, R.id.next_button);
        assertTrue(top(wizard) instanceof GuestComeFromFragment);

        // 4. the agreement, then finishing: the success page leads to the home screen
        click(wizard, R.id.agreement);
        AgreementDialogFragment agreement = shown(wizard, AgreementDialogFragment.class);
        assertTrue(agreement.getDialog().isShowing());
        agreement.getDialog().findViewById(R.id.close).performClick();
        idle();
        // Closing the agreement removes its fragment, so isAdded turns false.
        assertFalse(agreement.isAdded());
        click(wizard, R.id.finish_button);
        // Finishing ends the wizard and starts the success page.
        assertTrue(wizard.isFinishing());
        CreateHotelSuccessActivity success = next(wizard, CreateHotelSuccessActivity.class);
        click(success, R.id.goto_main_button);
        assertEquals(CategorySelectionActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
