/*
 * Supplies order-list fragments to a ViewPager, one page per entry of the Tab array and in that
 * order. FragmentStatePagerAdapter can restore fragments after the activity is recreated. To reuse
 * them, the constructor reads the FragmentManager's private mActive list by reflection and puts
 * each known fragment type into its tab's slot. getItem creates new fragments only for slots that
 * are still empty, and page titles are the upper-cased tab names.
 */
package com.quavoto.tomasky.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavoto.tomasky.activity.InnOrderActivity;
import com.quavoto.tomasky.fragment.AllOrderFragment;
import com.quavoto.tomasky.fragment.OrderHandleFragment;
import com.quavoto.tomasky.fragment.PlanInFragment;
import com.quavoto.tomasky.fragment.PlanOutFragment;
import com.quavoto.tomasky.fragment.TodayOrderFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {

	Fragment[] fragments;

	InnOrderActivity.Tab[] tabs;

	/**
	 * Resolved once when the class loads. If the class or field cannot be found it stays null; the
	 * constructor's get then throws, the catch swallows it, and every slot starts empty.
	 */
	private static final Field activeFragmentsField;

	static {
		Field f = null;
		try {
			Class<?> fragmentManagerImplClass = Class
                    .forName("android.support.v4.app.FragmentManagerImpl");
			f = fragmentManagerImplClass.getDeclaredField("mActive");
			f.setAccessible(true);
		} catch (Exception exc) {
			// ignore
		}
		activeFragmentsField = f;
	}

	@SuppressWarnings("unchecked")
	public PagerAdapter(FragmentManager manager, InnOrderActivity.Tab[] tabs) {
		super(manager);

		this.tabs = tabs;
		// One slot per tab; a slot stays null until a restored fragment or getItem fills it.
		this.fragments = new Fragment[this.tabs.length];

		try {
			ArrayList<Fragment> activeFragments = (ArrayList<Fragment>) activeFragmentsField
					.get(manager);
			if (activeFragments != null) {
				// Matching is by fragment class, so a fragment of any other class is skipped, and
				// if two fragments map to the same tab the later one wins.
				for (Fragment fragment : activeFragments) {
					if (fragment instanceof OrderHandleFragment) {
						addFragmentForTab(InnOrderActivity.Tab.ORDER_HANDLE, fragment);
					} else if (fragment instanceof PlanInFragment) {
						addFragmentForTab(InnOrderActivity.Tab.PLAN_IN, fragment);
					} else if (fragment instanceof PlanOutFragment) {
						addFragmentForTab(InnOrderActivity.Tab.PLAN_OUT, fragment);
					} else if (fragment instanceof TodayOrderFragment) {
						addFragmentForTab(InnOrderActivity.Tab.TODAY_NEW, fragment);
					} else if (fragment instanceof AllOrderFragment) {
						addFragmentForTab(InnOrderActivity.Tab.ALL, fragment);
					}
				}
			}
		} catch (Exception exc) {
			// ignore
		}
	}


	private void addFragmentForTab(InnOrderActivity.Tab tab, Fragment fragment) {
		// Only the first position holding this tab is filled; a tab absent from the array drops
		// the fragment.
		for (int i = 0; i < this.tabs.length; i++) {
			if (this.tabs[i] == tab) {
				this.fragments[i] = fragment;
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return this.fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Created lazily and cached, so the pager gets the same instance each time it asks for
		// this position.
		if (this.fragments[position] == null) {
			switch (this.tabs[position]) {
				case ORDER_HANDLE:
					this.fragments[position] = OrderHandleFragment.newInstance();
					break;
				case PLAN_IN:
					this.fragments[position] = PlanInFragment.newInstance();
					break;
				case PLAN_OUT:
					this.fragments[position] = PlanOutFragment.newInstance();
					break;
				case TODAY_NEW:
					this.fragments[position] = TodayOrderFragment.newInstance();
					break;
				case ALL:
					this.fragments[position] = AllOrderFragment.newInstance();
					break;
			}
		}
		return this.fragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title is whatever Tab.toString returns, upper-cased.
		return this.tabs[position].toString().toUpperCase();
	}

}
