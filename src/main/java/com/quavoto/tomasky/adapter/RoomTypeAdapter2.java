/*
 * Shows one room-type cell per list entry, each with a fixed size and a name, plus a
 * pay-and-breakfast tag in some cases. The name is chosen in order: the channel product name, then
 * the room type joined with the other type name, then the plain room type. Only the last case
 * parses the JSON rate plan config with fastjson, to pick the tag text. The list and context come
 * from BaseListAdapter, and RoomTypeHolder caches the views on each cell.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.RatePlanConfigBean;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.view.SuperscriptView;

import java.util.List;

public class RoomTypeAdapter2 extends BaseListAdapter<RoomNumEntity.ListBean> {

    /**
     * Set anew on every bind that shows a tag, so its value only holds for the cell being bound.
     */
    private int payType;
    private int breakfastType;
    private String [] payTypeNames={"预付","现付"};
    private String [] breakfastNames={"无早","单早","双早"};
    private int itemWidth;
    private int itemHeight;


    public RoomTypeAdapter2(Context context, List<RoomNumEntity.ListBean> list,int itemWidth,int itemHeight) {
        super(context, list);
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;
    }


    @SuppressLint("NewApi")
    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {

        RoomTypeHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder=new RoomTypeHolder();
            convertView = inflater.inflate(R.layout.room_type_item, null);
            // Size is set once at inflation, so a recycled cell keeps the size it was created
            // with.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder.roomNameText= (TextView)convertView.findViewById(R.id.tv_roomName);
           holder.tagView= (SuperscriptView)convertView.findViewById(R.id.toom_tag);
            convertView.setTag(holder);
        }else{
            holder= (RoomTypeHolder) convertView.getTag();
        }
        RoomNumEntity.ListBean room =items.get(position);
        String rateCofing=room.getRatePlanConfig();
        // The first two naming cases hide the tag, so a recycled cell does not show a stale one.
        if(!TextUtils.isEmpty(room.getChannelProductionName())){
            holder.roomNameText.setText(room.getChannelProductionName());
            holder.tagView.setVisibility(View.GONE);
        }else if (!StringUtil.isNullOrEmpty(room.getCtripRoomtypeName())){
            holder.roomNameText.setText(room.getRoomTypeName() + "-" + room.getCtripRoomtypeName());
            holder.tagView.setVisibility(View.GONE);
        } else{
            // A null or empty config falls back to index 0 for both, giving "预付无早". Otherwise the
            // parsed pay type must be 0 or 1 and the breakfast count 0 to 2 to index the name
            // arrays.
            if(!StringUtil.isNullOrEmpty(rateCofing) ){
                RatePlanConfigBean  ratePlanConfigBean=JSON.parseObject(rateCofing,RatePlanConfigBean.class);
                this.payType=ratePlanConfigBean.getPayType();
                this.breakfastType=ratePlanConfigBean.getBreakfastCount();
            }else{
                this.payType=0;
                this.breakfastType=0;
            }
            holder.roomNameText.setText(room.getRoomTypeName());
            holder.tagView.setText(payTypeNames[payType] + breakfastNames[breakfastType]);
            holder.tagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Swaps the inherited items list and redraws; any later change to the list object passed in
     * shows on the next redraw.
     */
    public void setRoomList(List<RoomNumEntity.ListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
