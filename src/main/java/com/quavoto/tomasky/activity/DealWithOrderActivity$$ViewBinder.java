/*
 * Wires the order-handling screen's views into the fields of a DealWithOrderActivity and clears
 * them again. bind looks up each field's view by resource id in the given source and casts it to
 * the field's type: three RecyclerViews, three Buttons, two Spinners, four EditTexts and nine
 * TextViews. unbind sets the same fields back to null. bind has to run before any listener in this
 * package reads these fields, and after unbind those reads find null.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import com.quavoto.tomasky.R;

public class DealWithOrderActivity$$ViewBinder<T extends DealWithOrderActivity>
        implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout without the id makes ButterKnife throw, and
        // castView throws when the view is not of the cast type. The quoted field description only
        // names the field in that error message.
        target.guestList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.guest_list, "field 'guestList'"), R.id.guest_list, "field 'guestList'");
        target.addGuest = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_guest, "field 'addGuest'"), R.id.add_guest, "field 'addGuest'");
        target.selectChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_channel, "field 'selectChannel'"), R.id.select_channel, "field 'selectChannel'");
        target.orderNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'"), R.id.order_number, "field 'orderNumber'");
        target.roomList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.room_list, "field 'roomList'"), R.id.room_list, "field 'roomList'");
        target.goodsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'"), R.id.goods_list, "field 'goodsList'");
        target.addGoods = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'"), R.id.add_goods, "field 'addGoods'");
        target.addRoom = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_room, "field 'addRoom'"), R.id.add_room, "field 'addRoom'");
        target.orderTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_money, "field 'orderTotalMoney'"), R.id.order_total_money, "field 'orderTotalMoney'");
        target.orderPaidMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_paid_money, "field 'orderPaidMoney'"), R.id.order_paid_money, "field 'orderPaidMoney'");
        target.paidDeposit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.paid_deposit, "field 'paidDeposit'"), R.id.paid_deposit, "field 'paidDeposit'");
        target.neededPaid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.needed_paid, "field 'neededPaid'"), R.id.needed_paid, "field 'neededPaid'");
        target.spinnerRoomPrice = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_room_price, "field 'spinnerRoomPrice'"), R.id.spinner_room_price, "field 'spinnerRoomPrice'");
        target.orderRoomPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.order_room_price, "field 'orderRoomPrice'"), R.id.order_room_price, "field 'orderRoomPrice'");
        target.orderRoomChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_room_channel, "field 'orderRoomChannel'"), R.id.order_room_channel, "field 'orderRoomChannel'");
        target.spinnerDeposit = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_deposit, "field 'spinnerDeposit'"), R.id.spinner_deposit, "field 'spinnerDeposit'");
        target.orderDepositPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.order_deposit_price, "field 'orderDepositPrice'"), R.id.order_deposit_price, "field 'orderDepositPrice'");
        target.orderDepositChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_deposit_channel, "field 'orderDepositChannel'"), R.id.order_deposit_channel, "field 'orderDepositChannel'");
        target.dateReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date_reminder, "field 'dateReminder'"), R.id.date_reminder, "field 'dateReminder'");
        // The remindContent field is looked up by the remarks id, not by an id of its own name, so
        // renaming either side means changing this line.
        target.remindContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.remarks, "field 'remindContent'"), R.id.remarks, "field 'remindContent'");
        target.xinReminds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xin_reminds, "field 'xinReminds'"), R.id.xin_reminds, "field 'xinReminds'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, in the same order, so a view kept in one of them
        // after unbind is no longer held through the activity.
        target.guestList=null;
        target.addGuest=null;
        target.selectChannel=null;
        target.orderNumber=null;
        target.roomList=null;
        target.goodsList=null;
        target.addGoods=null;
        target.addRoom=null;
        target.orderTotalMoney=null;
        target.orderPaidMoney=null;
        target.paidDeposit=null;
        target.neededPaid=null;
        target.spinnerRoomPrice=null;
        target.orderRoomPrice=null;
        target.orderRoomChannel=null;
        target.spinnerDeposit=null;
        target.orderDepositPrice=null;
        target.orderDepositChannel=null;
        target.dateReminder=null;
        target.remindContent=null;
        target.xinReminds=null;
    }
}
