/*
 * Holds the status grid of one festival row. It stores itself as the row view's tag so
 * FestivalStatusAdapter.getView can recover it from a recycled view.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.GridView;

import com.quavoto.tomasky.R;

class FestivalGridHolder {


    public FestivalGridHolder(FestivalStatusAdapter adapter, View view) {
        this.adapter = adapter;
        statusGrid = (GridView) view.findViewById(R.id.status_grid);
        view.setTag(this);
    }

    final FestivalStatusAdapter adapter;
    GridView statusGrid;
}
