package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;

import android.view.View;

import com.quavoto.tomasky.R;

/**
 * Assigns the view fields the activity uses without looking them up itself, such as fabRefresh,
 * loadingAnima and dateView. intiView dereferences them, so each must be assigned before it runs.
 */
public class RoomStatusHorizFoldActivity$$ViewBinder<T extends RoomStatusHorizFoldActivity> implements g<T> {
    /**
     * Each resource id and its field name string must match the layout and the field declarations.
     * Renaming a field means updating both its id lines and its name string.
     */
    @Override public void bind(final c_2 finder, final T target, Object source) {
        View view;
        view = finder.a(source, R.id.toolbar_horiz_room_status, "field 'toolbarHorizRoomStatus'");
        target.toolbarHorizRoomStatus = finder.a(view, R.id.toolbar_horiz_room_status, "field 'toolbarHorizRoomStatus'");
        view = finder.a(source, R.id.horiz_month_view, "field 'horizMonthView'");
        target.horizMonthView = finder.a(view, R.id.horiz_month_view, "field 'horizMonthView'");
        view = finder.a(source, R.id.horiz_day_view, "field 'horizDayView'");
        target.horizDayView = finder.a(view, R.id.horiz_day_view, "field 'horizDayView'");
        view = finder.a(source, R.id.date_view, "field 'dateView'");
        target.dateView = finder.a(view, R.id.date_view, "field 'dateView'");
        view = finder.a(source, R.id.gv_date, "field 'gvDate'");
        target.gvDate = finder.a(view, R.id.gv_date, "field 'gvDate'");
        view = finder.a(source, R.id.left_sView, "field 'leftSView'");
        target.leftSView = finder.a(view, R.id.left_sView, "field 'leftSView'");
        view = finder.a(source, R.id.gv_room, "field 'gvRoom'");
        target.gvRoom = finder.a(view, R.id.gv_room, "field 'gvRoom'");
        view = finder.a(source, R.id.hsView, "field 'hsView'");
        target.hsView = finder.a(view, R.id.hsView, "field 'hsView'");
        view = finder.a(source, R.id.gv_state, "field 'gvState'");
        target.gvState = finder.a(view, R.id.gv_state, "field 'gvState'");
        view = finder.a(source, R.id.right_sView, "field 'rightSView'");
        target.rightSView = finder.a(view, R.id.right_sView, "field 'rightSView'");
        view = finder.a(source, R.id.tv_booking, "field 'tvBooking'");
        target.tvBooking = finder.a(view, R.id.tv_booking, "field 'tvBooking'");
        view = finder.a(source, R.id.btn_checkin, "field 'btnCheckin'");
        target.btnCheckin = finder.a(view, R.id.btn_checkin, "field 'btnCheckin'");
        view = finder.a(source, R.id.btn_booking, "field 'btnBooking'");
        target.btnBooking = finder.a(view, R.id.btn_booking, "field 'btnBooking'");
        view = finder.a(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.a(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.a(source, R.id.fab_refresh, "field 'fabRefresh'");
        target.fabRefresh = finder.a(view, R.id.fab_refresh, "field 'fabRefresh'");
        view = finder.a(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = finder.a(view, R.id.loading_anima, "field 'loadingAnima'");
        view = finder.a(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.a(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    /**
     * Nulls every bound field; after this, onBackPressed takes its immediate path because
     * fabRefresh is null.
     */
    @Override public void unbind(T target) {
        target.toolbarHorizRoomStatus = null;
        target.horizMonthView = null;
        target.horizDayView = null;
        target.dateView = null;
        target.gvDate = null;
        target.leftSView = null;
        target.gvRoom = null;
        target.hsView = null;
        target.gvState = null;
        target.rightSView = null;
        target.tvBooking = null;
        target.btnCheckin = null;
        target.btnBooking = null;
        target.layoutBottom = null;
        target.fabRefresh = null;
        target.loadingAnima = null;
        target.loadingLayout = null;
    }
}
