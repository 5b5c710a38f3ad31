/*
 * Single-choice picker for a room number within the room type currently held as validRoomInfo.
 * Confirming shows the picked name in the room dialog's roomNumView and updates the booking
 * adapter's room id and room number for the slot at roomIndex.
 */
package com.quavoto.tomasky.adapter;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.bean.BookRoomInfoBean;

class RoomNumDialogBuilder extends SimpleDialog.Builder {

	final RoomNumClickListener roomNumClickListener;

	RoomNumDialogBuilder(RoomNumClickListener roomNumClickListener, int themeResId) {
		super(themeResId);
		this.roomNumClickListener = roomNumClickListener;
	}

	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		fragment.dismiss();
	}

	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		roomNumClickListener.roomNumDialog.roomNumView.setText(getSelectedValue());
		// The selected index is a position in validRoomInfo's rooms, matching the order in which
		// RoomItemDialogBuilder filled roomNames. For example, index 1 takes both the id and the
		// name of the second room.
		int roomItem = getSelectedIndex();
		roomNumClickListener.roomNumDialog.roomItemClickListener.roomDialog.listener.adapter.roomIds.set(roomNumClickListener.roomNumDialog.roomIndex,roomNumClickListener.roomNumDialog.roomItemClickListener.roomDialog.listener.adapter.validRoomInfo.getRooms().get(roomItem).getId());
		// The existing BookRoomInfoBean is changed in place, so it keeps the room type name set by
		// RoomItemDialogBuilder; the following set stores the same object back.
		BookRoomInfoBean info = roomNumClickListener.roomNumDialog.roomItemClickListener.roomDialog.listener.adapter.bookRoomInfos.get(roomNumClickListener.roomNumDialog.roomIndex);
		info.setRoomNo(roomNumClickListener.roomNumDialog.roomItemClickListener.roomDialog.listener.adapter.validRoomInfo.getRooms().get(roomItem).getName());
		roomNumClickListener.roomNumDialog.roomItemClickListener.roomDialog.listener.adapter.bookRoomInfos.set(roomNumClickListener.roomNumDialog.roomIndex,info);

		super.onPositiveActionClicked(fragment);
	}

}
