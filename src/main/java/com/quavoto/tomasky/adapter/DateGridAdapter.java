/*
 * Concrete DateAdapter2 that DateGridSetupTask builds with a count of 2; convertViewClick is
 * empty, so taps on its date cells have no effect.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;

import java.util.List;

class DateGridAdapter extends DateAdapter2{

    final DateGridSetupTask setupTask;
    DateGridAdapter(DateGridSetupTask dateGridSetupTask, Context mContext, List list, int roomNum, int itemWidth, int itemHeight){
        super(mContext,list,roomNum,itemWidth,itemHeight);
        setupTask = dateGridSetupTask ;
    }
    @Override
    public void convertViewClick(String date) {

    }
}
