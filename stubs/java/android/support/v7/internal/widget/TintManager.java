/*
 * Stand-in for the TintManager of appcompat-v7 22, which rey material 1.2.1's Spinner loads its
 * drawables through: the appcompat this app builds with (28) no longer has the class under this
 * name, and the old one is not served here. It loads the drawable of the context.
 */
package android.support.v7.internal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class TintManager {

    private final Context context;

    TintManager(Context context) {
        this.context = context;
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
