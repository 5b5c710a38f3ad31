/*
 * Backs a list of the categories loaded from QuizDatabaseHelper in the constructor. getView reuses
 * rows through a CategoryViewHolder kept in the view's tag. It sets each row's height to
 * cellHeight when that is positive and paints the row with its category theme's primary colour.
 */
package com.quavoto.tomasky.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.model.Category;

import java.util.List;

/**
 * The home menu cells, one per category QuizDatabaseHelper holds, each cellHeight pixels high and
 * coloured with its category's theme. The tag under the title is hidden until someone shows it.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final int cellHeight;
    /**
     * Filled only in the constructor; nothing in this adapter reloads it.
     */
    private List<Category> categories;

    public CategoryAdapter(Activity activity, int cellHeight) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.cellHeight = cellHeight;
        categories = QuizDatabaseHelper.getCategories(activity, false);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // A cellHeight of zero or less keeps the height that item_category gives.
        if (cellHeight > 0) {
            // AbsListView.LayoutParams is the type a list's children take; width fills the parent.
            // It is set on every bind, so recycled rows get it too.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
        }
        Category category = getCategory(position);
        // getPrimaryColor gives a colour resource id, which ContextCompat resolves into a colour
        // value.
        convertView.setBackgroundColor(ContextCompat.getColor(activity, category.getTheme().getPrimaryColor()));
        holder.title.setText(category.getName());
        return convertView;
    }
}
