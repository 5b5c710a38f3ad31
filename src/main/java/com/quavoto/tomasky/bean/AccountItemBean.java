/*
 * Describes one account item: its name, type and serial number, whether it can be modified, and
 * who created and last updated it and when.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class AccountItemBean implements Serializable {
	/**
	 * 可修改
	 */
	private int canModify;
	/**
	 * createdAt and updatedAt are longs while the user fields are strings; the time unit is not
	 * set by this class.
	 */
	private long createdAt;
	/**
	 * 创建员工
	 */
	private String createdUser;
	private int id;
	//类型,1:房费,2:商品,3:押金 4:其他
	private String itemType;
	private String name;
	private int serialNo;
	private long updatedAt;
	private String updatedUser;
	
	public int getCanModify() {
		return canModify;
	}
	public long getCreatedAt() {
		return createdAt;
	}
	public String getCreatedUser() {
		return createdUser;
	}
	public int getId() {
		return id;
	}
	/**
	 * The type is returned as a String, so the codes listed on the field compare as text, for
	 * example "2".equals(getItemType()) for goods, not as the number 2.
	 */
	public String getItemType() {
		return itemType;
	}
	public String getName() {
		return name;
	}
	public int getSerialNo() {
		return serialNo;
	}
	public long getUpdatedAt() {
		return updatedAt;
	}
	public String getUpdatedUser() {
		return updatedUser;
	}
	public void setCanModify(int canModify) {
		this.canModify = canModify;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}
	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}
	
	
}
