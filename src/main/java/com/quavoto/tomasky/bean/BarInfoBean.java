/*
 * One bar of a bar chart: its time label on the horizontal axis and its count, held as a float.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class BarInfoBean implements Serializable{

	/**
     * 横坐标上时间刻度
     */
    private String time;

    /**
     * 次数
     */
    private float num;

	public float getNum() {
		return num;
	}

	public String getTime() {
		return time;
	}

	public void setNum(float num) {
		this.num = num;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}
