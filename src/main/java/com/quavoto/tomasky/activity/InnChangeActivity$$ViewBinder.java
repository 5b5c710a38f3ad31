package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;

import android.view.View;

import com.quavoto.tomasky.R;

/**
 * Looks up each view by id and assigns it to the same-named field on target. The quoted text names
 * that field.
 */
public class InnChangeActivity$$ViewBinder<T extends InnChangeActivity> implements g<T> {
    @Override
    public void bind(c_2 finder, final T target, Object source) {
        View view;
        view = finder.a(source, R.id.city_manager_name, "field 'mCityManagerName'");
        target.mCityManagerName = finder.a(view, R.id.city_manager_name, "field 'mCityManagerName'");
        view = finder.a(source, R.id.city_manager_tel, "field 'mCityManagerTel'");
        target.mCityManagerTel = finder.a(view, R.id.city_manager_tel, "field 'mCityManagerTel'");
        view = finder.a(source, R.id.service_tel, "field 'mServiceTel'");
        target.mServiceTel = finder.a(view, R.id.service_tel, "field 'mServiceTel'");
        view = finder.a(source, R.id.inn_change_picture, "field 'innChangePicture'");
        target.innChangePicture = finder.a(view, R.id.inn_change_picture, "field 'innChangePicture'");
        view = finder.a(source, R.id.share_inn_action, "field 'shareInnAction'");
        target.shareInnAction = finder.a(view, R.id.share_inn_action, "field 'shareInnAction'");
        view = finder.a(source, R.id.fun_call_switches, "field 'funCallSwitches'");
        target.funCallSwitches = finder.a(view, R.id.fun_call_switches, "field 'funCallSwitches'");
        view = finder.a(source, R.id.push_pc_action_switches, "field 'pushPcActionSwitches'");
        target.pushPcActionSwitches = finder.a(view, R.id.push_pc_action_switches, "field 'pushPcActionSwitches'");
        view = finder.a(source, R.id.push_remark_atcion_switches, "field 'pushRemarkAtcionSwitches'");
        target.pushRemarkAtcionSwitches = finder.a(view, R.id.push_remark_atcion_switches, "field 'pushRemarkAtcionSwitches'");
        view = finder.a(source, R.id.change_inn, "field 'changeInn'");
        target.changeInn = finder.a(view, R.id.change_inn, "field 'changeInn'");
        view = finder.a(source, R.id.exit_inn, "field 'exitInn'");
        target.exitInn = finder.a(view, R.id.exit_inn, "field 'exitInn'");
        view = finder.a(source, R.id.version_text, "field 'versionText'");
        target.versionText = finder.a(view, R.id.version_text, "field 'versionText'");
        view = finder.a(source, R.id.horiz_switches, "field 'horizSwitches'");
        target.horizSwitches = finder.a(view, R.id.horiz_switches, "field 'horizSwitches'");
    }

    @Override
    public void unbind(T target) {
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
