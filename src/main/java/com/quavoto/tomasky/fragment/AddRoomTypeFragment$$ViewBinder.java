/*
 * Copies the required views from a fragment's inflated layout into nine of its package-visible
 * fields and adds click listeners to three of them. The listeners call the fragment's setBack,
 * setCreateButton and setNextButton. The fragment's onCreateView starts bind and its onDestroyView
 * starts unbind. unbind nulls the same nine fields but leaves the listeners on the views.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

// Binds the fragment's views and click handlers; found by its class name.
public class AddRoomTypeFragment$$ViewBinder<T extends AddRoomTypeFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout has no view with this id; the text names the field
        // and method for that error.
        View view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
        target.back = (TextView) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores further clicks until the current one has been posted, so
        // a quick double tap calls setBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.setBack();
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
        target.yourRoomType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.your_room_type, "field 'yourRoomType'"), R.id.your_room_type, "field 'yourRoomType'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.noRoomType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_room_type, "field 'noRoomType'"), R.id.no_room_type, "field 'noRoomType'");
        target.lvRoomType = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_room_type, "field 'lvRoomType'"), R.id.lv_room_type, "field 'lvRoomType'");
        // The local view is reused because the back listener is already attached; each clickable
        // view gets its own listener before the next lookup.
        view = (View) finder.findRequiredView(source, R.id.create_button, "field 'createButton' and method 'setCreateButton'");
        target.createButton = (Button) finder.castView(view, R.id.create_button, "field 'createButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.setCreateButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'setNextButton'");
        target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.setNextButton();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // A nulled lvRoomType is what makes nodifyRoomType return early for replies that arrive
        // after the view is destroyed.
        target.back = null;
        target.title = null;
        target.top = null;
        target.yourRoomType = null;
        target.llBottom = null;
        target.noRoomType = null;
        target.lvRoomType = null;
        target.createButton = null;
        target.nextButton = null;
    }
}
