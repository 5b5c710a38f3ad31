/*
 * RecyclerView adapter with one editable price row per room. Each holder gets its own
 * RoomPriceTextWatcher, and onBindViewHolder points it at the row's position before filling the
 * price. Every text change, including the one the bind itself causes, then reaches
 * textViewClickListener with that index. setRoomList swaps the list and redraws all rows.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.interfaces.OnTextViewClickListener;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

public class RoomPriceEditAdapter  extends RecyclerView.Adapter<RoomPriceEditViewHolder> {

    private Context context ;

    private ArrayList<RoomNumEntity.ListBean> roomList;

    /**
     * Every watcher calls this on each text change without a null check, so it has to be set
     * before the first bind.
     */
    OnTextViewClickListener textViewClickListener = null ;

    public RoomPriceEditAdapter(Context context , ArrayList<RoomNumEntity.ListBean> roomList){

        this.context = context ;
        this.roomList = roomList ;
    }



    @Override
    public RoomPriceEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RoomPriceEditViewHolder(this,LayoutInflater.from(context).inflate(R.layout.room_price_edit_item,parent,false),new RoomPriceTextWatcher(this));
    }

    @Override
    public void onBindViewHolder(RoomPriceEditViewHolder holder, int position) {

        RoomNumEntity.ListBean roomBean = roomList.get(position) ;
        // Prefers the getQunarRoomTypeName value and falls back to getRoomTypeName when that is
        // null or empty.
        if(!StringUtil.isNullOrEmpty(roomBean.getQunarRoomTypeName())){
            holder.roomName.setText(roomBean.getQunarRoomTypeName());
        }else{
            holder.roomName.setText(roomBean.getRoomTypeName());
        }
        // The watcher reports edits with this index, so it is reset on every bind, before the text
        // below fires it.
        holder.textWatcher.setPosition(position);
        // Prices at or below 0.001 show an empty field, which the watcher reports as 0.
        if(roomBean.getEditPrice() > 0.001) {
            holder.priceEdit.setText(String.valueOf(roomBean.getEditPrice()));
        }else{
            holder.priceEdit.setText("");
        }

    }

    public void setOnTextViewClickListener(OnTextViewClickListener onTextViewClickListener){

        this.textViewClickListener = onTextViewClickListener;
    }
    public void setRoomList(ArrayList<RoomNumEntity.ListBean> roomList){

        this.roomList = roomList ;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return roomList ==null?0:roomList.size();
    }


}
