/*
 * Stand-in for the JPush push client, which is not served by any registry: it keeps the
 * constants and calls the app uses so that the app runs without a push service. No push
 * message ever arrives through it; PushReceiver still handles the broadcast actions below.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPushInterface", "push stand-in initialised for " + context.getPackageName());
        }
    }
}
