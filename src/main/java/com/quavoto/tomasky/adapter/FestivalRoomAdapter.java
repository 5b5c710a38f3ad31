/*
 * Lists one row per room type for a festival price screen; each row has the type name and a nested
 * grid of its detail entries built by OtaNameAdapter. Clicking the name, or an entry of the nested
 * grid, toggles cells in the matching row of the separate status grid passed in. Selected cells
 * are tagged "1" with the festival_price_bg background, and cleared ones are tagged "0" with
 * bg_date_item. Each toggle first sends an "affirmPrice" broadcast. statusGrid must already hold a
 * child for every row index used here.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.widget.CustomerGridView;

import java.util.List;

/**
 * Each element of festivals becomes one row here and is matched by position to a row of
 * statusGrid.
 */
public class FestivalRoomAdapter extends BaseAdapter {

	private List<FestivalInfoEntity.FestivalListBean.FestivalDetailBean> festivals;

	private int itemWidth;

	private int itemHeight;

	private int[] spacingSizes = {2,3,4,5};

	Context context;

	private CustomerGridView statusGrid;

	private AbsListView.LayoutParams layoutParams;

	private List<String>  roomTypeNames;

	int roomTypeCount;

	private OtaNameAdapter roomTypeAdapter;

	private int columnCount;

	public FestivalRoomAdapter(List<FestivalInfoEntity.FestivalListBean.FestivalDetailBean> festivals, int width, int height, Context context, CustomerGridView statusGrid,List<String>  roomTypeNames) {
		this.festivals = festivals;
		this.itemWidth = width;
		this.itemHeight = height;
		this.context = context;
		this.statusGrid = statusGrid;
		this.roomTypeNames = roomTypeNames;
		this.columnCount = statusGrid.getCount();
		this.roomTypeCount = roomTypeNames.size();
	}

	int selectedColumn,selectedRow;

	/**
	 * Event names reported to StatisticsAgent.onEvent; roomTypeKey is sent whenever a room type
	 * name is clicked.
	 */
	String channelKey = "festivalChooseChannel",roomTypeKey = "festivalChooseRoomType";


	/**
	 * Toggles a whole status row. A name tag of "0" selects every cell in stateGrid, and any other
	 * tag, including null, clears them all. The first count tv_otaName views of roomTypeGrid then
	 * get the same flag, so later range toggles start from the row's new state.
	 */
	private void setRoomTypeSelected(View view,GridView roomTypeGrid,int row,int count) {
		context.sendBroadcast(new Intent("affirmPrice"));
		String roomFlag = (String)view.getTag();
		GridView  stateGrid = (GridView)statusGrid.getChildAt(row).findViewById(R.id.status_grid);
		if ("0".equals(roomFlag)){
			for (int a=0 ; a< stateGrid.getCount();a++){
				LinearLayout temp =  (LinearLayout)stateGrid.getChildAt(a).findViewById(R.id.fesitival_layout);
				temp.setBackgroundResource(R.drawable.festival_price_bg);

				temp.setTag("1");
			}
			view.setTag("1");
			// count is this row's number of detail entries, so every name view in the nested grid
			// is synced.
			for (int b=0;b<count;b++){
				TextView textView = (TextView)roomTypeGrid.getChildAt(b).findViewById(R.id.tv_otaName);
				textView.setTag("1");
			}
		}else {
			for (int a=0 ; a< stateGrid.getCount();a++){
				LinearLayout temp =  (LinearLayout)stateGrid.getChildAt(a).findViewById(R.id.fesitival_layout);
				temp.setBackgroundResource(R.drawable.bg_date_item);
				temp.setTag("0");
			}
			view.setTag("0");
			for (int b=0;b<count;b++){
				TextView textView = (TextView)roomTypeGrid.getChildAt(b).findViewById(R.id.tv_otaName);
				textView.setTag("0");
			}
		}
	}

	/**
	 * Toggles the status cells from start to end inclusive in row `row`, for example 2 to 4
	 * touches three cells. The direction is chosen by the tag of the clicked view's tv_otaName:
	 * "0" selects, anything else clears. Afterwards the tag flips so the next click reverses it.
	 */
	void setRangeSelected(int start, int end, View view, int row) {
		context.sendBroadcast(new Intent("affirmPrice"));
		TextView textView = (TextView)view.findViewById(R.id.tv_otaName);
		String flag = (String) textView.getTag();
		GridView  stateGrid = (GridView)statusGrid.getChildAt(row).findViewById(R.id.status_grid);
		if ("0".equals(flag)){
			for(int i = start; i <= end; i++){
				LinearLayout temp =  (LinearLayout)stateGrid.getChildAt(i).findViewById(R.id.fesitival_layout);
				temp.setBackgroundResource(R.drawable.festival_price_bg);

				temp.setTag("1");
			}
			textView.setTag("1");
		}else {
			for(int i = start; i <= end; i++){
				LinearLayout temp =  (LinearLayout)stateGrid.getChildAt(i).findViewById(R.id.fesitival_layout);
				temp.setBackgroundResource(R.drawable.bg_date_item);
				temp.setTag("0");
			}
			textView.setTag("0");
		}
	}

	@Override
	public int getCount() {
		return festivals.size();
	}

	@Override
	public Object getItem(int position) {
		return position < festivals.size() ? festivals.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FestivalInfoEntity.FestivalListBean.FestivalDetailBean priceBean = festivals.get(i);
		int roomSize = priceBean.getRoomTypeDetail().size();

		FestivalHolder holder;

		if (view == null) {
			view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.festival_room_left_item, viewGroup, false);
			holder = new FestivalHolder(this,view);
			if (layoutParams == null) {
				// Row height is itemHeight per detail entry plus 10 for every full 100 of width.
				// For example, itemWidth 250, itemHeight 60 and roomSize 3 give 180 + (250/100)*10
				// = 200, because the integer division drops the .5.
				layoutParams = new AbsListView.LayoutParams(itemWidth, (itemHeight * roomSize) + ((itemWidth / 100) * 10));
				view.setLayoutParams(layoutParams);
			} else{
				layoutParams.width = itemWidth;
				layoutParams.height = (itemHeight * roomSize) + ((itemWidth / 100) * 10);
			}
		} else {
			holder = (FestivalHolder)view.getTag();
		}

		// Every row gets new params on each bind, so a recycled view takes its own
		// roomSize.
		AbsListView.LayoutParams rowLayoutParams = new AbsListView.LayoutParams(itemWidth, (itemHeight * roomSize) + ((itemWidth / 100) * 10));
		view.setLayoutParams(rowLayoutParams);

		// The listener is replaced on every bind and captures i and roomSize, so a recycled view
		// acts on the row it currently shows.
		holder.roomTypeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatisticsAgent.onEvent(context, roomTypeKey);
				setRoomTypeSelected(view, holder.otaGrid,i, roomSize);
			}
		});

		// PeriodClickListener gets this adapter and the row index, so clicks in the nested grid
		// can reach the matching status row.
		holder.otaGrid.setOnItemClickListener(new PeriodClickListener(this, i));

		String roomTypeName = priceBean.getRoomTypeName();
		holder.roomTypeView.setText(roomTypeName);
		// A new OtaNameAdapter is built on each bind from this row's detail list, with cells half
		// the item width; the field keeps only the most recent one.
		roomTypeAdapter = new OtaNameAdapter(itemWidth/2, itemHeight, priceBean.getRoomTypeDetail());
		if (festivals != null) {
			holder.otaGrid.setAdapter(roomTypeAdapter);
		}
		return view;
	}
}
