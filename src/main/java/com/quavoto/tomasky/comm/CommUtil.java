package com.quavoto.tomasky.comm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.entity.BaseInfoEntity;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the check-in and check-out screen. */
public class CommUtil {

    /** The pay channels of a base-info reply (pc or ALLPC); empty when the reply holds none. */
    public static ArrayList<PayChannelBean> getPayChannels(String json) {
        BaseInfoEntity entity = JSON.parseObject(json, BaseInfoEntity.class);
        if (entity == null || entity.getStatus() != 200 || entity.getResult() == null) {
            return new ArrayList<>();
        }
        BaseInfoBean result = entity.getResult();
        ArrayList<PayChannelBean> channels = result.getPc() != null ? result.getPc() : result.getALLPC();
        return channels == null ? new ArrayList<PayChannelBean>() : channels;
    }

    /**
     * Lets the user pick one of the dates (shown as "MM-dd离店"); the pick is written into the
     * target. Returns the date the target shows when the dialog opens.
     */
    public static String showDateDialog(String title, Context context, final TextView target, List<String> dates, Activity activity) {
        final String[] items = new String[dates.size()];
        int shown = 0;
        for (int i = 0; i < dates.size(); i++) {
            items[i] = dates.get(i).substring(5, 10) + "离店";
            if (items[i].equals(target.getText().toString())) {
                shown = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, shown, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .show();
        return dates.get(shown);
    }
}
