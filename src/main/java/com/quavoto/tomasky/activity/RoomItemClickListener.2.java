package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavoto.tomasky.fragment.DirtyDialogFragment;

/**
 * Opens the dirty-room dialog for the tapped grid cell. Taps on cells that are not dirty do
 * nothing.
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {

    final RoomStatusHorizFoldActivity this$0;

    RoomItemClickListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The same position is used to check the dirty state and to pick the room id passed below.
        if (this.this$0.roomAdapter.isDirtyAt(position)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomlist", this.this$0.mDirtyRooms);
            bundle.putInt("roomId", this.this$0.roomAdapter.roomIdAt(position));

            DirtyDialogFragment fragment = new DirtyDialogFragment();
            fragment.setArguments(bundle);

            fragment.show(this.this$0.getSupportFragmentManager(), null);

            fragment.setDirtyDialogListener(
                    new DirtyDialogFragment.DirtyDialogListener()

                    {
                        public void onSelected(boolean selected) {
                            // Only a positive choice sends message 37, which the handler turns
                            // into a popup and a room list reload.
                            if (selected)
                                RoomItemClickListener.this.this$0.handler.sendEmptyMessage(37);
                        }
                    });
        }
    }
}
