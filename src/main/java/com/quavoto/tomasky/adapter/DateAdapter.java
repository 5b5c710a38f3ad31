/*
 * Supplies date cells for an AdapterView, each showing a date string and its weekday name. getView
 * inflates a cell or reuses one through the DateViewHolder stored in its tag, and forces the fixed
 * width and height from the constructor. It gets the weekday by parsing the string with
 * DateUtil.sdf and indexing the week_names string array.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.utils.DateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateAdapter extends BaseAdapter {

	private List<String> dates;

	private int itemWidth;

	private int itemHeight;

	private Context context;

	public DateAdapter(List<String> dates, int width, int height, Context context) {
		this.dates = dates;
		this.itemWidth = width;
		this.itemHeight = height;
		this.context = context;
	}

	/**
	 * If parsing fails, date stays null and the Calendar keeps the current time, so today's
	 * weekday is shown. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the minus one
	 * gives an index of 0 to 6; Monday is 2, giving index 1. week_names therefore needs seven
	 * entries starting with Sunday.
	 */
	private String getWeekName( String time) {
		Date date = null;

		try {
			date = DateUtil.sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		if (date != null)
			calendar.setTime(date);
		int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		String[] weekNames = context.getResources().getStringArray(R.array.week_names);
		return weekNames[week];
	}

	@Override
	public int getCount() {
		return dates == null ? 0 : dates.size();
	}

	@Override
	public Object getItem(int position) {
		return position < dates.size() ? dates.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DateViewHolder holder;
		if (view == null) {
			view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.setting_date_view, viewGroup, false);
			holder = new DateViewHolder(this, view);
		} else {
			holder = (DateViewHolder)view.getTag();
		}

		// Fresh params on every call give recycled cells the same fixed size as new ones.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
		view.setLayoutParams(layoutParams);

		String date = dates.get(i);
		holder.dateText.setText(date);
		holder.weekText.setText(this.getWeekName(date));
		return view;
	}

}
