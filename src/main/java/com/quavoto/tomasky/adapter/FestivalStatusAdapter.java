/*
 * Lists festivals, one row per FestivalDetailBean. Each row holds a GridView whose cells come from
 * a FestivalPriceAdapter. For each row, the OTA entries of all the festival's room types are
 * flattened into one list, with a parallel list of rate-plan names. The grid has one column per
 * day and one row per room type. Taps on grid cells go to PriceCellClickListener, and subclasses
 * supply convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.FestivalInfoEntity.FestivalListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class FestivalStatusAdapter extends BaseAdapter {

    private static final String TAG = "FestivalStatusAdapter";
    private List<String> ratePlanNames;


    /**
     * The flattened list and ratePlanNames are reassigned to new lists on every getView call. An
     * adapter built for an earlier row keeps its own lists and is not affected by later rows.
     */
    private List<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean> mAllOtaRoomTypeDetailBeans;
    private List<FestivalListBean.FestivalDetailBean> mFestivalDetailBeans;

    private FestivalPriceAdapter mItemAdapter;

    Context context;
    private List<String> dayList;

    private int itemWH;
    private int flag = 0;
    private int itemHT;

    private int[] array = {2, 3, 4, 5};
    private AbsListView.LayoutParams params;

    /**
     * itemWH is the full grid width in px and itemHT the height of one room-type row. The size of
     * dayList sets the column count.
     */
    public FestivalStatusAdapter(Context context, List<String> dayList, List<FestivalListBean.FestivalDetailBean> mFestivalDetailBeans, int itemWH, int itemHT) {
        super();
        this.context = context;
        this.dayList = dayList;
        this.mFestivalDetailBeans = mFestivalDetailBeans;
        this.itemWH = itemWH;
        this.itemHT = itemHT;
    }

    @Override
    public int getCount() {
        return mFestivalDetailBeans.size();
    }

    @Override
    public Object getItem(int i) {

        return mFestivalDetailBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FestivalGridHolder holder;

        if (convertView == null) {
            // New rows inflate room_status_item, and the holder tags itself on the view. Recycled
            // rows get the holder back from the tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_item, parent, false);
            holder = new FestivalGridHolder(this, convertView);
        } else {
            holder = (FestivalGridHolder) convertView.getTag();
        }

        FestivalListBean.FestivalDetailBean festivalDetailBean = mFestivalDetailBeans.get(position);
        List<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean> roomTypeDetailBeans = festivalDetailBean.getRoomTypeDetail();

        // size is the number of room types. It sets the grid height (itemHT * size) and the row
        // count given to FestivalPriceAdapter.
        int size = roomTypeDetailBeans.size();

        mAllOtaRoomTypeDetailBeans = new ArrayList<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean>();
        ratePlanNames = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            FestivalListBean.FestivalDetailBean.RoomTypeDetailBean roomTypeDetailBean = roomTypeDetailBeans.get(i);
            String ratePlanName = roomTypeDetailBean.getRatePlanName();
            List<FestivalListBean.FestivalDetailBean.RoomTypeDetailBean.OtaRoomTypeDetailBean> otaRoomTypeDetailBeans = roomTypeDetailBean.getOtaRoomTypeDetail();
            // The rate-plan name is added once per OTA entry, so index k of ratePlanNames belongs
            // to index k of the flattened list. For example, room types with 2 and 3 OTA entries
            // give five entries: A, A, B, B, B.
            for (int j = 0; j < otaRoomTypeDetailBeans.size(); j++) {

                ratePlanNames.add(ratePlanName);
            }

            mAllOtaRoomTypeDetailBeans.addAll(otaRoomTypeDetailBeans);

        }


        // The column count must match the per-cell width below, or cells would wrap.
        holder.statusGrid.setNumColumns(dayList.size());

        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(itemWH, itemHT * size);

        holder.statusGrid.setLayoutParams(layoutParams);

        // Cell width is the grid width split evenly across days; 700 px over 7 days gives 100 px
        // cells. dayList must be non-empty because of the integer division by its size.
        mItemAdapter = new FestivalPriceAdapter(mAllOtaRoomTypeDetailBeans, dayList.size(),
                size, itemHT, itemWH / dayList.size(), ratePlanNames);

        holder.statusGrid.setAdapter(mItemAdapter);
        // Each bind attaches a new price-cell listener to the row's grid.
        holder.statusGrid.setOnItemClickListener(new PriceCellClickListener(this));

        return convertView;
    }

    /**
     * Implemented by subclasses to handle a clicked cell given its view, position and an int
     * array.
     */
    public abstract void convertViewClick(View paramView, int position, int[] array);


}
