/*
 * Connects OrderDetailActivity's view fields to the views of its layout for ButterKnife. bind
 * looks up each id in the source handed to the Finder, checks its type and assigns it straight to
 * the target's field, so those fields can't be private in the activity. unbind sets the same
 * fields back to null so the target stops holding those views. Each id is looked up once, in a
 * fixed order, and both methods cover the same fields.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

/**
 * Binds every view field of OrderDetailActivity from the given source and clears them all again
 * in unbind.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity>
        implements ViewBinder<T> {

    /**
     * Every lookup is required: if an id is absent from the source, findRequiredView fails with an
     * error naming the field from the given description, and castView does the same when the view
     * isn't of the field's type. Binding stops at the first such failure, leaving the fields after
     * it unset.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.neededPaid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.needed_paid, "field 'neededPaid'"), R.id.needed_paid, "field 'neededPaid'");
        target.paidDeposit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.paid_deposit, "field 'paidDeposit'"), R.id.paid_deposit, "field 'paidDeposit'");
        target.orderPaidMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_paid_money, "field 'orderPaidMoney'"), R.id.order_paid_money, "field 'orderPaidMoney'");
        target.orderTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_money, "field 'orderTotalMoney'"), R.id.order_total_money, "field 'orderTotalMoney'");
        target.orderCommission = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_commission, "field 'orderCommission'"), R.id.order_commission, "field 'orderCommission'");
        target.orderChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_channel, "field 'orderChannel'"), R.id.order_channel, "field 'orderChannel'");
        target.userOrderId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_order_id, "field 'userOrderId'"), R.id.user_order_id, "field 'userOrderId'");
        target.remindContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remind_content, "field 'remindContent'"), R.id.remind_content, "field 'remindContent'");
        target.remindDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remind_date, "field 'remindDate'"), R.id.remind_date, "field 'remindDate'");
        target.userCardId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_card_id, "field 'userCardId'"), R.id.user_card_id, "field 'userCardId'");
        target.userPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.xinReminds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xin_reminds, "field 'xinReminds'"), R.id.xin_reminds, "field 'xinReminds'");
        // The two lists are RecyclerViews; bind only finds them and sets neither an adapter nor a
        // layout manager.
        target.orderGoodList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_good_list, "field 'orderGoodList'"), R.id.order_good_list, "field 'orderGoodList'");
        target.orderRoomList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_room_list, "field 'orderRoomList'"), R.id.order_room_list, "field 'orderRoomList'");
        target.cardIdLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_id_layout, "field 'cardIdLayout'"), R.id.card_id_layout, "field 'cardIdLayout'");
        target.orderLayoutRemind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_layout_remind, "field 'orderLayoutRemind'"), R.id.order_layout_remind, "field 'orderLayoutRemind'");
        target.orderIdLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_id_layout, "field 'orderIdLayout'"), R.id.order_id_layout, "field 'orderIdLayout'");
        // The five action buttons and addGoods are the Material library's Button, so the layout
        // must declare views of that class or a subclass for the cast to pass.
        target.button1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button1, "field 'button1'"), R.id.button1, "field 'button1'");
        target.button2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button2, "field 'button2'"), R.id.button2, "field 'button2'");
        target.button3 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button3, "field 'button3'"), R.id.button3, "field 'button3'");
        target.button4 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button4, "field 'button4'"), R.id.button4, "field 'button4'");
        target.button5 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button5, "field 'button5'"), R.id.button5, "field 'button5'");
        target.addGoods = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'"), R.id.add_goods, "field 'addGoods'");
    }

    @Override
    public void unbind(T target) {
        target.neededPaid = null;
        target.paidDeposit = null;
        target.orderPaidMoney = null;
        target.orderTotalMoney = null;
        target.orderCommission = null;
        target.orderChannel = null;
        target.userOrderId = null;
        target.remindContent = null;
        target.remindDate = null;
        target.userCardId = null;
        target.userPhone = null;
        target.userName = null;
        target.xinReminds = null;
        target.orderGoodList = null;
        target.orderRoomList = null;
        target.cardIdLayout = null;
        target.orderLayoutRemind = null;
        target.orderIdLayout = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.addGoods = null;
    }
}
