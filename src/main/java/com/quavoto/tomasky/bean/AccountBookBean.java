/*
 * Holds a set of accounting totals in eight pairs, each an overall amount with its cash part:
 * income and payout for the account book as a whole, for goods, for deposit, temporary and
 * authorization payments, and for room fees. The class only stores values, and no setter reads or
 * changes another field. The account book totals are therefore not recomputed from the category
 * totals here, and whoever fills the bean must keep them in step. All fields are primitive floats,
 * so a total that was never set reads as 0.0.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so Java derives the stream version
 * from the class, and adding, removing or renaming a field changes it.
 */
public class AccountBookBean implements Serializable {

	/**
	 * 收入总计(元)
	 */
	private float accountBookInCome;

	/**
	 * 收入总计(现金)
	 */
	private float accountBookInComeCash;

	/**
	 * 支出(元)
	 */
	private float accountBookPayOut;

	/**
	 * 支出(现金)
	 */
	private float accountBookPayOutCash;

	/**
	 * 商品收入总计(元)
	 */
	private float goodsInCome;

	/**
	 * 商品收入总计(现金)
	 */
	private float goodsInComeCash;

	/**
	 * 商品支出总计(元)
	 */
	private float goodsPayOut;

	/**
	 * 商品支出总计(现金)
	 */
	private float goodsPayOutCash;

	/**
	 * 押金/暂收款/授权收入总计(元)
	 */
	private float payMentInCome;

	/**
	 * 押金/暂收款/授权收入总计(现金)
	 */
	private float payMentInComeCash;

	/**
	 * 押金/暂收款/授权支出总计(元)
	 */
	private float payMentPayOut;

	/**
	 * 押金/暂收款/授权支出总计(现金)
	 */
	private float payMentPayOutCash;

	/**
	 * 房费总计
	 */
	private float roomFeeInCome;

	/**
	 * 房费总计(现金)
	 */
	private float roomFeeInComeCash;

	/**
	 * 退款总计
	 */
	private float roomFeePayOut;

	/**
	 * 退款总计(现金)
	 */
	private float roomFeePayOutCash;

	/**
	 * Returns the stored overall income as it was set, not a sum of the goods, payment and room
	 * fee income fields.
	 */
	public float getAccountBookInCome() {
		return accountBookInCome;
	}

	/**
	 * Nothing checks that a cash amount is no larger than its overall amount, or that either is
	 * non-negative.
	 */
	public float getAccountBookInComeCash() {
		return accountBookInComeCash;
	}

	public float getAccountBookPayOut() {
		return accountBookPayOut;
	}

	public float getAccountBookPayOutCash() {
		return accountBookPayOutCash;
	}

	public float getGoodsInCome() {
		return goodsInCome;
	}

	public float getGoodsInComeCash() {
		return goodsInComeCash;
	}

	public float getGoodsPayOut() {
		return goodsPayOut;
	}

	public float getGoodsPayOutCash() {
		return goodsPayOutCash;
	}

	public float getPayMentInCome() {
		return payMentInCome;
	}

	public float getPayMentInComeCash() {
		return payMentInComeCash;
	}

	public float getPayMentPayOut() {
		return payMentPayOut;
	}

	public float getPayMentPayOutCash() {
		return payMentPayOutCash;
	}

	public float getRoomFeeInCome() {
		return roomFeeInCome;
	}

	public float getRoomFeeInComeCash() {
		return roomFeeInComeCash;
	}

	public float getRoomFeePayOut() {
		return roomFeePayOut;
	}

	public float getRoomFeePayOutCash() {
		return roomFeePayOutCash;
	}

	/**
	 * Each setter overwrites only its own field. A float keeps about seven significant digits, so
	 * setting 12345678.9 stores 12345679.0.
	 */
	public void setAccountBookInCome(float accountBookInCome) {
		this.accountBookInCome = accountBookInCome;
	}

	public void setAccountBookInComeCash(float accountBookInComeCash) {
		this.accountBookInComeCash = accountBookInComeCash;
	}

	public void setAccountBookPayOut(float accountBookPayOut) {
		this.accountBookPayOut = accountBookPayOut;
	}

	public void setAccountBookPayOutCash(float accountBookPayOutCash) {
		this.accountBookPayOutCash = accountBookPayOutCash;
	}

	public void setGoodsInCome(float goodsInCome) {
		this.goodsInCome = goodsInCome;
	}

	public void setGoodsInComeCash(float goodsInComeCash) {
		this.goodsInComeCash = goodsInComeCash;
	}

	public void setGoodsPayOut(float goodsPayOut) {
		this.goodsPayOut = goodsPayOut;
	}

	public void setGoodsPayOutCash(float goodsPayOutCash) {
		this.goodsPayOutCash = goodsPayOutCash;
	}

	public void setPayMentInCome(float payMentInCome) {
		this.payMentInCome = payMentInCome;
	}

	public void setPayMentInComeCash(float payMentInComeCash) {
		this.payMentInComeCash = payMentInComeCash;
	}

	public void setPayMentPayOut(float payMentPayOut) {
		this.payMentPayOut = payMentPayOut;
	}

	public void setPayMentPayOutCash(float payMentPayOutCash) {
		this.payMentPayOutCash = payMentPayOutCash;
	}

	public void setRoomFeeInCome(float roomFeeInCome) {
		this.roomFeeInCome = roomFeeInCome;
	}

	public void setRoomFeeInComeCash(float roomFeeInComeCash) {
		this.roomFeeInComeCash = roomFeeInComeCash;
	}

	public void setRoomFeePayOut(float roomFeePayOut) {
		this.roomFeePayOut = roomFeePayOut;
	}

	public void setRoomFeePayOutCash(float roomFeePayOutCash) {
		this.roomFeePayOutCash = roomFeePayOutCash;
	}

}
