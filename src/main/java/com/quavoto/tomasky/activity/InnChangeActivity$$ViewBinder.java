/*
 * Connects the inn-change screen's widgets to the fields of InnChangeActivity. bind looks up each
 * of the twelve views by its layout id in source, casts it to the declared field type and stores
 * it on the target. unbind sets the same twelve fields back to null. InnChangeActivity reaches
 * bind through ButterKnife.bind in initLayout, right after setContentView, so the layout must
 * already be inflated when bind runs.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.quavoto.tomasky.R;

/**
 * The type parameter lets the same binder fill any subclass of InnChangeActivity, since it only
 * touches fields declared there.
 */
public class InnChangeActivity$$ViewBinder<T extends InnChangeActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so every one of these twelve views must exist in the layout. castView then
        // converts the view to the field's type, for example Switch for funCallSwitches.
        view = finder.findRequiredView(source, R.id.city_manager_name, "field 'mCityManagerName'");
        target.mCityManagerName = finder.castView(view, R.id.city_manager_name, "field 'mCityManagerName'");
        view = finder.findRequiredView(source, R.id.city_manager_tel, "field 'mCityManagerTel'");
        target.mCityManagerTel = finder.castView(view, R.id.city_manager_tel, "field 'mCityManagerTel'");
        view = finder.findRequiredView(source, R.id.service_tel, "field 'mServiceTel'");
        target.mServiceTel = finder.castView(view, R.id.service_tel, "field 'mServiceTel'");
        view = finder.findRequiredView(source, R.id.inn_change_picture, "field 'innChangePicture'");
        target.innChangePicture = finder.castView(view, R.id.inn_change_picture, "field 'innChangePicture'");
        view = finder.findRequiredView(source, R.id.share_inn_action, "field 'shareInnAction'");
        target.shareInnAction = finder.castView(view, R.id.share_inn_action, "field 'shareInnAction'");
        view = finder.findRequiredView(source, R.id.fun_call_switches, "field 'funCallSwitches'");
        target.funCallSwitches = finder.castView(view, R.id.fun_call_switches, "field 'funCallSwitches'");
        view = finder.findRequiredView(source, R.id.push_pc_action_switches, "field 'pushPcActionSwitches'");
        target.pushPcActionSwitches = finder.castView(view, R.id.push_pc_action_switches, "field 'pushPcActionSwitches'");
        view = finder.findRequiredView(source, R.id.push_remark_atcion_switches, "field 'pushRemarkAtcionSwitches'");
        target.pushRemarkAtcionSwitches = finder.castView(view, R.id.push_remark_atcion_switches, "field 'pushRemarkAtcionSwitches'");
        view = finder.findRequiredView(source, R.id.change_inn, "field 'changeInn'");
        target.changeInn = finder.castView(view, R.id.change_inn, "field 'changeInn'");
        view = finder.findRequiredView(source, R.id.exit_inn, "field 'exitInn'");
        target.exitInn = finder.castView(view, R.id.exit_inn, "field 'exitInn'");
        view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
        target.versionText = finder.castView(view, R.id.version_text, "field 'versionText'");
        view = finder.findRequiredView(source, R.id.horiz_switches, "field 'horizSwitches'");
        target.horizSwitches = finder.castView(view, R.id.horiz_switches, "field 'horizSwitches'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to the views, so any use of them
        // after unbind finds null.
        target.mCityManagerName = null;
        target.mCityManagerTel = null;
        target.mServiceTel = null;
        target.innChangePicture = null;
        target.shareInnAction = null;
        target.funCallSwitches = null;
        target.pushPcActionSwitches = null;
        target.pushRemarkAtcionSwitches = null;
        target.changeInn = null;
        target.exitInn = null;
        target.versionText = null;
        target.horizSwitches = null;
    }
}
