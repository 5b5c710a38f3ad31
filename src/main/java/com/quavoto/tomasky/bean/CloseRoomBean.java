/*
 * Lists the dates to close for the room type identified by otaRoomTypeId; unlike the beans around
 * it, it does not implement Serializable.
 */
package com.quavoto.tomasky.bean;

import java.util.ArrayList;

public class CloseRoomBean {

	private int otaRoomTypeId;
	
	private ArrayList<DateBean> closeDates;

	public ArrayList<DateBean> getCloseDates() {
		return closeDates;
	}

	public int getOtaRoomTypeId() {
		return otaRoomTypeId;
	}

	public void setCloseDates(ArrayList<DateBean> closeDates) {
		this.closeDates = closeDates;
	}

	public void setOtaRoomTypeId(int otaRoomTypeId) {
		this.otaRoomTypeId = otaRoomTypeId;
	}
	
	
}
