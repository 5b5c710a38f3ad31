/*
 * String constants that senders and receivers share by name. BROADCAST_EXIT is the action each
 * BaseActivity registers for and answers by finishing itself. BUTTON_TYPE_ONE and BUTTON_TYPE_TWO
 * hold short labels rather than action names, and the rest are strings starting with
 * com.quavoto.tomasky.
 */
package com.quavoto.tomasky.comm;

public class BroadCast {

    //退出
    public static final String BROADCAST_EXIT = "com.quavoto.tomasky.exit";
    public static final String BROADCAST_REFRESH = "com.quavoto.tomasky.refreshStatus";
    public static final String EXIT_ID = "com.quavoto.tomasky.activity.EXIT_ID";
    //更改价格按钮
    public static final String BUTTON_TYPE_ONE = "alterPrice";
    //确认价格按钮
    public static final String BUTTON_TYPE_TWO = "affirmPrice";
    public static final String BROADCAST_UPDATE = "com.quavoto.tomasky.update_home_state";
    public static final String SUBMIT_SUCCESS = "com.quavoto.tomasky.activity.SUBMIT_SUCCESS";
    public static final String SUBMIT_ACCOUNT_SUCCESS = "com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS";
    public static final String BROADCAST_MESSAGE_LIST_NOTIFY = "com.quavoto.tomasky.comm.broadcast.message_list_notify";
    public static final String BROADCAST_MESSAGE_DETAIL_NOTIFY = "com.quavoto.tomasky.comm.broadcast.message_detail_notify";
    public static final String BROADCAST_NOTICE_LIST_NOTIFY = "com.quavoto.tomasky.comm.broadcast.notice_list_notify";


}
