/*
 * Builds shared-element pairs for an activity transition: the decor's navigation-bar background
 * and, only when includeToolBar is true, its status-bar background. Each is paired with its own
 * transition name and followed by the caller's pairs.
 */
package com.quavoto.tomasky.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionPairs {

	/**
	 * getTransitionName needs API 21; a view the decor lacks is null and skipped.
	 */
	@TargetApi(21)
	private static void addTransitionView(View view, List<Pair> withViews) {
		if (view != null) {
			withViews.add(new Pair<View, String>(view, view.getTransitionName()));
		}
	}

	public static Pair[] getTransitionPairs(Activity activity, boolean includeToolBar, Pair... additionalViews) {
		View decor = activity.getWindow().getDecorView();
		View statusBar = includeToolBar ? decor.findViewById(android.R.id.statusBarBackground)
				: null;
		View navigationBar = decor
				.findViewById(android.R.id.navigationBarBackground);

		List<Pair> withViews = new ArrayList<Pair>(3);
		addTransitionView(statusBar, withViews);
		addTransitionView(navigationBar, withViews);

		// a single null element means no additional views were passed
		if (additionalViews != null && !(additionalViews.length == 1 && additionalViews[0] == null)) {
			withViews.addAll(Arrays.asList(additionalViews));
		}
		// Order is status bar, navigation bar, then extras.
		return withViews.toArray(new Pair[withViews.size()]);
	}
}
