/*
 * Lays out one price cell per room and date, with rows by room and columns by date, and reads each
 * cell's status and price from roomStatusMap. Each cell's tag holds date, room bean and selection
 * flag, which RoomPriceClickListener toggles before passing it to the subclass's convertViewClick.
 * Binding the last cell posts a DateGridSetupTask to the main looper, which builds and sizes the
 * date header from the same dateList and item size. Only the first dateList.size()-1 dates get
 * price columns.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract  public class RoomPriceGridAdapter2 extends BaseAdapter {

    /**
     * The package-private fields here are read by DateGridSetupTask, and message by
     * RoomPriceClickListener.
     */
    Context context ;
    ArrayList<String> dateList;
    private List<RoomNumEntity.ListBean> roomList;

    int itemWidth ;
    int itemHeight ;
    GridView dateGv ;
    private Handler handler ;
    private ColorStateList defaultPriceColor ;
    private Drawable.ConstantState defaultNumBg ;

    String message = "价格\n待确定";

    private HashMap<String ,RoomNumEntity.ListBean.RoomDetailBean> roomStatusMap ;

    public RoomPriceGridAdapter2(Context context ,HashMap<String ,RoomNumEntity.ListBean.RoomDetailBean> roomStatusMap, ArrayList<String> list, List<RoomNumEntity.ListBean> roomList ,int itemWidth ,int itemHeight,GridView dateGv ){
        this.context = context ;
        this.dateList = list ;
        this.roomList = roomList ;
        this.itemWidth = itemWidth ;
        this.itemHeight = itemHeight ;
        this.dateGv = dateGv ;
        this.roomStatusMap = roomStatusMap ;
        // Posting through this handler runs the date grid setup after the current getView call has
        // returned.
        this.handler = new Handler(context.getMainLooper());

    }

    @Override
    public int getCount() {
        // One cell per room and per date column, so 8 dates and 3 rooms give 7 * 3 = 21 cells.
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

        RoomPriceViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater infalter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder =new RoomPriceViewHolder();
            convertView = infalter.inflate(R.layout.room_price_setting_item, null);
            holder.roomView = (LinearLayout)convertView.findViewById(R.id.room_view);
            holder.roomNumView = (LinearLayout)convertView.findViewById(R.id.room_num_view);
            holder.roomPriceView = (TextView)convertView.findViewById(R.id.tv_roomprice);
            // Captures the layout's default price colour and background from the first inflated
            // cell, so non-festival cells can undo festival styling on recycled views.
            if (defaultPriceColor == null) {
                defaultPriceColor = holder.roomPriceView.getTextColors();
                Drawable numBg = holder.roomNumView.getBackground();
                defaultNumBg = numBg == null ? null : numBg.getConstantState();
            }
            holder.roomView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
            holder.roomView.setBackgroundResource(R.drawable.bg_date_item); //做一个分割线
            convertView.setTag(holder);
        } else {
            holder = (RoomPriceViewHolder) convertView.getTag();
        }

        // Positions fill row by row: with 7 date columns, position 9 maps to date 2 and room 1.
        int datePosition = position % (dateList.size()-1);
        int roomPosition = position / (dateList.size()-1);

        String date = dateList.get(datePosition);
        RoomNumEntity.ListBean roomBean = roomList.get(roomPosition);
        // The key is the date string, an underscore and the room type id; the map needs an entry
        // with a non-null status for every shown pair.
        String key = date +"_"+ roomBean.getOtaRoomTypeId();
        RoomNumEntity.ListBean.RoomDetailBean roomDetailBean = roomStatusMap.get(key);

        // A FESTIVAL_CLOSE cell shows message instead of a price. The click listener compares the
        // cell text against that same string.
        if(roomDetailBean.getStatus().equals("FESTIVAL_CLOSE")){
            //-----设置价格，显示"待确定"   ----------------
            holder.roomNumView.setBackgroundResource(R.drawable.festival_price_bg);
            holder.roomPriceView.setText(message);
            holder.roomPriceView.setTextColor(context.getResources().getColor(R.color.dark_green));
        }else{
            holder.roomPriceView.setText("￥"+roomDetailBean.getRoomPrice());
            holder.roomPriceView.setTextColor(defaultPriceColor);
            // newDrawable gives each cell its own drawable built from the shared constant state,
            // instead of one instance shared by all cells.
            holder.roomNumView.setBackgroundDrawable(defaultNumBg == null ? null : defaultNumBg.newDrawable());

        }
        // Every bind starts the flag at 0, so a selection does not survive a cell scrolling off
        // and back.
        int selectStatus = 0 ;

        Object[] data = {date, roomBean ,selectStatus};
        holder.roomNumView.setTag(data);

        // A new listener is made on each bind; it reads everything from the tag, not from its own
        // fields.
        holder.roomNumView.setOnClickListener(new RoomPriceClickListener(this));
        // This fires each time the last cell is bound, so scrolling back to it rebuilds the date
        // grid again.
        if (position == getCount() - 1) {
            handler.post(new DateGridSetupTask(this));
        }
        return convertView;
    }
    /**
     * Receives the tag array after RoomPriceClickListener has updated its flag.
     */
    abstract public void convertViewClick(Object[] data);
}
