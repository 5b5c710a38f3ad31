/*
 * Builds the booking confirmation dialog, which shows the chosen room type, the stay dates, the
 * order total and a RecyclerView of rooms. The constructor creates the room list adapter from the
 * shared booking adapter's context and bookRoomInfos. onBuildDone then finds the views, wires the
 * list and its row click listener, and fills in the texts. The positive button hands the order to
 * the booking adapter's submitBooking before the base handler runs.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.BookValidRoomInfoEntity;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import java.util.ArrayList;

class BookRoomDialogBuilder extends SimpleDialog.Builder {

	final BookValidRoomsListener listener;

	/**
	 * Room types offered for this booking. RoomItemDialogBuilder reads the first entry, or the
	 * second one when the first has no room at the edited index.
	 */
	final ArrayList<BookValidRoomInfoEntity.BookValidRoomInfosBean> roomTypes;

	/**
	 * roomTypes arrives as a raw ArrayList and is stored unchecked, so its elements must really be
	 * BookValidRoomInfosBean or later reads fail with a ClassCastException.
	 */
	BookRoomDialogBuilder(BookValidRoomsListener roomDialog, int themeResId,ArrayList roomTypes) {
		super(themeResId);
		this.listener = roomDialog;
		this.roomTypes = roomTypes;
		// created here so that the listener is already set
		this.roomListAdapter = new BookRoomAdapter(listener.adapter.context,listener.adapter.bookRoomInfos);
	}

	RecyclerView roomListView;

	BookRoomAdapter roomListAdapter;

	@Override
	protected void onBuildDone(Dialog dialog) {
		// The dialog fills the screen width and wraps its content height.
		dialog.layoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		roomInfoView = (TextView) dialog.findViewById(R.id.room_info);
		planInDateView = (TextView) dialog.findViewById(R.id.plan_in_date);
		orderPriceView = (TextView) dialog.findViewById(R.id.order_price);
		roomListView = (RecyclerView) dialog.findViewById(R.id.room_list);
		CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(listener.adapter.context);

		// setHasFixedSize tells the RecyclerView that its own size does not change when adapter
		// contents change, so updates skip a full relayout.
		roomListView.setHasFixedSize(true);
		roomListView.setLayoutManager(mLayoutManager);
		roomListView.setAdapter(roomListAdapter);
		// The row listener receives this builder, so the room dialog it opens can reach roomTypes,
		// roomListAdapter and the shared booking adapter.
		roomListAdapter.setItemClickListener(new RoomItemClickListener(this));
		orderPriceView.setText(""+listener.order.getTotalAmount());
		roomInfoView.setText(listener.roomTypeText);
		planInDateView.setText(listener.stayDates);
	}

	TextView roomInfoView;
	TextView planInDateView;
	TextView orderPriceView;

	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		fragment.dismiss();
	}

	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		// The order is submitted before super runs, so it is handed over before the base handler
		// processes the positive action.
		listener.adapter.submitBooking(listener.order);
		super.onPositiveActionClicked(fragment);
	}
}
