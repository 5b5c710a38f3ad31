/*
 * Caches the name text and tag view of a room-type cell.
 */
package com.quavoto.tomasky.adapter;

import android.widget.TextView;

import com.quavoto.tomasky.view.SuperscriptView;

public class RoomTypeHolder {
    public TextView roomNameText;
    public SuperscriptView tagView;

}
