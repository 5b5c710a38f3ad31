/*
 * Handles the free-room reply for one channel order. It parses the reply and orders the room types
 * with the order's own type first. It then fills adapter.bookRoomInfos and adapter.roomIds with
 * the first rooms found, until there is one room for each room of the order, and writes the type
 * names to adapter.roomNameList. Only when there are enough rooms does it set the header texts and
 * open the booking dialog; otherwise a toast ends it.
 */
package com.quavoto.tomasky.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.BookRoomInfoBean;
import com.quavoto.tomasky.bean.ReceiveOmsOrderBean;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.BookValidRoomInfoEntity;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

/**
 * Takes the free rooms for a channel order, gives each room of the order a first free room (the
 * order's room type first) and opens the booking dialog.
 */
class BookValidRoomsListener implements Response.Listener<String> {

    final OrderHandleAdapter adapter;
    final ReceiveOmsOrderBean order;
    /**
     * Header texts for the booking dialog, set just before it opens.
     */
    String roomTypeText;
    String stayDates;

    BookValidRoomsListener(OrderHandleAdapter adapter, ReceiveOmsOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onResponse(String response) {
        BookValidRoomInfoEntity entity = new Gson().fromJson(response, BookValidRoomInfoEntity.class);
        // A missing entity, a status other than 200 or an absent list stops here with a toast, and
        // the adapter's fields are not touched.
        if (entity == null || entity.getStatus() != 200 || entity.getBookValidRoomInfos() == null) {
            PromptManager.showToast(adapter.activity, "获取可用房间失败");
            return;
        }
        ArrayList<BookValidRoomInfoEntity.BookValidRoomInfosBean> roomTypes = new ArrayList<>();
        for (BookValidRoomInfoEntity.BookValidRoomInfosBean type : entity.getBookValidRoomInfos()) {
            // Types with no free rooms are dropped, so they appear neither among the picks nor in
            // roomNameList.
            if (type.getRooms() == null || type.getRooms().isEmpty()) {
                continue;
            }
            if (type.getName().equals(order.getRoomTypeName())) {
                // The order's own type goes to index 0, so its rooms are picked first.
                roomTypes.add(0, type);
            } else {
                roomTypes.add(type);
            }
        }
        adapter.bookRoomInfos = new ArrayList<>();
        adapter.roomIds = new ArrayList<>();
        for (BookValidRoomInfoEntity.BookValidRoomInfosBean type : roomTypes) {
            for (BookValidRoomInfoEntity.BookValidRoomInfosBean.RoomsBean room : type.getRooms()) {
                // Stops taking rooms once there is one for each ordered room. For an order of 2
                // rooms whose own type has 1 free room, next to a type with 3, it takes the own
                // type's room and then the other type's first room.
                if (adapter.roomIds.size() < order.getRoomTypeNum()) {
                    BookRoomInfoBean info = new BookRoomInfoBean();
                    info.setRoomNo(room.getName());
                    info.setRoomTypeName(type.getName());
                    adapter.bookRoomInfos.add(info);
                    adapter.roomIds.add(room.getId());
                }
            }
        }
        // If all types together have fewer free rooms than were ordered, it ends with a toast.
        // bookRoomInfos and roomIds then keep the partial picks.
        if (adapter.roomIds.size() < order.getRoomTypeNum()) {
            PromptManager.showToast(adapter.activity, "可用房间不足");
            return;
        }
        // Names follow the order of roomTypes, so index 0 is the order's own type whenever that
        // type had free rooms.
        adapter.roomNameList = new String[roomTypes.size()];
        for (int i = 0; i < roomTypes.size(); i++) {
            adapter.roomNameList[i] = roomTypes.get(i).getName();
        }
        roomTypeText = order.getRoomTypeName() + " [" + order.getRoomTypeNum() + "间]";
        stayDates = order.getCheckInAt() + " ~ " + order.getCheckOutAt();

        BookRoomDialogBuilder builder = new BookRoomDialogBuilder(this, R.style.SimpleDialogLight, roomTypes);
        builder.title("分房")
                .positiveAction(adapter.context.getString(R.string.confirm))
                .negativeAction(adapter.context.getString(R.string.cancel))
                .contentView(R.layout.dialog_book_room);
        // Shown as a DialogFragment through the activity's fragment manager, without a tag.
        DialogFragment.newInstance(builder).show(adapter.activity.getSupportFragmentManager(), null);
    }
}
