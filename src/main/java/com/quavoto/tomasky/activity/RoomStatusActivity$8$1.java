package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog$OnSweetClickListener;

class RoomStatusActivity$8$1
  implements SweetAlertDialog$OnSweetClickListener
{
  final RoomStatusActivity$8 this$1;

  RoomStatusActivity$8$1(RoomStatusActivity$8 param8)
  {
    this.this$1 = param8;
  }

  /**
   * Confirming only closes the notice; the empty room list is still applied by the caller.
   */
  @Override
  public void onClick(SweetAlertDialog paramSweetAlertDialog)
  {
    paramSweetAlertDialog.dismiss();
  }
}
