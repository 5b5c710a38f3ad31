/*
 * Posted by RoomSettingAdapter after its last cell binds; hands dateList to the date header
 * adapter, which stores it and redraws.
 */
package com.quavoto.tomasky.adapter;

class RoomSettingRefreshTask implements Runnable{

    final RoomSettingAdapter adapter ;
    RoomSettingRefreshTask(RoomSettingAdapter roomSettingAdapter){
        adapter = roomSettingAdapter ;
    }
    @Override
    public void run() {

        adapter.dateAdapter.setDatas(adapter.dateList);
    }
}
