/*
 * Adds the CF list on top of the inherited result and status fields; the list is stored and
 * returned by reference.
 */
package com.quavoto.tomasky.entity;

import java.util.List;

/*客户来源
* */

public class CustomerFromEntity extends  BaseInfoEntity {

    private List<GuestChannelEntity> CF;

    public List<GuestChannelEntity> getCF() {
        return CF;
    }

    public void setCF(List<GuestChannelEntity> CF) {
        this.CF = CF;
    }

}
