/*
 * ListView adapter that shows finance entries as a name and an amount prefixed with the ￥ sign.
 * Whole amounts print as plain integers, and fractional ones are formatted with grouping and two
 * decimals. Negative amounts are red and the others use the text_dark color. Rows are recycled
 * through FinanceViewHolder, which stores itself as the row view's tag.
 */
package com.quavoto.tomasky.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.FinanceBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class FinanceAdapter extends BaseAdapter {
  private List<FinanceBean> finances;

  public FinanceAdapter(List<FinanceBean> datas) {
    this.finances = datas;
  }

  /**
   * Formats with a DecimalFormat pattern; with ",###,##0.00", 1234.5 becomes "1,234.50".
   */
  public String FormatMoney(String format, BigDecimal money) {
    DecimalFormat myformat = new DecimalFormat(format);
    return myformat.format(money);
  }

  /**
   * True when the float has no fractional part, for example 12.0 but not 12.5.
   */
  public boolean isWholeNumber(float num) {
    return num % 1.0 == 0 ? true : false;
  }


  @Override
  public int getCount() {
    return finances == null ? 0 : finances.size();
  }

  @Override
  public Object getItem(int position) {
    return finances.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FinanceViewHolder holder = null;
    // A holder is inflated and created only for a new row; a recycled view carries its holder in
    // the tag that FinanceViewHolder set.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.custom_list_item, parent, false);
      holder = new FinanceViewHolder(this, convertView);

    } else {
      holder = (FinanceViewHolder) convertView.getTag();
    }
    FinanceBean bean = finances.get(position);
    holder.name.setText(bean.getName());
    float privce = bean.getPrivce();
    if (isWholeNumber(privce)) {
      // The cast drops the ".0", so -30.0 shows in red as "￥-30".
      int intPrice = (int) privce;
      if (intPrice < 0) {
        holder.money.setTextColor(Color.RED);
        holder.money.setText("￥" + intPrice);
      } else {
        int color = parent.getResources().getColor(R.color.text_dark);
        holder.money.setTextColor(color);
        holder.money.setText("￥" + intPrice);
      }
    } else {
      // The BigDecimal takes the float's exact binary value, which the two-decimal pattern then
      // rounds; -3.75 shows in red as "￥-3.75".
      BigDecimal b = new BigDecimal(privce);
      if (privce < 0) {
        holder.money.setTextColor(Color.RED);
        holder.money.setText("￥" + FormatMoney(",###,##0.00", b));
      } else {
        int color = parent.getResources().getColor(R.color.text_dark);
        holder.money.setTextColor(color);
        holder.money.setText("￥" + FormatMoney(",###,##0.00", b));
      }
    }
    return convertView;
  }
}
