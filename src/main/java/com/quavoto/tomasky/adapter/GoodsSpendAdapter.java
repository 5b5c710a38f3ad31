/*
 * Lists the goods used in a deal in a RecyclerView. Each row shows a goods name and its real price
 * followed by a quantity. GoodsSpendViewHolder reads the package-private click and long-click
 * listeners here when a row is tapped or long-pressed. The list can be replaced through
 * setGoodsList, which redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;

public class GoodsSpendAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by GoodsSpendViewHolder at click time; while null, taps are ignored.
     */
    OnRecyclerViewItemClickListener clickListener = null;
    /**
     * Read directly by GoodsSpendViewHolder; a null value still lets the long press be consumed,
     * but nothing is called.
     */
    OnRecyclerViewItemLongClickListener longClickListener = null;
    private Context context;
    private ArrayList<GoodsSpendBean> goodsList;

    public GoodsSpendAdapter(Context context, ArrayList<GoodsSpendBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public GoodsSpendViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into parent with attachToRoot false, because the RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(R.layout.deal_goods_item, parent, false);
        GoodsSpendViewHolder holder = new GoodsSpendViewHolder(this, view);
        return holder;
    }

    public void bindGoodsItem(GoodsSpendViewHolder holder, int position) {
        GoodsSpendBean goodsSpendBean = goodsList.get(position);
        holder.nameView.setText(goodsSpendBean.getGood().getName());
        // The price text is the real price formatted through R.string.money, then "*" and the
        // count; for three units it ends in "*3".
        holder.priceView.setText(context.getResources().getString(R.string.money, goodsSpendBean.getRealPrice()) + "*" + goodsSpendBean.getGoodNum());
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the passed list show
     * up at the next bind.
     */
    public void setGoodsList(ArrayList<GoodsSpendBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsItem((GoodsSpendViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
