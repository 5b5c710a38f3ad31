/*
 * Holds one line of account book detail: when it was posted and recorded and by whom, its amount
 * and payment channel, the order number, and the people and rooms it concerns. Every accessor only
 * stores or returns a value, and times are kept as strings that are never parsed here.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * Per their own comments, name, item and contactUser can each hold one of several kinds of value,
 * and nothing in this class records which kind a given row carries.
 */
public class AccountBookDetailBean implements Serializable{

	/**
	 * 财务时间
	 */
	private String accountTime;
	
	/**
	 * 入住人/付款人/联系人
	 */
	private String contactUser;
	/**
	 * id
	 */
	private int id;
	/**
	 * 项目/退款方式/支出账户
	 */
	private String item;
	/**
	 * 项目类型
	 */
	private int itemType;
	/**
	 * 房间号/电话/报警类型
	 */
	private String name;
	/**
	 * 备注
	 */
	private String notes;
	/**
	 * 数量
	 */
	private int nums;
	/**
	 * 类型		 房费/商品/押金
	 */
	private String orderType;
	/**
	 * 支付渠道
	 */
	private String payChannelName;
	/**
	 * 录账时间
	 */
	private String recordingTime;
	/**
	 * 录账员工
	 */
	private String recordingUser;
	/**
	 * 房间号码
	 */
	private String roomNos;
	/**
	 * 标志
	 */
	private int sign;
	/**
	 * 金额
	 */
	private float streamMoney;
	/**
	 * 类型
	 */
	private String streamType;
	/**
	 * 订单号
	 */
	private String uniqueCode;
	
	public String getAccountTime() {
		return accountTime;
	}
	public String getContactUser() {
		return contactUser;
	}
	public int getId() {
		return id;
	}
	public String getItem() {
		return item;
	}
	/**
	 * itemType and sign are plain int codes whose allowed values are not defined in this class; an
	 * unset one reads as 0.
	 */
	public int getItemType() {
		return itemType;
	}
	public String getName() {
		return name;
	}
	public String getNotes() {
		return notes;
	}
	public int getNums() {
		return nums;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getPayChannelName() {
		return payChannelName;
	}
	public String getRecordingTime() {
		return recordingTime;
	}
	public String getRecordingUser() {
		return recordingUser;
	}
	/**
	 * roomNos is a separate string from name, even though the comment on name also lists room
	 * numbers among its meanings.
	 */
	public String getRoomNos() {
		return roomNos;
	}
	public int getSign() {
		return sign;
	}
	/**
	 * The amount is a float, so larger sums lose cents: 123456.78 is stored as about 123456.78125.
	 */
	public float getStreamMoney() {
		return streamMoney;
	}
	public String getStreamType() {
		return streamType;
	}
	public String getUniqueCode() {
		return uniqueCode;
	}
	/**
	 * Setters store the given value without checks, so a String field may be set to null.
	 */
	public void setAccountTime(String accountTime) {
		this.accountTime = accountTime;
	}
	public void setContactUser(String contactUser) {
		this.contactUser = contactUser;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setNums(int nums) {
		this.nums = nums;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPayChannelName(String payChannelName) {
		this.payChannelName = payChannelName;
	}
	public void setRecordingTime(String recordingTime) {
		this.recordingTime = recordingTime;
	}
	public void setRecordingUser(String recordingUser) {
		this.recordingUser = recordingUser;
	}
	public void setRoomNos(String roomNos) {
		this.roomNos = roomNos;
	}
	public void setSign(int sign) {
		this.sign = sign;
	}
	public void setStreamMoney(float streamMoney) {
		this.streamMoney = streamMoney;
	}
	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}
	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}
	
}
