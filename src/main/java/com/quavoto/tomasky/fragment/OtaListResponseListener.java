/*
 * Handles the OTA-list reply for menu positions 3 and 4. It keeps only the qualifying OTAs, then
 * picks the next screen from how many remain and which position was tapped.
 */
package com.quavoto.tomasky.fragment;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.activity.OtaListActivity;
import com.quavoto.tomasky.activity.RoomPriceSettingActivity;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.OtaListEntity;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取ota列表成功
 */
class OtaListResponseListener implements Response.Listener<String> {
   private final CategorySelectionFragment fragment;
   private final Category category;
   private final Bundle transitionBundle;
  private final int  position;
    OtaListResponseListener(CategorySelectionFragment fragment, int position, Category category, Bundle transitionBundle) {
        this.fragment = fragment;
        this.position=position;
        this.category=category;
        this.transitionBundle=transitionBundle;
    }
    @Override
    public void onResponse(String response) {
        // A null or empty reply does nothing, not even a toast.
        if (!StringUtil.isNullOrEmpty(response)) {
          OtaListEntity otaListEntity= JSON.parseObject(response,OtaListEntity.class);
            if (200==otaListEntity.getStatus()){
                List<OtaListEntity.OtaListBean> otaListBeens=otaListEntity.getOtaList();
                ArrayList<OtaListEntity.OtaListBean> ota=new ArrayList<>();
                for (OtaListEntity.OtaListBean ota_list:otaListBeens){
                    // An entry is kept only if all three hold: its id is one of these six values,
                    // its accountId is set, and its status equals 3.
                    if (ota_list.getOtaId() == 107 || ota_list.getOtaId() == 108 || ota_list.getOtaId() == 101 || ota_list.getOtaId() == 102 || ota_list.getOtaId() == 106||ota_list.getOtaId() == 111){
                        if (ota_list.getAccountId() != null && ota_list.getStatus() == 3){
                            ota.add(ota_list);
                        }
                    }
                }
                //当列表只有一个ota的时候
                if (null!=ota&&ota.size()==1&&position==4){
                    ActivityCompat.startActivity(fragment.getActivity(), RoomPriceSettingActivity.getStartIntent(fragment.getActivity(), category , ota.get(0) ), transitionBundle);
                }else {
                    // Two or more kept OTAs open OtaListActivity with the list and the position,
                    // for either menu position. Zero kept gives the same toast as a failed
                    // request.
                    if (ota!=null&&ota.size()>0){
                        //不管几个ota都跳列表页面
                        ActivityCompat.startActivity(fragment.getActivity(), OtaListActivity.getStartIntent(fragment.getActivity(), category ,ota,position), transitionBundle);
                    }else {
                        PromptManager.showToast(fragment.getActivity(),"获取OTA列表失败");
                    }
                }

            }else {
                PromptManager.showToast(fragment.getActivity(),"获取OTA列表失败");
            }

        }
    }
}
