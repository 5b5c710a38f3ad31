/*
 * Wires the AccountBookActivity's view fields to the views of its layout and clears them again.
 * bind looks up each required id in the source, casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null. bind must run after the layout is
 * set, because every lookup is required. unbind is what the activity's ButterKnife.unbind call in
 * onDestroy reaches.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.widget.MyList;

/**
 * The type bound T lets bind assign the activity's package-private fields directly. The class sits
 * in the activity's own package, which that field access needs.
 */
public class AccountBookActivity$$ViewBinder<T extends AccountBookActivity> implements ViewBinder<T> {
  /**
   * One shared local holds each found view just long enough for the cast. The quoted text names
   * the field and appears in the error raised when an id is absent from the source or its view has
   * another type. A layout change that drops or retypes one of these ids therefore fails here, at
   * bind time, rather than later with a null field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_record, "field 'toolbarRecord'");
    target.toolbarRecord = finder.castView(view, R.id.toolbar_record, "field 'toolbarRecord'");
    // customList is cast to the app's MyList widget. The activity later gives it a FinanceAdapter
    // and reads clicked positions from it.
    view = finder.findRequiredView(source, R.id.custom_list, "field 'customList'");
    target.customList = finder.castView(view, R.id.custom_list, "field 'customList'");
    view = finder.findRequiredView(source, R.id.finance_total, "field 'financeTotal'");
    target.financeTotal = finder.castView(view, R.id.finance_total, "field 'financeTotal'");
    view = finder.findRequiredView(source, R.id.finance_in, "field 'financeIn'");
    target.financeIn = finder.castView(view, R.id.finance_in, "field 'financeIn'");
    view = finder.findRequiredView(source, R.id.finance_out, "field 'financeOut'");
    target.financeOut = finder.castView(view, R.id.finance_out, "field 'financeOut'");
    view = finder.findRequiredView(source, R.id.cash_in_price, "field 'cashInPrice'");
    target.cashInPrice = finder.castView(view, R.id.cash_in_price, "field 'cashInPrice'");
    view = finder.findRequiredView(source, R.id.no_cash_in, "field 'noCashIn'");
    target.noCashIn = finder.castView(view, R.id.no_cash_in, "field 'noCashIn'");
    view = finder.findRequiredView(source, R.id.cash_out_price, "field 'cashOutPrice'");
    target.cashOutPrice = finder.castView(view, R.id.cash_out_price, "field 'cashOutPrice'");
    view = finder.findRequiredView(source, R.id.no_cash_out, "field 'noCashOut'");
    target.noCashOut = finder.castView(view, R.id.no_cash_out, "field 'noCashOut'");
    view = finder.findRequiredView(source, R.id.pay_out, "field 'payOut'");
    target.payOut = finder.castView(view, R.id.pay_out, "field 'payOut'");
    // start_date and to_date are the material Buttons that open the date pickers; their text shows
    // the current range.
    view = finder.findRequiredView(source, R.id.start_date, "field 'startDateView'");
    target.startDateView = finder.castView(view, R.id.start_date, "field 'startDateView'");
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDateView'");
    target.toDateView = finder.castView(view, R.id.to_date, "field 'toDateView'");
    view = finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney'");
    target.incomeMoney = finder.castView(view, R.id.income_money, "field 'incomeMoney'");
    view = finder.findRequiredView(source, R.id.goods_tally_price, "field 'goodsTallyPrice'");
    target.goodsTallyPrice = finder.castView(view, R.id.goods_tally_price, "field 'goodsTallyPrice'");
    view = finder.findRequiredView(source, R.id.expend_goods_price, "field 'expendGoodsPrice'");
    target.expendGoodsPrice = finder.castView(view, R.id.expend_goods_price, "field 'expendGoodsPrice'");
    view = finder.findRequiredView(source, R.id.expend_money, "field 'expendMoney'");
    target.expendMoney = finder.castView(view, R.id.expend_money, "field 'expendMoney'");
    // The radio group chooses between the income and expense sides; the activity listens to its
    // checked-change events.
    view = finder.findRequiredView(source, R.id.account_book_radio, "field 'accountBookRadio'");
    target.accountBookRadio = finder.castView(view, R.id.account_book_radio, "field 'accountBookRadio'");
    view = finder.findRequiredView(source, R.id.income_room_price, "field 'incomeRoomPrice'");
    target.incomeRoomPrice = finder.castView(view, R.id.income_room_price, "field 'incomeRoomPrice'");
    view = finder.findRequiredView(source, R.id.income_deposit_price, "field 'incomeDepositPrice'");
    target.incomeDepositPrice = finder.castView(view, R.id.income_deposit_price, "field 'incomeDepositPrice'");
    view = finder.findRequiredView(source, R.id.income_tally_price, "field 'incomeTallyPrice'");
    target.incomeTallyPrice = finder.castView(view, R.id.income_tally_price, "field 'incomeTallyPrice'");
    view = finder.findRequiredView(source, R.id.income_layout, "field 'incomeLayout'");
    target.incomeLayout = finder.castView(view, R.id.income_layout, "field 'incomeLayout'");
    view = finder.findRequiredView(source, R.id.expend_room_price, "field 'expendRoomPrice'");
    target.expendRoomPrice = finder.castView(view, R.id.expend_room_price, "field 'expendRoomPrice'");
    view = finder.findRequiredView(source, R.id.expend_deposit_price, "field 'expendDepositPrice'");
    target.expendDepositPrice = finder.castView(view, R.id.expend_deposit_price, "field 'expendDepositPrice'");
    view = finder.findRequiredView(source, R.id.expend_tally_price, "field 'expendTallyPrice'");
    target.expendTallyPrice = finder.castView(view, R.id.expend_tally_price, "field 'expendTallyPrice'");
    view = finder.findRequiredView(source, R.id.expend_layout, "field 'expendLayout'");
    target.expendLayout = finder.castView(view, R.id.expend_layout, "field 'expendLayout'");
    // The activity replaces this ImageView's drawable with a frame animation right after bind. The
    // activity's loadingLayout is not set here; initView looks it up with findViewById.
    view = finder.findRequiredView(source, R.id.loading_anima, "field 'loadingAnima'");
    target.loadingAnima = finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
    view = finder.findRequiredView(source, R.id.finance_layout, "field 'financeLayout'");
    target.financeLayout = finder.castView(view, R.id.finance_layout, "field 'financeLayout'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the destroyed activity
   * keeps no reference to its views. Code that runs after this must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRecord = null;
    target.customList = null;
    target.financeTotal = null;
    target.financeIn = null;
    target.financeOut = null;
    target.cashInPrice = null;
    target.noCashIn = null;
    target.cashOutPrice = null;
    target.noCashOut = null;
    target.payOut = null;
    target.startDateView = null;
    target.toDateView = null;
    target.incomeMoney = null;
    target.goodsTallyPrice = null;
    target.expendGoodsPrice = null;
    target.expendMoney = null;
    target.accountBookRadio = null;
    target.incomeRoomPrice = null;
    target.incomeDepositPrice = null;
    target.incomeTallyPrice = null;
    target.incomeLayout = null;
    target.expendRoomPrice = null;
    target.expendDepositPrice = null;
    target.expendTallyPrice = null;
    target.expendLayout = null;
    target.loadingAnima = null;
    target.financeLayout = null;
  }
}
