package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The days ("MM-dd") on which a room is sold out through the sales channels.
 */
public class ChannelOutDateBean implements Serializable {

    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }
}
