/*
 * Stand-in for the ViewUtils of appcompat-v7 22, which rey material 1.2.1's Spinner asks for the
 * layout direction: the appcompat this app builds with (28) no longer has the class under this
 * name, and the old one is not served here.
 */
package android.support.v7.internal.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewUtils {

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
