/*
 * Opens SendMessageActivity for one customer. The bean goes into a Bundle as a Serializable under
 * "clientele" and the adapter category's id goes in under "Category". That Bundle travels in the
 * intent under "bundle", so the activity must read those same keys.
 */
package com.quavoto.tomasky.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavoto.tomasky.activity.SendMessageActivity;
import com.quavoto.tomasky.bean.ClienteleBean;

class MessageClickListener implements View.OnClickListener{
    final ClienteleAdapter adapter;
    final ClienteleBean bean;

    MessageClickListener(ClienteleAdapter adapter, ClienteleBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SendMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("clientele", bean);
        bundle.putString("Category", adapter.category.getId());
        intent.putExtra("bundle", bundle);
        adapter.context.startActivity(intent);
    }
}
