/*
 * Feeds a ListView-style widget with pay-type names and puts a fixed "全部" entry at position 0.
 * Each real pay type sits one position after its index in the list. Rows are reused through
 * PayTypeViewHolder, which stores itself as the row's tag.
 */
package com.quavoto.tomasky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.PayTypeEntity;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private List<PayTypeEntity.ResultBean.ALLPCBean> payTypes;

    public PayTypeAdapter(List<PayTypeEntity.ResultBean.ALLPCBean> payTypes) {
        this.payTypes = payTypes;
    }

    // position 0 is an extra "all" entry, so pay types are shifted by one
    @Override
    public int getCount() {
        // A null list gives zero rows, so even the "全部" entry is absent; an empty list gives one
        // row.
        return payTypes == null ? 0 : payTypes.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Position 0 returns null for the "全部" entry; position 1 maps to list index 0.
        return i == 0 ? null : payTypes.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PayTypeViewHolder holder = null;
        // A new row gets its holder built here, and the holder stores itself in the view's tag; a
        // recycled row gets the same holder back from that tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.name_item, viewGroup, false);
            holder = new PayTypeViewHolder(this, view);
        } else {
            holder = (PayTypeViewHolder) view.getTag();
        }


        if (i == 0) {
            holder.nameView.setText("全部");
        } else {
            // Shifted by one to skip the "全部" entry, so row 2 shows payTypes index 1.
            PayTypeEntity.ResultBean.ALLPCBean payTypeBean = payTypes.get(i-1);
            holder.nameView.setText(payTypeBean.getName());
        }
        return view;
    }
}
