/*
 * Builds a picker dialog for the tapped slot and shows it, reaching the context and activity
 * through the booking builder's listener and adapter.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.rey.material.app.DialogFragment;

/**
 * A room slot of the booking dialog opens the dialog that picks its room type and room.
 */
class RoomItemClickListener implements OnRecyclerViewItemClickListener {

    /**
     * Gives access to the adapter's context, used for button labels, and its activity, which
     * supplies the fragment manager.
     */
    final BookRoomDialogBuilder roomDialog;

    RoomItemClickListener(BookRoomDialogBuilder roomDialog) {
        this.roomDialog = roomDialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        RoomItemDialogBuilder builder = new RoomItemDialogBuilder(this, R.style.SimpleDialogLight, position);
        builder.title("选择房间")
                .positiveAction(roomDialog.listener.adapter.context.getString(R.string.confirm))
                .negativeAction(roomDialog.listener.adapter.context.getString(R.string.cancel))
                .contentView(R.layout.dialog_room_item);
        // A null tag means the fragment cannot later be found by tag.
        DialogFragment.newInstance(builder).show(roomDialog.listener.adapter.activity.getSupportFragmentManager(), null);
    }
}
