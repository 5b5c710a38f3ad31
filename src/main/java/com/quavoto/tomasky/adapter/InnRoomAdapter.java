/*
 * Binds the room column of the room-status screen: each row shows a room number, its room type's
 * short name and a dirty marker. Consecutive rooms with the same room type name form a group. The
 * first row of each new group shows a divider line, and groups alternate between the striped and
 * plain background. The stripe number of a row is derived from the list order on every bind, so
 * rows can be bound in any order. The class uses the context and items fields from
 * BaseListAdapter.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;

import java.util.List;

/**
 * 房态
 */
public class InnRoomAdapter extends BaseListAdapter<InnRoomBean> {


    /**
     * width and height fix every row's size. When showHorizontalLine is true, a type change shows
     * the verticalLine view; when false, it shows the horizontalLine view.
     */
    public InnRoomAdapter(Context context, List<InnRoomBean> roomBeanList
            , int width, int height, boolean showHorizontalLine) {
        super(context, roomBeanList);
        this.itemWidth = width;
        this.itemHeight = height;
        this.showHorizontalLine = showHorizontalLine;
    }

    private int itemWidth;
    private int itemHeight;
    private boolean showHorizontalLine;


    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        if (convertView == null) {
            LayoutInflater factory= (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            holder = new RoomViewHolder();
            convertView = factory.inflate(R.layout.roomview, null);
            // The fixed size is set only on inflation; recycled rows keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder.roomNumberView = (TextView) convertView.findViewById(R.id.tv_roomNum);
            holder.roomNameView = (TextView) convertView.findViewById(R.id.tv_roomName);


            holder.verticalLine = convertView.findViewById(R.id.vertical_line);
            holder.horizontalLine = convertView.findViewById(R.id.horiz_line);
            holder.dirtyIcon = (ImageView) convertView.findViewById(R.id.image_isDirty);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }



        InnRoomBean bean = items.get(position);
        String roomTypeShortName = bean.getRoomType().getShortName();


        String roomTypeName = bean.getRoomType().getName();
        // stripeIndex is recounted from 1 for each row as the number of type changes up to it,
        // and even values get the striped background.
        convertView.setBackgroundResource(0);
        // Both lines are hidden and the background is cleared first because views are recycled. A
        // row that is not a group start must not keep the divider or stripe from its previous use.
        holder.verticalLine.setVisibility(View.GONE);
        holder.horizontalLine.setVisibility(View.GONE);
        // Worked example for types A,A,B,B,C. Rows 0 and 1 get index 1 and stay plain. Row 2 gets
        // stripeIndexBefore(2)=1, and the type change raises it to 2, so it is striped. Row 3 gets
        // 2 and is striped. Row 4 gets 2, and the change raises it to 3, so it is plain.
        stripeIndex = stripeIndexBefore(position);
        if(position==0){

            if(stripeIndex%2==0){
                convertView.setBackgroundResource(R.drawable.bg_date_item);
            }
        }else{
            if(roomTypeName.equals(items.get(position-1).getRoomType().getName())){
                if(stripeIndex%2==0){
                    convertView.setBackgroundResource(R.drawable.bg_date_item);
                }
            }else{
                // The change at this row is counted here because stripeIndexBefore stops before
                // the current position.
                stripeIndex ++ ;
                if(showHorizontalLine){
                    holder.verticalLine.setVisibility(View.VISIBLE);

                }else{
                    holder.horizontalLine.setVisibility(View.VISIBLE);
                }

                if(stripeIndex%2==0){
                    convertView.setBackgroundResource(R.drawable.bg_date_item);
                }
            }
        }

        holder.roomNumberView.setText(bean.getRoomNo());
        holder.roomNameView.setText(roomTypeShortName);
        // Only the exact string "1" marks a room dirty. Null or any other value shows it as clean.
        if (TextUtils.equals(bean.getIsDirty(), "1")) {
            //脏
            holder.dirtyIcon.setVisibility(View.VISIBLE);
        } else {
            // 干净
            holder.dirtyIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds only the value computed during the latest bind and is overwritten on every call, so no
     * state carries between rows.
     */
    private int stripeIndex = 1;

    /**
     * Starts at 1 and adds one for each adjacent pair i-1, i with different type names, for i from
     * 1 up to position - 1. The cost grows with the position on every bind.
     */
    private int stripeIndexBefore(int position) {
        int index = 1;
        for (int i = 1; i < position; i++) {
            if (!items.get(i).getRoomType().getName().equals(items.get(i - 1).getRoomType().getName())) {
                index++;
            }
        }
        return index;
    }

    /**
     * Swaps the list reference and redraws. Stripes and dividers are recomputed from the new order
     * on the next bind.
     */
    public void setRoomList(List<InnRoomBean> roomList) {
        this.items = roomList;
        this.notifyDataSetChanged();
    }

    /**
     * Positions index items directly, so they must be within the current list's range.
     */
    public boolean isDirty(int position) {
        return TextUtils.equals("1", items.get(position).getIsDirty());
    }

    public int getRoomId(int position) {
        return items.get(position).getId();
    }

}
