/*
 * Closes the dialog held in the activity's field when the failure alert's confirm button is
 * pressed, and ignores the clicked instance passed in.
 */
package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class DealWithOrderFailDialogConfirmListener
  implements SweetAlertDialog.OnSweetClickListener
{
  final DealWithOrderActivity.MyHandler handler;
  
  DealWithOrderFailDialogConfirmListener(DealWithOrderActivity.MyHandler handler)
  {
    this.handler = handler;
  }
  
  public void onClick(SweetAlertDialog sweetDialog)
  {
    this.handler.activity.dialog.dismiss();
  }
}
