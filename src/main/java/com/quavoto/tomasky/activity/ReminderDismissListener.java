/*
 * Handles a click on a SweetAlertDialog button by dismissing that same dialog, keeping the
 * RoomListResponseListener given at construction in a field.
 */
package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class ReminderDismissListener implements SweetAlertDialog.OnSweetClickListener
{
    final RoomListResponseListener listener;

    ReminderDismissListener(RoomListResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog)
    {
        sweetAlertDialog.dismiss();
    }
}
