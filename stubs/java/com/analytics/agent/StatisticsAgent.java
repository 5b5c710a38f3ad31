/*
 * Stand-in for the analytics SDK the screens report page views and events to (the SDK is
 * not served by any registry). It keeps the calls in the app's log and sends nothing.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";
    private static boolean activityTracking = true;

    /** Whether activities are tracked on their own, besides the pages the screens name. */
    public static void setActivityTracking(boolean enabled) {
        activityTracking = enabled;
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onResume(Context context) {
        if (activityTracking) {
            Log.d(TAG, "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (activityTracking) {
            Log.d(TAG, "pause " + context.getClass().getSimpleName());
        }
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
