/*
 * Base for ListView-style adapters over a list of items: the count, item lookup and item ids are
 * shared here. Subclasses only build the row view. getView hands every call straight to
 * createItemView, so any view recycling through convertView must happen in the subclass.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Subclasses must build or reuse the row for the given position. convertView is a recycled
     * row, or null when a new one is needed.
     */
    protected abstract View createItemView(int position, View convertView,
                                           ViewGroup parent);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end return null, for example position 3 on a three-item list;
        // callers must handle that null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
