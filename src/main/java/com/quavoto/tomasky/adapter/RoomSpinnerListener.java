/*
 * Handles a new pick in the room-type spinner of a slot's room dialog. It makes the picked type
 * current on the shared OrderHandleAdapter, rebuilds the adapter's room names from that type, and
 * gives the dialog's slot the type's first room.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.bean.BookRoomInfoBean;
import com.quavoto.tomasky.entity.BookValidRoomInfoEntity;
import com.rey.material.widget.Spinner;

/**
 * Choosing another room type in the room dialog gives the slot that type's first free room.
 */
class RoomSpinnerListener implements Spinner.OnItemSelectedListener {

    final RoomItemDialogBuilder roomDialog;

    RoomSpinnerListener(RoomItemDialogBuilder roomDialog) {
        this.roomDialog = roomDialog;
    }

    @Override
    public void onItemSelected(Spinner parent, View view, int position, long id) {
        OrderHandleAdapter adapter = roomDialog.roomItemClickListener.roomDialog.listener.adapter;
        BookValidRoomInfoEntity.BookValidRoomInfosBean type = roomDialog.roomItemClickListener.roomDialog.roomTypes.get(position);
        // The types are compared by reference. Re-picking the current type changes nothing, so the
        // slot keeps the room chosen before.
        if (type == adapter.validRoomInfo) {
            return;
        }
        adapter.validRoomInfo = type;
        adapter.roomNames = new String[type.getRooms().size()];
        for (int i = 0; i < type.getRooms().size(); i++) {
            adapter.roomNames[i] = type.getRooms().get(i).getName();
        }
        // Example: a type with rooms 201 and 202 sets roomNames to {201, 202}, and slot roomIndex
        // gets room 201's id, number and type name. The type must hold at least one room, or
        // get(0) throws.
        adapter.roomIds.set(roomDialog.roomIndex, type.getRooms().get(0).getId());
        BookRoomInfoBean info = new BookRoomInfoBean();
        info.setRoomNo(type.getRooms().get(0).getName());
        info.setRoomTypeName(type.getName());
        adapter.bookRoomInfos.set(roomDialog.roomIndex, info);
        roomDialog.roomNumView.setText(info.getRoomNo());
    }
}
