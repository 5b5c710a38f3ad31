/*
 * Shows account-book entries in a RecyclerView, with one row per AccountBookDetailBean. The
 * RecyclerView callbacks pass straight to the public create and bind methods. Binding fills in the
 * date, item name and amount, and colours all three by stream type. The adapter keeps the caller's
 * list reference, so new data goes through setItems, which redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.AccountBookDetailBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class AccountBookAdapter extends RecyclerView.Adapter<AccountViewHolder>{

	private Context context;
    private ArrayList<AccountBookDetailBean> items;
    OnRecyclerViewItemClickListener itemClickListener = null;

    public AccountBookAdapter(Context context, ArrayList<AccountBookDetailBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        bindAccountViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives;
        // bind is only asked for positions below this count.
        return items==null?0:items.size();
    }

    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the holder also
        // receives this adapter.
        final AccountViewHolder holder = new AccountViewHolder(this, LayoutInflater.from(context).inflate(R.layout.account_book_item, parent,false));
        return holder;
    }

    public void bindAccountViewHolder(AccountViewHolder holder, int position) {

        AccountBookDetailBean bean  =  items.get(position);
        holder.dateView.setText(bean.getRecordingTime());
        holder.nameView.setText(bean.getItem());
		// Only rows whose stream type equals this fixed label get the normal text colour; every
		// other value, including one not recognised, turns price, date and name red, and a null
		// stream type throws here.
		if (bean.getStreamType().equals("收入")) {
			// Prefixing "" turns the amount into its text form, for example 12.5 into "12.5"; a
			// bare int passed to setText would instead be read as a string resource id.
			holder.priceView.setText("" + bean.getStreamMoney());
			holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_normal));
        } else {
            holder.priceView.setText("" + bean.getStreamMoney());
            holder.priceView.setTextColor(context.getResources().getColor(R.color.red));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.red));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
		this.itemClickListener = listener;
	}

    public void setItems(ArrayList<AccountBookDetailBean> items){
        // notifyDataSetChanged rebinds every visible row, because no finer change information is
        // known here.
        this.items = items;
        notifyDataSetChanged();
    }
}
