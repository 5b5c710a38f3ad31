/*
 * Connects StatementActivity's seven view fields to the views in its layout for ButterKnife. bind
 * looks up each view by resource id and assigns it to its field. unbind clears the same seven
 * fields, so the activity stops holding references to those views.
 */
package com.quavoto.tomasky.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StatementActivity$$ViewBinder<T extends StatementActivity> implements ViewBinder<T> {
    /**
     * Each field takes two steps. First, findRequiredView finds the view by id inside source and
     * fails with the quoted field description if the view is absent. Then castView converts it to
     * the field's declared type before the direct assignment. That assignment only compiles
     * because the fields are not private.
     */
    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.start_date, "field 'startDateView'");
        target.startDateView = finder.castView(view, R.id.start_date, "field 'startDateView'");
        view = finder.findRequiredView(source, R.id.to_date, "field 'toDateView'");
        target.toDateView = finder.castView(view, R.id.to_date, "field 'toDateView'");
        view = finder.findRequiredView(source, R.id.channel_order_list, "field 'channelOrderList'");
        target.channelOrderList = finder.castView(view, R.id.channel_order_list, "field 'channelOrderList'");
        view = finder.findRequiredView(source, R.id.swipe_Refresh_Layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_Refresh_Layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    /**
     * Nulls exactly the fields that bind set. After this the activity must not touch them until
     * bind runs again.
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
