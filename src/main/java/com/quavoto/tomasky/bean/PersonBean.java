/*
 * Holds fourteen values about one person, from name, phone, address and card data to grade,
 * discount and the addIntegral and delIntegral counts, each stored and returned as given with no
 * validation or derivation.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {

    /**
     * Five fields are boxed Integers, so each can be null: addIntegral, delIntegral,
     * discountPercent, id and unionId; unboxing a null one throws NullPointerException.
     */
    private Integer addIntegral;
    private String address;
    /**
     * cardNo is text, so leading zeros and letters survive, while cardType is a bare int
     * defaulting to 0.
     */
    private String cardNo;
    private int cardType;
    private Integer delIntegral;
    private Integer discountPercent;
    private String gradeName;
    private Integer id;
    /**
     * isPayMan is an int rather than a boolean and reads 0 until set; this class gives its values
     * no meaning.
     */
    private int isPayMan;
    private String name;
    private String nation;
    private String phone;
    /**
     * picStream is held as one String; serializing the person writes it whole, so a long value
     * makes the serialized form long too.
     */
    private String picStream;
    private Integer unionId;

    public Integer getAddIntegral() {
        return addIntegral;
    }

    public String getAddress() {
        return address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public Integer getDelIntegral() {
        return delIntegral;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public String getGradeName() {
        return gradeName;
    }

    public Integer getId() {
        return id;
    }

    public int getIsPayMan() {
        return isPayMan;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicStream() {
        return picStream;
    }

    public Integer getUnionId() {
        return unionId;
    }

    public void setAddIntegral(Integer addIntegral) {
        this.addIntegral = addIntegral;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDelIntegral(Integer delIntegral) {
        this.delIntegral = delIntegral;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsPayMan(int isPayMan) {
        this.isPayMan = isPayMan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicStream(String picStream) {
        this.picStream = picStream;
    }

    public void setUnionId(Integer unionId) {
        this.unionId = unionId;
    }
}
