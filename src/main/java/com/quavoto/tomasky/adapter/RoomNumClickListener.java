/*
 * Opens the room-number picker from the room dialog. It lists adapter.roomNames, the free rooms of
 * the chosen type.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.rey.material.app.DialogFragment;

import java.util.Arrays;

/**
 * The room number of the room dialog opens the list of the chosen type's free rooms.
 */
class RoomNumClickListener implements View.OnClickListener {

    final RoomItemDialogBuilder roomNumDialog;

    RoomNumClickListener(RoomItemDialogBuilder roomNumDialog) {
        this.roomNumDialog = roomNumDialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter is reached through the chain of dialogs and listeners that opened this
        // dialog.
        OrderHandleAdapter adapter = roomNumDialog.roomItemClickListener.roomDialog.listener.adapter;
        // Finds the room number already shown among roomNames. indexOf gives -1 when the shown
        // text is not one of them.
        int selected = Arrays.asList(adapter.roomNames).indexOf(roomNumDialog.roomNumView.getText().toString());
        RoomNumDialogBuilder builder = new RoomNumDialogBuilder(this, R.style.SimpleDialogLight);
        // Math.max turns -1 into 0, so a shown number that is not in the list preselects the first
        // room.
        builder.items(adapter.roomNames, Math.max(selected, 0))
                .title("选择房号")
                .positiveAction(adapter.context.getString(R.string.confirm))
                .negativeAction(adapter.context.getString(R.string.cancel));
        DialogFragment.newInstance(builder).show(adapter.activity.getSupportFragmentManager(), null);
    }
}
