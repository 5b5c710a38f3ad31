/*
 * Shows goods spend entries as rows with the good's name, real price and quantity. The two
 * listener fields are package-private so GoodsEditViewHolder can read them directly when a row is
 * tapped or long-pressed. Both setters ignore null, so passing null never clears a listener
 * already set. setGoods swaps the list and refreshes all rows, and a null list counts as zero.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;

public class GoodsEditAdapter extends RecyclerView.Adapter<GoodsEditViewHolder> {

    private Context context;
    private ArrayList<GoodsSpendBean> goods;
    OnRecyclerViewItemClickListener itemClickListener = null;
    OnRecyclerViewItemLongClickListener itemLongClickListener = null;

    public GoodsEditAdapter(Context context, ArrayList<GoodsSpendBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public GoodsEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GoodsEditViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_edit_goods, viewGroup, false));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(GoodsEditViewHolder viewHolder, int i) {
        GoodsSpendBean bean = goods.get(i);
        viewHolder.goodNameText.setText(bean.getGood().getName());
        // Concatenation turns each number into its string form, so setText gets text.
        viewHolder.priceText.setText(bean.getRealPrice() + "");
        viewHolder.numText.setText(bean.getGoodNum() + "");

    }

    /**
     * A null argument is ignored and the previous listener stays.
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        if(itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    public void setItemLongClickListener(OnRecyclerViewItemLongClickListener itemLongClickListener) {
        if(itemLongClickListener!=null) {
            this.itemLongClickListener = itemLongClickListener;
        }
    }

    public void setGoods(ArrayList<GoodsSpendBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        int count = 0;
        if(goods != null) {
            count = goods.size();
        }
        return count;
    }
}
