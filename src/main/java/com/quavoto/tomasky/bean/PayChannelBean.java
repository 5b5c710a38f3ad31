package com.quavoto.tomasky.bean;

import com.quavoto.tomasky.entity.PayTypeEntity;

import java.io.Serializable;

/** A pay channel of the inn (cash, card ...), as base info lists it, with its default flag. */
public class PayChannelBean extends PayTypeEntity.ResultBean.ALLPCBean implements Serializable {
    private boolean isDefault;

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
