/*
 * Turns message codes from the submit listeners into UI work. Success shows a toast, sends two
 * broadcasts and closes the activity. Failure shows a toast. A list refresh reloads the adapter
 * from the activity's sub-order list.
 */
package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class CheckInOrCheckoutHandler extends Handler
{

    final CheckInOrCheckoutActivity activity;
    

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what) {
        case CheckInOrCheckoutActivity.SUBMIT_ORDER_SUCCESS:
            // submit succeeded: notify listeners and close
            PromptManager.showToast(activity.context, R.string.submit_success);
			Intent intent1 = new Intent("com.quavoto.tomasky.refreshStatus");
			intent1.putExtra("result", "success");
			activity.sendBroadcast(intent1);
			Intent intent2 = new Intent("com.quavoto.tomasky.activity.SUBMIT_SUCCESS");
			activity.sendBroadcast(intent2);
			activity.finish();
			break;
		case CheckInOrCheckoutActivity.SUBMIT_ORDER_FAIL:
			// submit failed
			PromptManager.showToast(activity.context, R.string.submit_fail);
			break;
    	case CheckInOrCheckoutActivity.REFRESH_LIST:
    		  // refresh the list with the current sub-orders
    		  activity.adapter.setData(activity.subOrderBeans);
			  break;
		default:
			break;
		}
    }

    /**
     * The no-argument super constructor binds to the current thread's looper, so the toasts and
     * adapter update run on whichever thread creates this handler.
     */
    CheckInOrCheckoutHandler(CheckInOrCheckoutActivity activity)
    {
        super();
        this.activity = activity;
    }
}
