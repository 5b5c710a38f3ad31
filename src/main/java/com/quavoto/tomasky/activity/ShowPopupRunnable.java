/*
 * Shows the PromptManager popup when run, passing the handler's activity context and that activity
 * window's root decor view.
 */
package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.comm.PromptManager;

class ShowPopupRunnable implements Runnable
{
    final StatusHandler handler;

    ShowPopupRunnable(StatusHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        PromptManager.showPopupWindow(handler.activity.context, handler.activity.getWindow().getDecorView());
    }
}
