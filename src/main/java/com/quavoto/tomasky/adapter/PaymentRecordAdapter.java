/*
 * Lists payment records in a RecyclerView, each row with month-day, time, name, pay channel and
 * amount. In income mode a 商品收入 item takes its name from the note and its channel from the pay
 * type list; other items take a suffix by type and their own channel name. Outside income mode the
 * name is the item and the channel comes from the same list. That list is taken from
 * TomatoApplication at construction. Type "2" amounts show in red with a minus sign. setRecords
 * swaps both the list and the mode, then redraws.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.PayTypeEntity.ResultBean.ALLPCBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    ItemClickCallback itemClickCallback;
    private boolean incomeMode;
    /**
     * Appended to the item name in income mode when the type is "1"; expenseSuffix covers every
     * other type.
     */
    private String otherIncomeSuffix = "(其他收入)";
    private String expenseSuffix = "(费用支出)";
    private List<OrderAndRecordBean> records;
    private List<ALLPCBean> payTypes;
    /**
     * Shared across binds and cleared at the start of each one, so a record with no matching pay
     * type shows an empty channel rather than the previous row's.
     */
    private String payChannelName = "";

    public PaymentRecordAdapter(Context context, boolean incomeMode, List<OrderAndRecordBean> records) {
        this.context = context;
        this.records = records;
        this.incomeMode = incomeMode;
        // The pay type list is read once here; every later bind searches this reference.
        this.payTypes = TomatoApplication.getmTypes();
    }

    public PaymentRecordViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.payment_recycler_item, parent, false);

        return new PaymentRecordViewHolder(this, view);
    }

    public String formatAmount(String pattern, BigDecimal amount) {
        // Builds a new DecimalFormat on each call; with ",###,##0.00", 1234.5 becomes "1,234.50"
        // using the default locale's symbols.
        return new DecimalFormat(pattern).format(amount);
    }

    public void bindViewHolder(PaymentRecordViewHolder holder, int position) {
        OrderAndRecordBean record = this.records.get(position);
        int payChannelId = record.getPayChannelId();
        this.payChannelName = "";
        String recordAt = record.getRecordAt();
        // recordAt must be at least 16 characters: substring(5, 10) takes the "MM-dd" part and
        // substring(11, 16) the "HH:mm" part of a "yyyy-MM-dd HH:mm" style string.
        holder.monthText.setText(recordAt.substring(5, 10));
        holder.timeText.setText(recordAt.substring(11, 16));
        if (!this.incomeMode) {
            holder.nameText.setText(record.getItem());
            // Linear search by id; the first match wins, and no match leaves the channel text
            // empty.
            for (int i = 0; i < this.payTypes.size(); i++) {
                ALLPCBean payType = this.payTypes.get(i);
                if (payChannelId == payType.getId()) {
                    this.payChannelName = payType.getName();
                    break;
                }
            }
            holder.typeText.setText(this.payChannelName);
        } else if ("商品收入".equals(record.getItem())) {
            String note = record.getNote();
            // Keeps only the text before the first "[", so "Tea[x2]" becomes "Tea"; a note without
            // "[" gives indexOf -1 and substring throws.
            note = note.substring(0, note.indexOf("["));
            holder.nameText.setText(note + "(商品收入)");
            for (int i2 = 0; i2 < this.payTypes.size(); i2++) {
                ALLPCBean payType = this.payTypes.get(i2);
                if (payChannelId == payType.getId()) {
                    this.payChannelName = payType.getName();
                    break;
                }
            }
            holder.typeText.setText(this.payChannelName);
        } else {
            if ("1".equals(record.getType())) {
                holder.nameText.setText(record.getItem() + this.otherIncomeSuffix);
            } else {
                holder.nameText.setText(record.getItem() + this.expenseSuffix);
            }
            holder.typeText.setText(record.getPayChannelName());
        }

        float f = record.getFee();
        BigDecimal bigDecimal;
        // Whole values print without decimals, e.g. 25.0 shows "￥25", while 25.5 goes through
        // BigDecimal and shows "￥25.50". Each branch returns early, ending the bind.
        if (isWholeNumber(f)) {
            int fee = (int) f;
            // Type "2" shows red with a leading minus; every other type uses the text_dark2 color.
            if ("2".equals(record.getType())) {
                holder.priceText.setTextColor(Color.RED);
                holder.priceText.setText("-￥" + fee);
                return;
            }
            holder.priceText.setTextColor(this.context.getResources().getColor(R.color.text_dark2));
            holder.priceText.setText("￥" + fee);
            return;
        }
        // new BigDecimal(float) keeps the float's exact binary value, so 0.1f is slightly above
        // 0.1; rounding to two decimals in formatAmount hides that.
        bigDecimal = new BigDecimal(f);
        if ("2".equals(record.getType())) {
            holder.priceText.setTextColor(Color.RED);
            holder.priceText.setText("-￥" + formatAmount(",###,##0.00", bigDecimal));
            return;
        }
        holder.priceText.setTextColor(this.context.getResources().getColor(R.color.text_dark2));
        holder.priceText.setText("￥" + formatAmount(",###,##0.00", bigDecimal));
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setRecords(List<OrderAndRecordBean> records, boolean income) {
        // Mode and list are replaced together before the full redraw, so rows are never bound with
        // the new list under the old mode.
        this.incomeMode = income;
        this.records = records;
        notifyDataSetChanged();
    }

    public boolean isWholeNumber(float value) {
        // The remainder keeps the sign of value, so -3.0 counts as whole and -2.5 as fractional,
        // the same as their positive forms.
        return value % 1.0 == 0.0;
    }

    @Override
    public int getItemCount() {
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder convertViewTag, int position) {
        bindViewHolder((PaymentRecordViewHolder) convertViewTag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
