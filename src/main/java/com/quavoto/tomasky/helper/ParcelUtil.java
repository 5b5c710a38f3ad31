/*
 * Parcel helpers that store an enum by its ordinal and a boolean as an int.
 */
package com.quavoto.tomasky.helper;

import android.os.Parcel;

public class ParcelUtil {

	public static void writeEnum(Parcel parcel, Enum<?> enumElement) {
		parcel.writeInt(enumElement.ordinal());

	}

	// true is written as 0, false as 1
	public static void writeBoolean(Parcel parcel, boolean b) {
		parcel.writeInt(b ? 0 : 1);
	}

	public static boolean readBoolean(Parcel in) {
		// Any nonzero int reads as false.
		return in.readInt() == 0;
	}

}
