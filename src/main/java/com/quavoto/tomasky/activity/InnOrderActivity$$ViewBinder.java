package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;

import android.view.View;

import com.rey.material.widget.SnackBar;
import com.rey.material.widget.TabPageIndicator;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.view.CustomViewPager;

/**
 * Fills the three package-visible view fields of InnOrderActivity by id, and unbind clears them.
 * Those fields must stay non-private, because this class writes them directly.
 */
public class InnOrderActivity$$ViewBinder<T extends InnOrderActivity> implements g<T> {
  public void bind(final c_2 finder, final T target, Object source) {
    target.mainTabPage = (TabPageIndicator) finder.a((View) finder.a(source, R.id.main_tab_page, "field 'mainTabPage'"), R.id.main_tab_page, "field 'mainTabPage'");

    target.mainViewPager = (CustomViewPager) finder.a((View) finder.a(source, R.id.main_view_pager, "field 'mainViewPager'"), R.id.main_view_pager, "field 'mainViewPager'");

    target.mainSnackBar = (SnackBar) finder.a((View) finder.a(source, R.id.main_snack_bar, "field 'mainSnackBar'"), R.id.main_snack_bar, "field 'mainSnackBar'");

  }

  public void unbind(T target) {
    target.mainTabPage = null;

    target.mainViewPager = null;

    target.mainSnackBar = null;

  }
}
