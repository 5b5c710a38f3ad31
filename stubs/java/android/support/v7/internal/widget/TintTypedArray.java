/*
 * Stand-in for the TintTypedArray of appcompat-v7 22, which rey material 1.2.1's Spinner and
 * ThemeUtil read their attributes through: the appcompat this app builds with (28) no longer has
 * the class under this name, and the old one is not served here. It reads a plain TypedArray,
 * with the members rey calls.
 */
package android.support.v7.internal.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class TintTypedArray {

    private final Context context;
    private final TypedArray array;

    private TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                        int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public String getString(int index) {
        return array.getString(index);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return array.getInteger(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return array.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return array.getDimensionPixelSize(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return array.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public int getIndex(int at) {
        return array.getIndex(at);
    }

    public int getIndexCount() {
        return array.getIndexCount();
    }

    public TintManager getTintManager() {
        return new TintManager(context);
    }

    public void recycle() {
        array.recycle();
    }
}
