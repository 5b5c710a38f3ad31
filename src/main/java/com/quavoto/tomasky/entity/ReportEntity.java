/*
 * Carries one report reply as a status code and three lists: bar-chart entries, line-chart entries
 * and per-channel totals. Each getter hands out the very ArrayList the entity holds, so a caller
 * that edits a list edits the entity.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.BarInfoBean;
import com.quavoto.tomasky.bean.ChannelBean;
import com.quavoto.tomasky.bean.LineInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报表：每日柱状图、折线图数据和各渠道统计
 */
public class ReportEntity implements Serializable {

    private int status;
    /**
     * Any of the three lists stays null when the reply omits it or before its setter runs, so it
     * must be checked before iterating.
     */
    private ArrayList<BarInfoBean> barinfo;
    private ArrayList<LineInfoBean> lineinfo;
    private ArrayList<ChannelBean> channel;

    public int getStatus() {
        return status;
    }

    public ArrayList<BarInfoBean> getBarinfo() {
        return barinfo;
    }

    public ArrayList<LineInfoBean> getLineinfo() {
        return lineinfo;
    }

    public ArrayList<ChannelBean> getChannel() {
        return channel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBarinfo(ArrayList<BarInfoBean> barinfo) {
        this.barinfo = barinfo;
    }

    public void setLineinfo(ArrayList<LineInfoBean> lineinfo) {
        this.lineinfo = lineinfo;
    }

    public void setChannel(ArrayList<ChannelBean> channel) {
        this.channel = channel;
    }
}
