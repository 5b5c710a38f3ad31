/*
 * Lists room types, each with a count that plus and minus buttons change, in a RecyclerView. Each
 * bind sets the name, resets the count to "0" and attaches an AddClickListener and a
 * SubtractClickListener. Those listeners hold the row position and call clickListener with the new
 * count, so setClickListener must be called before any button is tapped.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.interfaces.OnTextViewClickListener;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

public class RoomNumAdapter  extends RecyclerView.Adapter<RoomNumHolder>
{
    /**
     * Read directly by the button listeners, without a null check.
     */
    OnTextViewClickListener clickListener = null;
    private Context context ;
    private ArrayList<RoomNumEntity.ListBean> roomNumList;

    public RoomNumAdapter(Context context,ArrayList<RoomNumEntity.ListBean> roomList) {
        this.context = context;
        this.roomNumList = roomList;
    }
    @Override
    public RoomNumHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }
    public RoomNumHolder createHolder(ViewGroup parent, int i) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_setting_room_num , parent,false);
        return new RoomNumHolder(this,v1);
    }

    @Override
    public void onBindViewHolder(RoomNumHolder vh, int i) {
        bindHolder(vh,i);
    }

    public void bindHolder(RoomNumHolder holder, int i) {
        RoomNumEntity.ListBean item=roomNumList.get(i);
        // The first name is preferred, and the plain room type name is used when it is null or
        // empty.
        String roomTypeName=item.getQunarRoomTypeName();
        if(!StringUtil.isNullOrEmpty(roomTypeName)){
            holder.roomTypeName.setText(roomTypeName);
        }else {
            holder.roomTypeName.setText(item.getRoomTypeName());
        }
        // The count resets to "0" on every bind, so a count typed in is lost once the row is
        // rebound.
        holder.numEdit.setText("0");
        holder.addButton.setOnClickListener(new AddClickListener(this,holder,i));
        holder.downButton.setOnClickListener(new SubtractClickListener(this,holder,i));
    }
    public void setClickListener(OnTextViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Replaces the list and redraws every row, which also resets all counts to 0.
     */
    public void setRoomNumList(ArrayList<RoomNumEntity.ListBean> list) {
        this.roomNumList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(roomNumList==null){
            return 0;
        } else {
            return roomNumList.size();
        }

    }
}
