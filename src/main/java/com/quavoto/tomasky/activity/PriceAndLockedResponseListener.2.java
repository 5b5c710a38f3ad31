package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.PriceAndLockedEntity;

import org.json.JSONObject;

class PriceAndLockedResponseListener implements Response.Listener<JSONObject> {

    final RoomStatusHorizFoldActivity this$0;

    PriceAndLockedResponseListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    public void onResponse(JSONObject response) {
        if (response != null) {
            // The reply is turned back into a string so fastjson can bind it to the entity.
            PriceAndLockedEntity entity = JSON.parseObject(response.toString(), PriceAndLockedEntity.class);
            // A null or non-200 reply leaves the previous locked rooms and prices unchanged and
            // sends no message.
            if ((entity != null) && (200 == entity.getStatus())) {
                this.this$0.getRoomStatusDatas();
                this.this$0.lockedRooms = entity.getLockedRooms();
                this.this$0.specialPrices = entity.getSpecialPrices();
                this.this$0.weekPrices = entity.getWeekPrices();
                this.this$0.handler.sendEmptyMessage(33);
            }
        }
    }
}
