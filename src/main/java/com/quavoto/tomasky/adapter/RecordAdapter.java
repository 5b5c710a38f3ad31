/*
 * Shows log entries in a RecyclerView, one row per RecordBean: operator name, operation time and
 * reformatted content, with the title always blank. Holders are inflated from record_item.
 * setRecords replaces the list and redraws, and a null list shows zero rows.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.RecordBean;

import java.util.ArrayList;

public class RecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<RecordBean> records;

    public RecordAdapter(Context context, ArrayList<RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    public RecordViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.record_item, parent, false);
        return new RecordViewHolder(this, v);
    }

    public void bindViewHolder(RecordViewHolder holder, int position) {
        RecordBean recordBean = this.records.get(position);
        // Turns <br/> into line breaks and adds a break after each full-width period and colon, so
        // "时间：十点" shows as "时间：\r\n十点". The bean keeps its text, so a rebind shows the same.
        String content = recordBean.getContent().replace("<br/>", "\r\n").replace("。", "。\r\n").replace("：", "：\r\n");
        holder.operatorNameText.setText(recordBean.getOperatorName());
        holder.operateTimeText.setText(recordBean.getOperatorTime());
        // Cleared on every bind so a recycled holder never keeps a title from an earlier row.
        holder.titleText.setText("");
        holder.contentText.setText(content);
    }

    public void setRecords(ArrayList<RecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder convertViewTag, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecordViewHolder.
        bindViewHolder((RecordViewHolder) convertViewTag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
