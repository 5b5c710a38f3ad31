/*
 * One null-or-blank test, used before reading text.
 */
package com.quavoto.tomasky.utils;

public class StringUtil {

    public static boolean isNullOrEmpty(String text) {
        // Trimming first makes text that is only whitespace count as empty, as null does.
        return text == null || text.trim().length() == 0;
    }
}
