/*
 * Builds the dialog for changing one room slot of a booking, identified by roomIndex. onBuildDone
 * preselects a room type and room, records the type as validRoomInfo, and writes the choice
 * straight into the shared booking adapter's roomIds and bookRoomInfos at roomIndex. It also fills
 * the adapter's roomNames from that type's rooms for the room number picker opened through
 * RoomNumClickListener. The type spinner gets an adapter over roomNameList. Confirming pushes
 * bookRoomInfos to the booking dialog's room list.
 */
package com.quavoto.tomasky.adapter;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Spinner;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.BookRoomInfoBean;
import com.quavoto.tomasky.entity.BookValidRoomInfoEntity;

import java.util.ArrayList;

class RoomItemDialogBuilder extends SimpleDialog.Builder {

	final RoomItemClickListener roomItemClickListener;
	/**
	 * Position of the slot being edited; it indexes roomIds, bookRoomInfos and, in the first
	 * branch, the first type's room list.
	 */
	final int roomIndex;

	RoomItemDialogBuilder(RoomItemClickListener roomItemClickListener, int themeResId, int roomIndex) {
		super(themeResId);
		this.roomItemClickListener = roomItemClickListener;
		this.roomIndex = roomIndex;
	}

	@Override
	protected void onBuildDone(Dialog dialog) {
		dialog.layoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		roomNumView = (TextView) dialog.findViewById(R.id.room_num_edit);
		roomTypeSpinner = (Spinner) dialog.findViewById(R.id.spinner_room_type);
		// The first room type is used when it exists and has a room at roomIndex; for example,
		// roomIndex 2 needs at least three rooms. Otherwise the first room of the second type is
		// taken, which needs at least two types and a room in the second.
		if (roomItemClickListener.roomDialog.roomTypes.size() > 0 && roomItemClickListener.roomDialog.roomTypes.get(0).getRooms().size() > roomIndex) {
			roomNumView.setText(roomItemClickListener.roomDialog.roomTypes.get(0).getRooms().get(roomIndex).getName());

			roomTypeSpinner.setSelection(0);
			roomItemClickListener.roomDialog.listener.adapter.validRoomInfo =  roomItemClickListener.roomDialog.roomTypes.get(0);
			// set replaces an entry rather than adding one, so roomIds and bookRoomInfos must
			// already hold an entry at roomIndex.
			roomItemClickListener.roomDialog.listener.adapter.roomIds.set(roomIndex,roomItemClickListener.roomDialog.listener.adapter.validRoomInfo.getRooms().get(roomIndex).getId());
			BookRoomInfoBean info = new BookRoomInfoBean();
			info.setRoomNo(roomItemClickListener.roomDialog.roomTypes.get(0).getRooms().get(roomIndex).getName());
			info.setRoomTypeName(roomItemClickListener.roomDialog.roomTypes.get(0).getName());
			roomItemClickListener.roomDialog.listener.adapter.bookRoomInfos.set(roomIndex,info);
		}else {
			roomNumView.setText(roomItemClickListener.roomDialog.roomTypes.get(1).getRooms().get(0).getName());
			roomTypeSpinner.setSelection(1);
			roomItemClickListener.roomDialog.listener.adapter.validRoomInfo =  roomItemClickListener.roomDialog.roomTypes.get(1);
			roomItemClickListener.roomDialog.listener.adapter.roomIds.set(roomIndex,roomItemClickListener.roomDialog.listener.adapter.validRoomInfo.getRooms().get(0).getId());
			BookRoomInfoBean info = new BookRoomInfoBean();
			info.setRoomNo(roomItemClickListener.roomDialog.roomTypes.get(1).getRooms().get(0).getName());
			info.setRoomTypeName(roomItemClickListener.roomDialog.roomTypes.get(1).getName());
			roomItemClickListener.roomDialog.listener.adapter.bookRoomInfos.set(roomIndex,info);
		}


		// The cast needs getRooms to return an ArrayList; any other List implementation throws a
		// ClassCastException here.
		ArrayList<BookValidRoomInfoEntity.BookValidRoomInfosBean.RoomsBean> roomsBeans = (ArrayList<BookValidRoomInfoEntity.BookValidRoomInfosBean.RoomsBean>)roomItemClickListener.roomDialog.listener.adapter.validRoomInfo.getRooms();
		if (roomsBeans != null&&roomsBeans.size() > 0) {
			String[] roomNameList = new String[roomsBeans.size()];
			// The array is stored before it is filled, but it is the same object, so the names
			// written by the loop are visible through roomNames.
			roomItemClickListener.roomDialog.listener.adapter.roomNames = roomNameList;
			for (int a = 0; a < roomsBeans.size(); a++) {
				roomNameList[a] = roomsBeans.get(a).getName();
			}
		}
		roomNumView.setOnClickListener(new RoomNumClickListener(this));

		// The spinner lists the adapter's roomNameList, which is a separate field from the
		// roomNames array filled above.
		ArrayAdapter<String> roomNameAdapter = new ArrayAdapter<>(roomItemClickListener.roomDialog.listener.adapter.context,R.layout.row_spn, roomItemClickListener.roomDialog.listener.adapter.roomNameList);
		roomNameAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
		roomTypeSpinner.setAdapter(roomNameAdapter);
		roomTypeSpinner.setOnItemSelectedListener(new RoomSpinnerListener(this));
	}

	Spinner roomTypeSpinner;
	TextView roomNumView;

	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		fragment.dismiss();
	}

	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		// The whole list is passed, so the edited slot and any earlier edits are shown in the
		// booking dialog's room list.
		roomItemClickListener.roomDialog.roomListAdapter.setBookRooms(roomItemClickListener.roomDialog.listener.adapter.bookRoomInfos);
		super.onPositiveActionClicked(fragment);
	}

}
