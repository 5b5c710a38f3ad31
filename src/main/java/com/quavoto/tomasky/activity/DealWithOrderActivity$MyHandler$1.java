package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class DealWithOrderActivity$MyHandler$1
  implements SweetAlertDialog.OnSweetClickListener
{
  final DealWithOrderActivity.MyHandler handler;
  
  DealWithOrderActivity$MyHandler$1(DealWithOrderActivity.MyHandler handler)
  {
    this.handler = handler;
  }
  
  /**
   * Dismisses the activity's own dialog field, not the SweetAlertDialog passed to the callback.
   */
  public void onClick(SweetAlertDialog sweetDialog)
  {
    this.handler.activity.dialog.dismiss();
  }
}
