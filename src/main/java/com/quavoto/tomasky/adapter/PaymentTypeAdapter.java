/*
 * Lists the pay channels given in the constructor and shows each one's name through a
 * RoomTypeViewHolder2 row.
 */
package com.quavoto.tomasky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.PayTypeEntity;

import java.util.List;

/**
 * Pay channels with a check box each, for choosing several channels at once.
 */
public class PaymentTypeAdapter extends BaseAdapter {

    private List<PayTypeEntity.ResultBean.ALLPCBean> payTypes;

    public PaymentTypeAdapter(List<PayTypeEntity.ResultBean.ALLPCBean> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return payTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RoomTypeViewHolder2 holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_type_item, viewGroup, false);
            // The adapter never sets the view's tag itself, so the cast for recycled views relies
            // on the tag holding this holder.
            holder = new RoomTypeViewHolder2(this, view);
        } else {
            holder = (RoomTypeViewHolder2) view.getTag();
        }
        holder.typeName.setText(payTypes.get(i).getName());
        return view;
    }
}
