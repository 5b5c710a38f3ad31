package com.quavoto.tomasky.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.entity.InnRoomEntity;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class RoomStatusActivity$8
  implements Response.Listener<String>
{
  final RoomStatusActivity this$0;

  RoomStatusActivity$8(RoomStatusActivity paramRoomStatusActivity)
  {
    this.this$0 = paramRoomStatusActivity;
  }

  @Override
  public void onResponse(String paramString)
  {
    // A null or empty body and a non-200 status are dropped without posting an error message.
    if (!StringUtil.isNullOrEmpty(paramString))
    {
      InnRoomEntity localInnRoomEntity = JSON.parseObject(paramString, InnRoomEntity.class);
      if (200 == localInnRoomEntity.getStatus())
      {
        // roomList is static, so every instance of the activity shares it.
        RoomStatusActivity.roomList = localInnRoomEntity.getInnRooms();
        // The cast needs context to be an Activity; the notice is skipped once the activity is
        // finishing.
        if ((RoomStatusActivity.roomList.size() == 0) && (!((Activity)this.this$0.context).isFinishing())) {
          new SweetAlertDialog(this.this$0.context, 0).setTitleText(this.this$0.context.getResources().getString(R.string.reminder)).setContentText(this.this$0.context.getResources().getString(R.string.no_room_reminder)).setConfirmText(this.this$0.context.getResources().getString(R.string.confirm)).setConfirmClickListener(new RoomStatusActivity$8$1(this)).show();
        }
        for (InnRoomBean localInnRoomBean : RoomStatusActivity.roomList)
        {
          // Entries are only added here, so a duplicate id keeps the last bean.
          this.this$0.roomBeanMap.put(localInnRoomBean.getId(), localInnRoomBean);
        }
        this.this$0.getPriceLocked();
        this.this$0.roomAdapter.setData(RoomStatusActivity.roomList);
        int i = RoomStatusActivity.roomList.size();
        // Height is room count times columWidth, so 10 rooms at 80 px give 800 px, and no rooms
        // give zero.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.this$0.columWidth, i * this.this$0.columWidth);
        this.this$0.roomGv.setLayoutParams(localLayoutParams);
        this.this$0.handler.sendEmptyMessage(31);
      }
    }
  }
}
