/*
 * Copies the views of the room-status layout into the activity's package-visible fields and clears
 * them again. ButterKnife.bind(activity) finds this class by its $$ViewBinder suffix and calls
 * bind once the layout is set; ButterKnife.unbind calls unbind. Both methods cover the same
 * seventeen fields. The up and down arrows are not bound here, so the activity looks them up
 * itself.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RoomStatusHorizFoldActivity$$ViewBinder<T extends RoomStatusHorizFoldActivity> implements ViewBinder<T> {
    /**
     * Each view is looked up by id and then cast to the declared field type. findRequiredView
     * throws if the id is missing from the inflated layout. castView throws if the view has
     * another type. So a layout without one of these ids fails during binding, not later at first
     * use. The quoted field name is only used in those exception messages.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_horiz_room_status, "field 'toolbarHorizRoomStatus'");
        target.toolbarHorizRoomStatus = finder.castView(view, R.id.toolbar_horiz_room_status, "field 'toolbarHorizRoomStatus'");
        view = finder.findRequiredView(source, R.id.horiz_month_view, "field 'horizMonthView'");
        target.horizMonthView = finder.castView(view, R.id.horiz_month_view, "field 'horizMonthView'");
        view = finder.findRequiredView(source, R.id.horiz_day_view, "field 'horizDayView'");
        target.horizDayView = finder.castView(view, R.id.horiz_day_view, "field 'horizDayView'");
        view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.date_view, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.gv_date, "field 'gvDate'");
        target.gvDate = finder.castView(view, R.id.gv_date, "field 'gvDate'");
        view = finder.findRequiredView(source, R.id.left_sView, "field 'leftSView'");
        target.leftSView = finder.castView(view, R.id.left_sView, "field 'leftSView'");
        view = finder.findRequiredView(source, R.id.gv_room, "field 'gvRoom'");
        target.gvRoom = finder.castView(view, R.id.gv_room, "field 'gvRoom'");
        view = finder.findRequiredView(source, R.id.hsView, "field 'hsView'");
        target.hsView = finder.castView(view, R.id.hsView, "field 'hsView'");
        view = finder.findRequiredView(source, R.id.gv_state, "field 'gvState'");
        target.gvState = finder.castView(view, R.id.gv_state, "field 'gvState'");
        view = finder.findRequiredView(source, R.id.right_sView, "field 'rightSView'");
        target.rightSView = finder.castView(view, R.id.right_sView, "field 'rightSView'");
        view = finder.findRequiredView(source, R.id.tv_booking, "field 'tvBooking'");
        target.tvBooking = finder.castView(view, R.id.tv_booking, "field 'tvBooking'");
        view = finder.findRequiredView(source, R.id.btn_checkin, "field 'btnCheckin'");
        target.btnCheckin = finder.castView(view, R.id.btn_checkin, "field 'btnCheckin'");
        view = finder.findRequiredView(source, R.id.btn_booking, "field 'btnBooking'");
        target.btnBooking = finder.castView(view, R.id.btn_booking, "field 'btnBooking'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.fab_refresh, "field 'fabRefresh'");
        target.fabRefresh = finder.castView(view, R.id.fab_refresh, "field 'fabRefresh'");
        view = finder.findRequiredView(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    /**
     * The activity calls this from onDestroy, so after teardown it holds no references to its
     * views. Any bound field read after this point is null. That is why onBackPressed checks
     * fabRefresh before animating it.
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
