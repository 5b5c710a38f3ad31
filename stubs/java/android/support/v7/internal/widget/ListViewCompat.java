/*
 * Stand-in for the ListViewCompat of appcompat-v7 22, which rey material 1.2.1's ListView extends
 * (and so its SimpleDialog item lists): the appcompat this app builds with (28) no longer has the
 * class under this name, and the old one is not served here. A plain ListView with the
 * constructors rey calls.
 */
package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewCompat extends ListView {

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
