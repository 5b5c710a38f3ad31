/*
 * Handles lookup messages on the looper it was created on. Message 20 shows the first looked-up
 * customer in the call overlay. Message 22 logs a network hint.
 */
package com.quavoto.tomasky.receiver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavoto.tomasky.bean.ClienteleBean;

public class ClienteleHandler extends Handler {
    final PhoneStateReceiver owner;

    public ClienteleHandler(PhoneStateReceiver receiver) {
        owner = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 20:
                if (owner.clienteles.size() > 0 && owner.clienteles != null) {
                    // Only the first match is shown, even when the lookup returned several
                    // customers.
                    ClienteleBean clientele = owner.clienteles.get(0);
                    owner.showCallWindow(clientele);
                }
                break;
            case 22:
                Log.i("PhoneStateReceiver", "handleMessage: -----------请检查网络连接");
                break;
        }
    }
}
