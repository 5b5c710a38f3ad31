/*
 * Fills PaymentListActivity's view fields from its inflated layout and clears them again. bind
 * looks up each widget by resource id through the Finder as a required view and casts it to the
 * field's declared type, so a layout lacking any of these ids fails during binding instead of
 * later on first use. unbind sets the same fifteen fields back to null. The activity reaches both
 * through ButterKnife.bind in populate and ButterKnife.unbind in onDestroy, so binding has to
 * follow setContentView.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.quavoto.tomasky.R;

/**
 * Generic over T so the binder also serves subclasses of the activity; the fields it writes are
 * package-private, which is why it lives in the activity's package.
 */
public class PaymentListActivity$$ViewBinder<T extends PaymentListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for every lookup; the description string passed with each id names the target
    // field and is what Finder puts in its error when the view is missing or has the wrong type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view,R.id.toolbar_back, "field 'toolbarBack'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view,R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_record, "field 'toolbarRecord'");
    target.toolbarRecord = finder.castView(view,R.id.toolbar_record, "field 'toolbarRecord'");
    view = (View) finder.findRequiredView(source, R.id.begin_date, "field 'beginDateView'");
    target.beginDateView = finder.castView(view,R.id.begin_date, "field 'beginDateView'");
    view = (View) finder.findRequiredView(source, R.id.end_date, "field 'endDateView'");
    target.endDateView = finder.castView(view,R.id.end_date, "field 'endDateView'");
    view = (View) finder.findRequiredView(source, R.id.payment_list, "field 'paymentList'");
    target.paymentList = finder.castView(view,R.id.payment_list, "field 'paymentList'");
    view = (View) finder.findRequiredView(source, R.id.payment_name, "field 'paymentName'");
    target.paymentName = finder.castView(view,R.id.payment_name, "field 'paymentName'");
    view = (View) finder.findRequiredView(source, R.id.payment_type, "field 'paymentType'");
    target.paymentType = finder.castView(view,R.id.payment_type, "field 'paymentType'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view,R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.payment_total, "field 'paymentTotal'");
    target.paymentTotal = finder.castView(view,R.id.payment_total, "field 'paymentTotal'");
    view = (View) finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view,R.id.payment_money, "field 'paymentMoney'");
    view = (View) finder.findRequiredView(source, R.id.payment_order, "field 'paymentOrder'");
    target.paymentOrder = finder.castView(view,R.id.payment_order, "field 'paymentOrder'");
    view = (View) finder.findRequiredView(source, R.id.payment_record, "field 'paymentRecord'");
    target.paymentRecord = finder.castView(view,R.id.payment_record, "field 'paymentRecord'");
    view = (View) finder.findRequiredView(source, R.id.payment_radio, "field 'paymentRadio'");
    target.paymentRadio = finder.castView(view,R.id.payment_radio, "field 'paymentRadio'");
    view = (View) finder.findRequiredView(source, R.id.payment_empty, "field 'paymentEmpty'");
    target.paymentEmpty = finder.castView(view,R.id.payment_empty, "field 'paymentEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references keeps views of the destroyed layout from staying reachable through
    // the activity after onDestroy.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRecord = null;
    target.beginDateView = null;
    target.endDateView = null;
    target.paymentList = null;
    target.paymentName = null;
    target.paymentType = null;
    target.refreshLayout = null;
    target.paymentTotal = null;
    target.paymentMoney = null;
    target.paymentOrder = null;
    target.paymentRecord = null;
    target.paymentRadio = null;
    target.paymentEmpty = null;
  }
}
