package com.quavoto.tomasky.bean;

/**
 * The reply to a room-status share: the key of the inn's shared room-status page and the inn's
 * name.
 */
public class ShareRoomStatusBean {

    private int status;
    private String houseKey;
    private String merchant;

    public String getHouseKey() {
        return houseKey;
    }

    public String getMerchant() {
        return merchant;
    }

    public int getStatus() {
        return status;
    }

    public void setHouseKey(String houseKey) {
        this.houseKey = houseKey;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
