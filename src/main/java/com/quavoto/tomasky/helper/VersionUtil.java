/*
 * True when the device's API level is at or above api.
 */
package com.quavoto.tomasky.helper;

import android.os.Build;

public class VersionUtil {

	public static boolean isSdkAtLeast(int api) {
		return Build.VERSION.SDK_INT >= api;
	}

}
