/*
 * Handles taps on the room grid. Only a room the adapter reports as dirty gets a response: a
 * DirtyDialogFragment opens, receiving the activity's dirty-room list and the tapped room's id.
 * Taps on other rooms do nothing.
 */
package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavoto.tomasky.fragment.DirtyDialogFragment;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final RoomStatusFoldActivity activity;

    RoomItemClickListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.roomAdapter.isDirty(position)) {
            //脏房，弹出处理对话框
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomlist", activity.mDirtyRooms);
            bundle.putInt("roomId", activity.roomAdapter.getRoomId(position));
            DirtyDialogFragment dialogFragment = new DirtyDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(activity.getSupportFragmentManager(), null);
            // The result listener is set after show(). A true result means the room state was
            // changed and the room status is reloaded; a false result does nothing.
            dialogFragment.setDirtyDialogListener(new DirtyDialogFragment.DirtyDialogListener() {

                @Override
                public void onSelected(boolean flag) {
                    if (flag) {
                        //更新房态，刷新列表
                        activity.handler.sendEmptyMessage(RoomStatusFoldActivity.REFRESH_ROOM_STATUS_ACTION);
                    }
                }
            });
        }

    }
}
