/*
 * Shows a floating caller card during an incoming call. onReceive reads the call state, and while
 * ringing it posts a lookup of the incoming number. ClienteleResponseListener fills clienteles and
 * messages ClienteleHandler, which passes the first match to showCallWindow. The ringing flag is
 * shared by these steps, so a reply that arrives after ringing stopped adds no window. Any other
 * state removes the card and clears windowManager, which is non-null only while a card is shown;
 * PhoneStatusListener uses the same test when it is destroyed.
 */
package com.quavoto.tomasky.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public  class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Set only when a card is added and cleared when it is removed, so it marks whether a card is
     * on screen.
     */
    public  WindowManager windowManager ;
    public  View overlayView;
     /**
      * Replaced by an empty list on each lookup. The response listener appends to it and the
      * handler reads element 0.
      */
     List<ClienteleBean> clienteles;
    private Context context;
    /**
     * Sent as pageNo. Nothing in this class changes it, so lookups always ask for page 1.
     */
    private int pageNo = 1;
    private boolean ringing;
    ClienteleHandler handler = new ClienteleHandler(this);
    private TextView nameView;
    private TextView payView;

    public PhoneStateReceiver() {
    }

    /**
     * Adds the overlay while the phone rings and does nothing for null. Because the window is not focusable and not
     * touch modal, touches outside it reach the apps below.
     */
    void showCallWindow(ClienteleBean clientele) {

        if (clientele != null && ringing) {
            windowManager = (WindowManager)context.getApplicationContext().getSystemService
                    (Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            overlayView = LayoutInflater.from(context).inflate(R.layout.call_on_layout, null, false);
            nameView = (TextView)overlayView.findViewById(R.id.call_name);
            payView = (TextView)overlayView.findViewById(R.id.call_pay);
            nameView.setText(clientele.getName());
            // Concatenation turns the value into a String, so setText shows it as text; an int
            // passed directly would pick the resource-id overload instead.
            payView.setText("" + clientele.getCostMoney());
            windowManager.addView(overlayView, params);
        }
    }

    /**
     * 加载客户信息
     */
    private void loadCustomers(String input) {
        // A fresh list per lookup keeps customers from an earlier call out of this one.
        clienteles = new ArrayList<>();
        Map<String, String> headers = SessionStore.getHeaders(context);
        if (!StringUtil.isNullOrEmpty(input)) headers.put("input", input);
        headers.put("pageNo", "" + pageNo);
        headers.put("sortTypeOut", "customer_out_down");
        JSONObject jsonObject = new JSONObject(headers);
        ClienteleRequest request = new ClienteleRequest(this, Request.Method.POST, Constants
                .CUSINFO_URL, jsonObject, new ClienteleResponseListener(this), new
                ClienteleErrorListener(this));
        // The reply comes later through the listeners, so no card can be shown before this method
        // returns.
        TomatoApplication.volleyRequestQueue.add(request);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                // May be null (the broadcast without the number); then there is no caller to look up.
                String phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 调用getCallState获取当前电话状态
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        //电话呼入
                        ringing = true;
                        if (!StringUtil.isNullOrEmpty(phoneNum)) loadCustomers(phoneNum);
                        break;
                    default:
                        //非响铃状态时移除来电窗口
                        ringing = false;
                        // The guard means removeView only ever gets a view this receiver added.
                        if (windowManager != null) { windowManager.removeView(overlayView);
                            windowManager = null;
                        }
                        break;
                }
            }
        }
    }


}
