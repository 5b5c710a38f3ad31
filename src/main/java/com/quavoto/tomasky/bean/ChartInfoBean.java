/*
 * Holds the axis data for a bar chart and a line chart as paired arrays: labels for the horizontal
 * axis and values for the vertical one.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class ChartInfoBean implements Serializable {

    /**
     * 柱状图横坐标
     */
    private String[] barTimes;

    /**
     * 柱状图纵坐标
     */
    private float[] barValues;

    /**
     * 折线图横坐标
     */
    private String[] lineTimes;

    /**
     * 折线图纵坐标
     */
    private float[] lineValues;

    /**
     * Arrays are stored and returned as the same references, and nothing checks that each label
     * array matches its value array in length.
     */
    public String[] getBarTimes() {
        return barTimes;
    }

    public float[] getBarValues() {
        return barValues;
    }

    public String[] getLineTimes() {
        return lineTimes;
    }

    public float[] getLineValues() {
        return lineValues;
    }

    public void setBarTimes(String[] barTimes) {
        this.barTimes = barTimes;
    }

    public void setBarValues(float[] barValues) {
        this.barValues = barValues;
    }

    public void setLineTimes(String[] lineTimes) {
        this.lineTimes = lineTimes;
    }

    public void setLineValues(float[] lineValues) {
        this.lineValues = lineValues;
    }

}
