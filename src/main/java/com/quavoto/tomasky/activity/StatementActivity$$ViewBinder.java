package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * Assigns the seven view fields of StatementActivity from their layout ids. This is why those
 * fields are not private.
 */
public class StatementActivity$$ViewBinder<T extends StatementActivity> implements g<T> {
    @Override public void bind(c_2 finder, T target, Object source) {
        View view;
        // The quoted text names the target field. Keep it in step if the field is renamed.
        view = finder.a(source, R.id.start_date, "field 'startDateView'");
        target.startDateView = finder.a(view, R.id.start_date, "field 'startDateView'");
        view = finder.a(source, R.id.to_date, "field 'toDateView'");
        target.toDateView = finder.a(view, R.id.to_date, "field 'toDateView'");
        view = finder.a(source, R.id.channel_order_list, "field 'channelOrderList'");
        target.channelOrderList = finder.a(view, R.id.channel_order_list, "field 'channelOrderList'");
        view = finder.a(source, R.id.swipe_Refresh_Layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.a(view, R.id.swipe_Refresh_Layout, "field 'swipeRefreshLayout'");
        view = finder.a(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.a(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.a(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = finder.a(view, R.id.loading_anima, "field 'loadingAnima'");
        view = finder.a(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.a(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    /**
     * Clears the same seven fields that bind sets. The two lists must stay in sync.
     */
    @Override public void unbind(T target) {
        target.startDateView = null;
        target.toDateView = null;
        target.channelOrderList = null;
        target.swipeRefreshLayout = null;
        target.layoutContent = null;
        target.loadingAnima = null;
        target.loadingLayout = null;
    }
}
