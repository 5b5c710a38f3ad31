/*
 * Fills the view fields of a CheckInOrCheckoutActivity from a layout source and empties them
 * again. bind looks up twenty ids through the Finder, which lets the same code serve any source
 * kind the Finder understands, and writes each cast result straight into the target's field.
 * unbind then sets those same twenty fields to null. The two methods share only the target object,
 * and unbind is meant to follow a bind on that same target. Because another class writes these
 * fields directly, every bound field in the activity must be reachable from this package.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import com.quavoto.tomasky.R;

/**
 * Binds every view field of CheckInOrCheckoutActivity from the given source and clears them all again
 * in unbind.
 */
public class CheckInOrCheckoutActivity$$ViewBinder<T extends CheckInOrCheckoutActivity>
        implements ViewBinder<T> {

    /**
     * Each line takes the same two steps. findRequiredView locates the id in source and fails with
     * the quoted field description instead of returning null. castView then checks that the view
     * has the field's type and reports the same description on a mismatch. The first id that is
     * missing or has the wrong type stops binding, which leaves earlier fields set and later ones
     * untouched.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.dateView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.date_view, "field 'dateView'"), R.id.date_view, "field 'dateView'");
        target.otherPriceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.other_price_layout, "field 'otherPriceLayout'"), R.id.other_price_layout, "field 'otherPriceLayout'");
        target.paidDeposit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.paid_deposit, "field 'paidDeposit'"), R.id.paid_deposit, "field 'paidDeposit'");
        target.xinReminds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xin_reminds, "field 'xinReminds'"), R.id.xin_reminds, "field 'xinReminds'");
        target.orderTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_money, "field 'orderTotalMoney'"), R.id.order_total_money, "field 'orderTotalMoney'");
        target.orderPaidMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_paid_money, "field 'orderPaidMoney'"), R.id.order_paid_money, "field 'orderPaidMoney'");
        target.neededPaid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.needed_paid, "field 'neededPaid'"), R.id.needed_paid, "field 'neededPaid'");
        target.neededPaidTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.needed_paid_title, "field 'neededPaidTitle'"), R.id.needed_paid_title, "field 'neededPaidTitle'");
        target.otherPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_price, "field 'otherPrice'"), R.id.other_price, "field 'otherPrice'");
        target.payRoomPriceChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_room_price_channel, "field 'payRoomPriceChannel'"), R.id.pay_room_price_channel, "field 'payRoomPriceChannel'");
        target.payDepositChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_deposit_channel, "field 'payDepositChannel'"), R.id.pay_deposit_channel, "field 'payDepositChannel'");
        target.selectedDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.selected_date, "field 'selectedDate'"), R.id.selected_date, "field 'selectedDate'");
        target.depositText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deposit_text, "field 'depositText'"), R.id.deposit_text, "field 'depositText'");
        // EditText here is the platform widget, so the views at paying_room_price and
        // return_deposit must be EditText or a subclass of it.
        target.payingRoomPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.paying_room_price, "field 'payingRoomPrice'"), R.id.paying_room_price, "field 'payingRoomPrice'");
        target.returnDeposit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.return_deposit, "field 'returnDeposit'"), R.id.return_deposit, "field 'returnDeposit'");
        // Spinner and Button are the com.rey.material widgets imported above, so the layout must
        // declare those classes at spinner_deposit, spinner_room_price, button1 and button2. A
        // platform Spinner or Button at those ids fails the cast.
        target.spinnerDeposit = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_deposit, "field 'spinnerDeposit'"), R.id.spinner_deposit, "field 'spinnerDeposit'");
        target.spinnerRoomPrice = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_room_price, "field 'spinnerRoomPrice'"), R.id.spinner_room_price, "field 'spinnerRoomPrice'");
        target.orderRoomList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_room_list, "field 'orderRoomList'"), R.id.order_room_list, "field 'orderRoomList'");
        target.button1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button1, "field 'button1'"), R.id.button1, "field 'button1'");
        target.button2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button2, "field 'button2'"), R.id.button2, "field 'button2'");
    }

    /**
     * Clears, one line per field, the same twenty fields that bind sets, so the target keeps no
     * views after unbinding. A field added to bind needs a matching null here, or it outlives the
     * unbind.
     */
    @Override
    public void unbind(T target) {
        target.dateView = null;
        target.otherPriceLayout = null;
        target.paidDeposit = null;
        target.xinReminds = null;
        target.orderTotalMoney = null;
        target.orderPaidMoney = null;
        target.neededPaid = null;
        target.neededPaidTitle = null;
        target.otherPrice = null;
        target.payRoomPriceChannel = null;
        target.payDepositChannel = null;
        target.selectedDate = null;
        target.depositText = null;
        target.payingRoomPrice = null;
        target.returnDeposit = null;
        target.spinnerDeposit = null;
        target.spinnerRoomPrice = null;
        target.orderRoomList = null;
        target.button1 = null;
        target.button2 = null;
    }
}
