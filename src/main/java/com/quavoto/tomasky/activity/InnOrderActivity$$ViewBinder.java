/*
 * Binds and releases the three views InnOrderActivity reads by field: bind looks each one up by id
 * in source and casts it, and unbind clears the fields so the activity no longer holds them.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.rey.material.widget.SnackBar;
import com.rey.material.widget.TabPageIndicator;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.view.CustomViewPager;

public class InnOrderActivity$$ViewBinder<T extends InnOrderActivity> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is absent, so bind must run
    // after the layout holding these ids is set.
    target.mainTabPage = (TabPageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_page, "field 'mainTabPage'"), R.id.main_tab_page, "field 'mainTabPage'");

    target.mainViewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.main_view_pager, "field 'mainViewPager'"), R.id.main_view_pager, "field 'mainViewPager'");

    target.mainSnackBar = (SnackBar) finder.castView((View) finder.findRequiredView(source, R.id.main_snack_bar, "field 'mainSnackBar'"), R.id.main_snack_bar, "field 'mainSnackBar'");

  }

  public void unbind(T target) {
    // Clears the same three fields bind assigned.
    target.mainTabPage = null;

    target.mainViewPager = null;

    target.mainSnackBar = null;

  }
}
