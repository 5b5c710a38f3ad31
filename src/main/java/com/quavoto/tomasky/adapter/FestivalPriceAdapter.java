/*
 * Fills a grid of festival prices with one cell per OTA room type, each showing a rate label and
 * the selling price. getView reads the room type and its custom message at the same position, then
 * builds the label from the custom message or from the JSON rate plan config parsed by Gson.
 * FestivalPriceHolder caches the two text views on each inflated cell so recycled cells skip the
 * lookup.
 */
package com.quavoto.tomasky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.RatePlanConfigBean;
import com.quavoto.tomasky.entity.FestivalInfoEntity.FestivalListBean;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.List;

public class FestivalPriceAdapter extends BaseAdapter{
    private List<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean> roomTypes;
    /**
     * Indexed by the rate plan's pay type, so only 0 and 1 are valid.
     */
    private String [] payTypeNames={"预付","现付"};
    /**
     * Indexed by the rate plan's breakfast count, 0 to 2.
     */
    private String [] breakfastNames={"无早","单早","双早"};
    private int columns;//gridView的列数
    private int rows;//gridView的行数
    private int itemHeight;
    private int itemWidth;
    /**
     * Aligned with roomTypes by position.
     */
    private List<String> customMessages;//渠道特殊信息

    public FestivalPriceAdapter(List<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean> roomTypes,int columns,int rows,int itemHeight,int itemWidth,List<String> customMessages){
        this.roomTypes=roomTypes;
        this.columns=columns;
        this.rows=rows;
        this.itemHeight=itemHeight;
        this.itemWidth=itemWidth;
        this.customMessages=customMessages;
    }
    @Override
    public int getCount() {
        // The count comes from the grid size rather than from the list, so roomTypes and
        // customMessages both need at least columns*rows entries or getView runs past their ends.
        int columnSize=this.columns;
        int rowSize=this.rows;
        return columnSize*rowSize;
    }

    @Override
    public Object getItem(int position) {
        return roomTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FestivalPriceHolder fp;
        // A new cell gets a holder that tags itself onto the view; a recycled cell gets that
        // holder back from its tag.
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_room_price_set, parent, false);
            fp=new FestivalPriceHolder(this,convertView);
        }else{
            fp= (FestivalPriceHolder) convertView.getTag();
        }

        // Sizes are reapplied on every bind, so a recycled cell always takes the current item
        // size.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));

        FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean roomType=this. roomTypes.get(position);
        String rateCofing=roomType.getRatePlanConfig();
        int otaId=roomType.getOtaId();
        String customMessage=this.customMessages.get(position);
        // For OTA ids 107 and 108 a non-empty custom message replaces the whole label. Id 108
        // without a message shows the pay type alone, and every other case shows pay type plus
        // breakfast; for example, payType 1 with breakfast count 2 gives "现付双早".
        if((otaId==108||otaId==107)&&!StringUtil.isNullOrEmpty(customMessage)){
            fp.roomMsgText.setText(customMessage);
        }else if(otaId==108&&StringUtil.isNullOrEmpty(customMessage)){
            com.google.gson.Gson js=new com.google.gson.Gson();
            // The config string must be valid JSON for the pay type read on the next line to work.
            RatePlanConfigBean  ratePlanConfigBean=js.fromJson(rateCofing, RatePlanConfigBean.class);
            int payType=ratePlanConfigBean.getPayType();
            fp.roomMsgText.setText(payTypeNames[payType]);
        } else{
            com.google.gson.Gson js=new com.google.gson.Gson();
            RatePlanConfigBean  ratePlanConfigBean=js.fromJson(rateCofing, RatePlanConfigBean.class);
            int payType=ratePlanConfigBean.getPayType();
            int breakfastType=ratePlanConfigBean.getBreakfastCount();
            fp.roomMsgText.setText(payTypeNames[payType]+breakfastNames[breakfastType]);
        }
        int sellingPrice=roomType.getSellingPrice();
         fp.roomPriceText.setText(sellingPrice+"");
        return convertView;
    }
}
