package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.PriceAndLockedEntity;

import org.json.JSONObject;

class PriceAndLockedResponseListener implements Response.Listener<JSONObject>
{
    final RoomStatusHorizActivity activity;

    PriceAndLockedResponseListener(RoomStatusHorizActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        if(response!=null)
        {
            PriceAndLockedEntity entity = JSON.parseObject(response.toString(), PriceAndLockedEntity.class);
            // A null body or a non-200 status sends nothing, so no message 33 follows.
            if (entity != null && 200 == entity.getStatus())
            {
                // getRoomStatusDatas is called before lockedRooms and the prices are reassigned.
                // Anything it reads at once still sees the previous values.
                activity.getRoomStatusDatas();
                activity.lockedRooms=entity.getLockedRooms();
                activity.specialPrices = entity.getSpecialPrices();
                activity.weekPrices= entity.getWeekPrices();
                activity.handler.sendEmptyMessage(33);
            }
        }
    }
}
