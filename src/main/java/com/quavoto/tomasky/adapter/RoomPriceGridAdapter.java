/*
 * Draws a grid of room counts, one cell per room row and date column, finding each cell's data in
 * roomStatusMap under the key "date_otaRoomTypeId". Cells with status FESTIVAL_CLOSE show the
 * message text on a festival background; others show two counts. Each cell's tag is a fresh {date,
 * room, 0} array. CellClickListener2 toggles the last slot and calls the subclass's
 * convertViewClick. Drawing the last cell posts a GridSetupRunnable to the main thread, which
 * fills the date header grid.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity.ListBean;
import com.quavoto.tomasky.entity.RoomNumEntity.ListBean.RoomDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RoomPriceGridAdapter extends BaseAdapter {
    /**
     * Holds one more date than there are cell columns; the last date is used only by the header
     * grid.
     */
    ArrayList<String> dateList;
    GridView dateGv;
    int itemHeight;
    int itemWidth;
    /**
     * Text shown in closed cells; CellClickListener2 compares a cell's text with it to reset the
     * click flag.
     */
    String message = "价格\n待确定";
    private List<ListBean> roomList;
    private Handler handler;
    Context context;
    private HashMap<String, RoomDetailBean> roomStatusMap;
    /**
     * Captured in pixels from each newly inflated cell and used to restore normal cells after a
     * recycled view showed the closed state's 12 sp text.
     */
    private float countTextSize;
    /**
     * Normal cell background captured at inflation as a ConstantState, so each restored cell gets
     * its own Drawable through newDrawable.
     */
    private Drawable.ConstantState countBackground;

    public abstract void convertViewClick(Object[] cellTag);

    public RoomPriceGridAdapter(Context context, HashMap<String, RoomDetailBean> roomStatusMap, ArrayList<String> dateList, List<ListBean> roomList, int itemWidth, int itemHeight, GridView dateGv) {
        this.context = context;
        this.dateList = dateList;
        this.roomList = roomList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.dateGv = dateGv;
        this.roomStatusMap = roomStatusMap;
        // Handler on the main looper, so GridSetupRunnable runs later on the UI thread rather than
        // inside getView.
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public int getCount() {
        // One column fewer than dates: 8 dates and 5 rooms give 7 * 5 = 35 cells, and a single
        // date gives none.
        return (this.dateList.size() - 1) * this.roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomCellHolder roomViewHolder;
        if (convertView == null) {
            LayoutInflater factory = (LayoutInflater) this.context.getSystemService("layout_inflater");
            roomViewHolder = new RoomCellHolder();
            convertView = factory.inflate(R.layout.room_setting_item, null);
            roomViewHolder.roomView = (LinearLayout) convertView.findViewById(R.id.room_view);
            roomViewHolder.roomNumView = (LinearLayout) convertView.findViewById(R.id.room_num_view);
            roomViewHolder.otaRoomNumText = (TextView) convertView.findViewById(R.id.textview1);
            roomViewHolder.roomNumText = (TextView) convertView.findViewById(R.id.textview2);
            roomViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_roomprice);
            this.countTextSize = roomViewHolder.otaRoomNumText.getTextSize();
            Drawable countBg = roomViewHolder.roomNumView.getBackground();
            this.countBackground = countBg == null ? null : countBg.getConstantState();
            roomViewHolder.roomView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            roomViewHolder.lineImage = (ImageView) convertView.findViewById(R.id.line);
            roomViewHolder.roomView.setBackgroundResource(R.drawable.bg_date_item);
            convertView.setTag(roomViewHolder);
        } else {
            roomViewHolder = (RoomCellHolder) convertView.getTag();
        }
        // the last date column has no cells; cells run date by date within each room row
        int dateIndex = position % (this.dateList.size() - 1);
        // With 8 dates (7 columns), position 16 gives dateIndex 16 % 7 = 2 and roomIndex 16 / 7 =
        // 2.
        int roomIndex = position / (this.dateList.size() - 1);
        String date = this.dateList.get(dateIndex);
        ListBean roomBean = this.roomList.get(roomIndex);
        // The map must hold an entry for every shown date and room type; a missing key returns
        // null and getStatus throws.
        RoomDetailBean roomDetailBean = this.roomStatusMap.get(date + "_" + roomBean.getOtaRoomTypeId());
        if (roomDetailBean.getStatus().equals("FESTIVAL_CLOSE")) {
            roomViewHolder.roomNumView.setBackgroundResource(R.drawable.festival_price_bg);
            roomViewHolder.otaRoomNumText.setVisibility(View.VISIBLE);
            roomViewHolder.roomNumText.setVisibility(View.GONE);
            roomViewHolder.otaRoomNumText.setText(this.message);
            // The closed state uses 12 sp; the else branch sets the captured pixel size back,
            // which is why that size is stored in pixels.
            roomViewHolder.otaRoomNumText.setTextSize(12.0f);
            roomViewHolder.lineImage.setVisibility(View.GONE);
        } else {
            // A new Drawable from the stored ConstantState replaces the festival background left
            // on a recycled cell.
            roomViewHolder.roomNumView.setBackgroundDrawable(this.countBackground == null ? null : this.countBackground.newDrawable());
            roomViewHolder.otaRoomNumText.setVisibility(View.VISIBLE);
            roomViewHolder.roomNumText.setVisibility(View.VISIBLE);
            roomViewHolder.lineImage.setVisibility(View.VISIBLE);
            roomViewHolder.otaRoomNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.countTextSize);
            roomViewHolder.otaRoomNumText.setText(roomDetailBean.getOtaRoomNum() + "");
            roomViewHolder.roomNumText.setText(roomDetailBean.getRoomNum() + "");
        }
        // A new tag and listener are set on every bind, so a recycled cell always starts with flag
        // 0 and points at its current date and room.
        Object[] objs = new Object[]{date, roomBean, 0};
        roomViewHolder.roomNumView.setTag(objs);
        roomViewHolder.roomNumView.setOnClickListener(new CellClickListener2(this));
        // Any bind of the last position posts a setup, so scrolling back to it rebuilds the header
        // again.
        if (position == getCount() - 1) {
            this.handler.post(new GridSetupRunnable(this));
        }
        return convertView;
    }
}
