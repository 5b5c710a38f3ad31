/*
 * Holder that looks up a category row's icon, title and tag views once from an inflated row, so
 * callers can fill them again without repeated findViewById lookups.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class CategoryViewHolder {
  protected ImageView icon;
  protected TextView title;
  protected TextView tag;

  public CategoryViewHolder(View convertView) {
    icon = (ImageView) convertView.findViewById(R.id.category_icon);
    title = (TextView) convertView.findViewById(R.id.category_title);
    tag = (TextView) convertView.findViewById(R.id.category_tag);
  }
}
