/*
 * Draws a grid of room-count cells, one per room and date, with rows by room and columns by the
 * first dateList.size()-1 dates, from the RoomDetailBean stored in roomStatusMap under
 * date_roomTypeId. Each cell shows the getOtaRoomNum and getRoomNum counts, or a single label for
 * the CLOSE, NO_SALE and FESTIVAL_CLOSE statuses. Taps go through RoomSettingClickListener to the
 * subclass's convertViewClick with a tag array of date and RoomDetailBean. Binding the last cell
 * posts a RoomSettingRefreshTask, which pushes dateList into the shared DateAdapter2 so the date
 * header redraws.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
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
import com.quavoto.tomasky.entity.RoomNumEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract public class RoomSettingAdapter extends BaseAdapter {

    private Context context ;
    ArrayList<String> dateList;
    private List<RoomNumEntity.ListBean> roomList;

    private int itemWidth ;
    private int itemHeight ;
    private GridView dateGv ;
    private Handler handler ;
    /**
     * Pixel size of the first text, restored on every bind because festival cells change it.
     */
    private float firstTextSize ;

    /**
     * Date header adapter that RoomSettingRefreshTask refreshes.
     */
    DateAdapter2 dateAdapter ;

    String message = "价格\n待确定";

    private HashMap<String ,RoomNumEntity.ListBean.RoomDetailBean> roomStatusMap ;

    public RoomSettingAdapter(Context context , HashMap<String ,RoomNumEntity.ListBean.RoomDetailBean> roomStatusMap, ArrayList<String> list, List<RoomNumEntity.ListBean> roomList , int itemWidth , int itemHeight, GridView dateGv, DateAdapter2 dateAdapter){
        this.context = context ;
        this.dateList = list ;
        this.roomList = roomList ;
        this.itemWidth = itemWidth ;
        this.itemHeight = itemHeight ;
        this.dateGv = dateGv ;
        this.roomStatusMap = roomStatusMap ;
        this.handler = new Handler(context.getMainLooper());
        this.dateAdapter = dateAdapter ;

    }

    @Override
    public int getCount() {
        // Same count as the price grid, so 8 dates and 2 rooms give 14 cells.
        return (dateList.size()-1)*roomList.size();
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

        RoomSettingViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater infalter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder =new RoomSettingViewHolder();
            convertView = infalter.inflate(R.layout.room_setting_item, null);
            holder.roomView = (LinearLayout)convertView.findViewById(R.id.room_view);
            holder.roomNumView = (LinearLayout)convertView.findViewById(R.id.room_num_view);
            holder.firstTextView = (TextView)convertView.findViewById(R.id.textview1);
            // getTextSize returns pixels, which is why the reset below uses COMPLEX_UNIT_PX.
            firstTextSize = holder.firstTextView.getTextSize();
            holder.secondTextView = (TextView)convertView.findViewById(R.id.textview2);
            holder.priceView = (TextView)convertView.findViewById(R.id.tv_roomprice);
            holder.roomView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
            holder.line = (ImageView)convertView.findViewById(R.id.line);
            holder.roomView.setBackgroundResource(R.drawable.bg_date_item); //做一个分割线
            convertView.setTag(holder);
        } else {
            holder = (RoomSettingViewHolder) convertView.getTag();
        }

        // Row-major mapping: with 7 date columns, position 15 is date 1 of room 2.
        int datePosition = position % (dateList.size()-1);
        int roomPosition = position / (dateList.size()-1);

        String date = dateList.get(datePosition);
        RoomNumEntity.ListBean roomBean = roomList.get(roomPosition);
        String key = date +"_"+ roomBean.getOtaRoomTypeId();
        RoomNumEntity.ListBean.RoomDetailBean roomDetailBean = roomStatusMap.get(key);

        // Both counts are written first, and the status branches below then override the text and
        // visibility.
        holder.firstTextView.setText(roomDetailBean.getOtaRoomNum()+"");
        holder.secondTextView.setText(roomDetailBean.getRoomNum()+"");
        // Resets the size before the branches, since a recycled festival cell would otherwise keep
        // size 12.
        holder.firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);

        // Statuses are matched exactly in this order, so each shown pair needs a map entry with a
        // non-null status.
        if(roomDetailBean.getStatus().equals("CLOSE")){
            holder.roomNumView.setBackgroundColor(context.getResources().getColor(R.color.room_background_color2));
            holder.firstTextView.setVisibility(View.VISIBLE);
            holder.secondTextView.setVisibility(View.GONE);
            holder.firstTextView.setText("停售");
            holder.line.setVisibility(View.GONE);

        }else if(roomDetailBean.getStatus().equals("NO_SALE")){
            holder.roomNumView.setBackgroundColor(context.getResources().getColor(R.color.room_tag_color1));
            holder.firstTextView.setVisibility(View.VISIBLE);
            holder.secondTextView.setVisibility(View.GONE);
            holder.firstTextView.setText("无房");
            holder.line.setVisibility(View.GONE);
        }else if(roomDetailBean.getStatus().equals("FESTIVAL_CLOSE")){
            holder.roomNumView.setBackgroundResource(R.drawable.festival_price_bg);
            holder.firstTextView.setVisibility(View.VISIBLE);
            holder.secondTextView.setVisibility(View.GONE);
            holder.firstTextView.setText(message);
            // The one-argument setTextSize uses sp, unlike the pixel reset above.
            holder.firstTextView.setTextSize(12);
            holder.line.setVisibility(View.GONE);
        }
        else{
            // Any other status shows both counts and the divider line, undoing the single-label
            // branches on recycled cells.
            holder.roomNumView.setBackgroundResource(R.drawable.bg_date_item);
            holder.firstTextView.setVisibility(View.VISIBLE);
            holder.secondTextView.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }

        // Unlike the price grid, this tag carries the RoomDetailBean instead of the room bean and
        // has no selection flag.
        Object[] data = {date, roomDetailBean };
        holder.roomNumView.setTag(data);

        holder.roomNumView.setOnClickListener(new RoomSettingClickListener(this));
        // This runs on every bind of the last cell, so the date header is refreshed again each
        // time that cell scrolls back into view.
        if (position == getCount() - 1) {
            handler.post(new RoomSettingRefreshTask(this));
        }
        return convertView;
    }
    /**
     * Called with the tag array for each tapped cell except festival ones.
     */
    abstract public void convertViewClick(Object[] data);
}
