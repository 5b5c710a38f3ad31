/*
 * Routes clicks from the activity's refresh button and toolbar up button. A click on the refresh
 * button sends REFRESH_ROOM_STATUS_ACTION to the activity's handler. A view with no id whose
 * content description equals the up string triggers the activity's animated back handling.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

class ButtonClickListener implements View.OnClickListener {

    final RoomSetNumActivity activity;

    ButtonClickListener(RoomSetNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_refresh:
                // 刷新房量
                activity.handler.sendEmptyMessage(RoomSetNumActivity.REFRESH_ROOM_STATUS_ACTION);
                return;
            case View.NO_ID:
                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription != null && contentDescription.equals(
                        activity.getString(R.string.up))) {
                    activity.onBackPressed();
                    return;
                }
                break;
            default:
                break;
        }
        // Any other view ends here with an exception naming its resource, and so does a no-id view
        // without the up description.
        throw new UnsupportedOperationException("OnClick has not been implemented for "
                + activity.getResources().getResourceName(view.getId()));
    }
}
