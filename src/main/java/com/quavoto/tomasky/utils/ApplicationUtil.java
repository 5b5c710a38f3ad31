package com.quavoto.tomasky.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about the installed app. */
public class ApplicationUtil {

    /** The app's version name from its manifest; "" when the package can't be read. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
