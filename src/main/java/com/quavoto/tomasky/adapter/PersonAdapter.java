/*
 * Lists people by name, phone and card number in a RecyclerView. PersonViewHolder reads the click
 * and long-click listeners, set through the two setters, at press time. setPersonList swaps the
 * data and redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PersonBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;

public class PersonAdapter extends RecyclerView.Adapter {
    OnRecyclerViewItemClickListener clickListener = null;
    OnRecyclerViewItemLongClickListener longClickListener = null;
    private Context context;
    private ArrayList<PersonBean> personList;

    public PersonAdapter(Context context, ArrayList<PersonBean> personList) {
        this.context = context;
        this.personList = personList;
    }

    /**
     * The position argument receives the view type from onCreateViewHolder and is not used; all
     * rows share one layout.
     */
    public PersonViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.persion_item, parent, false);
        PersonViewHolder holder = new PersonViewHolder(this, view);
        return holder;
    }

    /**
     * Each text is overwritten on every bind, so a recycled row never keeps the previous person's
     * values.
     */
    public void bindPersonItem(PersonViewHolder holder, int position) {
        PersonBean personBean = personList.get(position);
        holder.nameView.setText(personBean.getName());
        holder.phoneView.setText(personBean.getPhone());
        holder.cardNoView.setText(personBean.getCardNo());
    }

    /**
     * Can be called before or after rows exist, because holders read the field at tap time.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null value leaves long presses consumed but unhandled, because PersonViewHolder still
     * returns true.
     */
    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setPersonList(ArrayList<PersonBean> personList) {
        this.personList = personList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return personList == null ? 0 : personList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPersonItem((PersonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
