package com.quavoto.tomasky.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity only for the exit action; any other action is ignored.
 */
class BaseActivity$ExitBroadcastReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    BaseActivity$ExitBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadCast.BROADCAST_EXIT.equals(intent.getAction())) {
            activity.onFinish();
        }
    }
}
