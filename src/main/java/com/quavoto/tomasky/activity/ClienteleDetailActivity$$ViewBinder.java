package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * Fills the nine view fields of ClienteleDetailActivity. Those fields are package-private so this
 * binder in the same package can assign them.
 */
public class ClienteleDetailActivity$$ViewBinder<T extends ClienteleDetailActivity> implements g<T> {
  @Override public void bind(final c_2 finder, final T target, Object source) {
    // Each field uses two finder.a calls with the same id and description: the first on source,
    // the second on the returned view. The quoted text must name the field it sets.
    View view;
    view = finder.a(source, R.id.clientele_name, "field 'clienteleName'");
    target.clienteleName = finder.a(view, R.id.clientele_name, "field 'clienteleName'");
    view = finder.a(source, R.id.clientele_phone, "field 'clientelePhone'");
    target.clientelePhone = finder.a(view, R.id.clientele_phone, "field 'clientelePhone'");
    view = finder.a(source, R.id.phone_view, "field 'phoneView'");
    target.phoneView = finder.a(view, R.id.phone_view, "field 'phoneView'");
    view = finder.a(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.a(view, R.id.message_view, "field 'messageView'");
    view = finder.a(source, R.id.clientele_nation, "field 'clienteleNation'");
    target.clienteleNation = finder.a(view, R.id.clientele_nation, "field 'clienteleNation'");
    view = finder.a(source, R.id.clientele_card_no, "field 'clienteleCardNo'");
    target.clienteleCardNo = finder.a(view, R.id.clientele_card_no, "field 'clienteleCardNo'");
    view = finder.a(source, R.id.clientele_birthday, "field 'clienteleBirthday'");
    target.clienteleBirthday = finder.a(view, R.id.clientele_birthday, "field 'clienteleBirthday'");
    view = finder.a(source, R.id.clientele_lastcheckout, "field 'clienteleLastCheckout'");
    target.clienteleLastCheckout = finder.a(view, R.id.clientele_lastcheckout, "field 'clienteleLastCheckout'");
    view = finder.a(source, R.id.clientele_total_money, "field 'clienteleTotalMoney'");
    target.clienteleTotalMoney = finder.a(view, R.id.clientele_total_money, "field 'clienteleTotalMoney'");
  }

  /**
   * Nulls exactly the fields set in bind. A view added to bind needs a matching line here.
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
