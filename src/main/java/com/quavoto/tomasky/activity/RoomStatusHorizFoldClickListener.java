/*
 * Handles the clicks that RoomStatusHorizFoldActivity routes through one shared listener: the
 * toolbar's up button leads to the animated back press, and the floating button asks the
 * activity's handler for a refresh. Any other view reaches the final throw.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

class RoomStatusHorizFoldClickListener implements View.OnClickListener
{
    final RoomStatusHorizFoldActivity activity;
    
    RoomStatusHorizFoldClickListener(RoomStatusHorizFoldActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Handled cases return early. Anything that breaks out of the switch, including an
        // unmatched NO_ID view, reaches the exception below.
        switch(v.getId())
        {
        default:
            break;

        // The toolbar's navigation button has View.NO_ID. It counts as up only when its
        // content description matches R.string.up.
        case View.NO_ID: 
            CharSequence contentDesc = v.getContentDescription();
            if(contentDesc != null && contentDesc.equals(activity.getString(R.string.up)))
            {
                activity.onBackPressed();
                return;
            }
            break;

        case R.id.fab_refresh: 
            activity.handler.sendEmptyMessage(RoomStatusHorizFoldActivity.REFRESH_ROOM_STATUS_ACTION);
            return;
        }
        // The message names the view by its resource entry name.
        throw new UnsupportedOperationException("OnClick has not been implemented for " + activity.getResources().getResourceName(v.getId()));
    }
}
