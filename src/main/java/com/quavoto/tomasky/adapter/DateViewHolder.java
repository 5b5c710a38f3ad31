/*
 * Holds the date and weekday TextViews of one date cell and stores itself as the cell's tag, which
 * is how DateAdapter.getView gets it back when the view is recycled.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class DateViewHolder {

	TextView dateText, weekText;

	private LinearLayout dateLayout;

	final DateAdapter adapter;

	public DateViewHolder(final DateAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;

		dateLayout = (LinearLayout) itemView.findViewById(R.id.date_view);
		dateText = (TextView)itemView.findViewById(R.id.tv);
		weekText = (TextView)itemView.findViewById(R.id.week);

		itemView.setTag(this);
	}

}
