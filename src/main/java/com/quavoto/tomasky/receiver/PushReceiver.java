/*
 * Handles broadcasts from the JPush SDK. When the user opens a push notification, it starts
 * CategorySelectionActivity in a new task with isPush set to true. Other actions start nothing.
 */
package com.quavoto.tomasky.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.quavoto.tomasky.activity.CategorySelectionActivity;

public class PushReceiver extends BroadcastReceiver {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        SharedPreferences preferences = context.getSharedPreferences("cookie_tomato", Context
                .MODE_APPEND);

        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //打开自定义的Activity
            Intent i = new Intent(context, CategorySelectionActivity.class);
            // A receiver context has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("isPush", true);
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            context.startActivity(i);
        } else {
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }
    }
}
