/*
 * Looks up the operator name, operation time, title and content views of a log row once, at
 * construction. RecordAdapter then sets them directly on each bind through the public fields.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    final RecordAdapter adapter;
    public TextView contentText;
    public TextView operateTimeText;
    public TextView operatorNameText;
    public TextView titleText;

    public RecordViewHolder(RecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.operatorNameText = (TextView) itemView.findViewById(R.id.operater_name);
        this.operateTimeText = (TextView) itemView.findViewById(R.id.operate_time);
        this.titleText = (TextView) itemView.findViewById(R.id.log_title);
        this.contentText = (TextView) itemView.findViewById(R.id.log_content);
    }
}
