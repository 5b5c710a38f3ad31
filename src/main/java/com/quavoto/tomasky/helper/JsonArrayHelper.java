/*
 * Converts JSON array text into a String[] or int[] of the same length. On any JSONException, such
 * as malformed text or an element getInt cannot convert, it logs under the tag "JsonHelper" and
 * returns an empty array. Callers therefore cannot tell bad input from "[]".
 */
package com.quavoto.tomasky.helper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayHelper {

	public static String[] parseStringArray(String json) {
		try {
			JSONArray jsonArray = new JSONArray(json);
			String[] ret = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				ret[i] = jsonArray.getString(i);
			}
			return ret;
		} catch (JSONException e) {
			Log.e("JsonHelper", "Error during Json processing: ", e);
			return new String[]{};
		}
	}

	public static int[] parseIntArray(String json) {
		try {
			JSONArray jsonArray = new JSONArray(json);
			int[] ret = new int[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				ret[i] = jsonArray.getInt(i);
			}
			return ret;
		} catch (JSONException e) {
			Log.e("JsonHelper", "Error during Json processing: ", e);
			return new int[]{};
		}
	}
}
