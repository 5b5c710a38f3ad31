/*
 * Lists customers in a RecyclerView, each row showing name, contact and amount spent through
 * formatted string resources. A row whose contact fails the phone check gets error icons and
 * disabled call and message buttons; a valid one gets normal icons and enabled buttons. Each bind
 * attaches a PhoneClickListener, which asks for confirmation before dialing, and a
 * MessageClickListener, which opens SendMessageActivity with the customer and the category id.
 * ClienteleViewHolder forwards whole-row clicks to itemClickListener when one is set.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.model.Category;

import java.util.ArrayList;

public class ClienteleAdapter extends RecyclerView.Adapter {

  /**
   * Package-visible so the holder and click listeners in this package can reach the context,
   * category and item listener.
   */
  Context context;
  Category category;
  private ArrayList<ClienteleBean> clienteles;
  /**
   * Null until setOnItemClickListener is called; while it is null the holder skips the callback.
   */
  OnRecyclerViewItemClickListener itemClickListener = null;

  public ClienteleAdapter(Context context, ArrayList<ClienteleBean> clienteles, Category category) {
    this.context = context;
    this.clienteles = clienteles;
    this.category = category;
  }

  private boolean isValidPhone(String string) {
    // A null or empty contact counts as invalid, so matches is never called on null.
    if (TextUtils.isEmpty(string)) {
      return false;
    }
    // Whole string must be eleven digits starting with 1, then 3 to 9; "13812345678"
    // passes, "12812345678" does not.
    return string.matches("[1][3-9]\\d{9}");
  }

  public ClienteleViewHolder createClienteleViewHolder(ViewGroup parent, int viewType) {
    return new ClienteleViewHolder(this,
        LayoutInflater.from(context).inflate(R.layout.clientele_item, parent, false));
  }

  public void bindClienteleViewHolder(ClienteleViewHolder holder, int position) {
    final ClienteleBean clienteleBean = clienteles.get(position);
    final String phone = clienteleBean.getContact();
    // The contact text is shown even when it is invalid; only the buttons change.
    holder.name.setText(
        context.getResources().getString(R.string.clientele_name, clienteleBean.getName()));
    holder.phone.setText(
        context.getResources().getString(R.string.clientele_phone, clienteleBean.getContact()));
    holder.totalPrice.setText(context.getResources().getString(R.string.clientele_expense,
        clienteleBean.getCostMoney()));

    if (!isValidPhone(clienteleBean.getContact())) {
      holder.phoneView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_telephone_err));
      holder.messageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_message_err));
      holder.phoneView.setEnabled(false);
      holder.messageView.setEnabled(false);
    } else {
      holder.phoneView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_telephone_normal));
      holder.messageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_message_normal));
      holder.phoneView.setEnabled(true);
      holder.messageView.setEnabled(true);
    }


    // A disabled view delivers no clicks, so these listeners act only on rows with a valid
    // contact.
    holder.phoneView.setOnClickListener(new PhoneClickListener(this, phone));

    holder.messageView.setOnClickListener(new MessageClickListener(this, clienteleBean));
  }

  public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Swaps the list and redraws all rows; a null list shows as empty through getItemCount.
   */
  public void setClienteles(ArrayList<ClienteleBean> datas) {
    this.clienteles = datas;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return clienteles == null ? 0 : clienteles.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates ClienteleViewHolder.
    bindClienteleViewHolder((ClienteleViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createClienteleViewHolder(parent, viewType);
  }
}
