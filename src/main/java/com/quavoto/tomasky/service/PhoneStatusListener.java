/*
 * Hosts the PhoneStateReceiver that shows the caller card. onStartCommand registers one receiver
 * for phone state changes and puts the service in the foreground with a custom notification.
 * onDestroy unregisters the receiver and removes any card still on screen through its public
 * fields.
 */
package com.quavoto.tomasky.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.receiver.PhoneStateReceiver;

public class PhoneStatusListener extends Service {
    private PhoneStateReceiver receiver;
    public PhoneStatusListener() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) unregisterReceiver(receiver);

        Log.i("PhoneListenerService","onDestroy: ------------>service is killed");

        // The receiver is unregistered just above, so its onReceive will not remove a card left
        // from a ringing call; it is removed here instead.
        if (receiver != null && receiver.windowManager != null) {receiver.windowManager.removeView(receiver
                .overlayView);
            receiver.windowManager = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("PhoneListenerService","onStartCommand: ------------>service is start");
        // Repeated start commands reuse the registered receiver instead of registering a second
        // one.
        if (receiver == null) {
            receiver = new PhoneStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(receiver, filter);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notify_layout);
        rv.setImageViewResource(R.id.notify_cover, R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher).setContent(rv);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being swiped away while the service runs in
        // the foreground.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(11, notification);
        // Asks the system to restart the service with the last intent if it is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
