/*
 * Click handler for one check-in/out row's checkbox: it reads the box's checked state when clicked
 * and reports it to the adapter's abstract checkBoxViewClick, together with the row position
 * captured when the row was bound.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener{
    final CheckInOutAdapter adapter;
    final int position;
    final CheckInOutViewHolder holder;

    CheckBoxClickListener(CheckInOutAdapter adapter, int position, CheckInOutViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.checkBoxViewClick(position, holder.checkBox.isChecked());
    }
}
