/*
 * Joins strings with the system line separator, either a whole array or the items picked by index.
 */
package com.quavoto.tomasky.helper;

public class StringArrayUtil {

	static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public static String joinSelected(int[] selectedItems, String[] items) {
		String[] arr = new String[selectedItems.length];
		for (int i = 0; i < selectedItems.length; i++) {
			// Each index must be valid for items; a repeated index repeats its item.
			arr[i] = items[selectedItems[i]];
		}
		return StringArrayUtil.join(arr);
	}

	public static String join(String[] arr) {
		StringBuilder ret = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			ret.append(arr[i]);
			if (i < (arr.length - 1)) {
				ret.append(LINE_SEPARATOR);
			}
		}
		return ret.toString();
	}

}
