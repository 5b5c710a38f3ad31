/*
 * Binds the nine view fields of ClienteleDetailActivity from its layout and clears them again.
 * bind looks up each id through the Finder in the order the fields are declared and assigns each
 * result to the matching field on the target. unbind sets the same nine fields to null, so the
 * target holds no view references afterwards. bind must run after the content view exists, which
 * is why ClienteleDetailActivity.initLayout calls ButterKnife.bind right after setContentView.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class ClienteleDetailActivity$$ViewBinder<T extends ClienteleDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id instead of leaving the field null, so every id below
   * must exist in activity_clientele_detail. Each castView target type must also agree with the
   * field's declared type: TextView for the text fields and ImageView for phoneView and
   * messageView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Each field uses two finder calls with the same id and description: findRequiredView on
    // source, then castView on the returned view. The quoted text must name the field it sets.
    View view;
    // source is the object the Finder searches for views; here it is the activity passed in
    // through ButterKnife.bind(this).
    view = finder.findRequiredView(source, R.id.clientele_name, "field 'clienteleName'");
    target.clienteleName = finder.castView(view, R.id.clientele_name, "field 'clienteleName'");
    view = finder.findRequiredView(source, R.id.clientele_phone, "field 'clientelePhone'");
    target.clientelePhone = finder.castView(view, R.id.clientele_phone, "field 'clientelePhone'");
    view = finder.findRequiredView(source, R.id.phone_view, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone_view, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.clientele_nation, "field 'clienteleNation'");
    target.clienteleNation = finder.castView(view, R.id.clientele_nation, "field 'clienteleNation'");
    view = finder.findRequiredView(source, R.id.clientele_card_no, "field 'clienteleCardNo'");
    target.clienteleCardNo = finder.castView(view, R.id.clientele_card_no, "field 'clienteleCardNo'");
    view = finder.findRequiredView(source, R.id.clientele_birthday, "field 'clienteleBirthday'");
    target.clienteleBirthday = finder.castView(view, R.id.clientele_birthday, "field 'clienteleBirthday'");
    view = finder.findRequiredView(source, R.id.clientele_lastcheckout, "field 'clienteleLastCheckout'");
    target.clienteleLastCheckout = finder.castView(view, R.id.clientele_lastcheckout, "field 'clienteleLastCheckout'");
    view = finder.findRequiredView(source, R.id.clientele_total_money, "field 'clienteleTotalMoney'");
    target.clienteleTotalMoney = finder.castView(view, R.id.clientele_total_money, "field 'clienteleTotalMoney'");
  }

  /**
   * unbind must clear every field that bind sets, so a field added to bind needs a matching null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.clienteleName = null;
    target.clientelePhone = null;
    target.phoneView = null;
    target.messageView = null;
    target.clienteleNation = null;
    target.clienteleCardNo = null;
    target.clienteleBirthday = null;
    target.clienteleLastCheckout = null;
    target.clienteleTotalMoney = null;
  }
}
