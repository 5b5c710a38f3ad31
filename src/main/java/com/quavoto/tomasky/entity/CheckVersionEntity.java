/*
 * Holds a version name, a numeric version code and a description of the new version, all through
 * plain accessors.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;

public class CheckVersionEntity implements Serializable {
    private String versionName;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int for comparison throws
     * NullPointerException when unset.
     */
    private Integer versionCode;
    private String newVersionDescription;

    public String getNewVersionDescription() {
        return newVersionDescription;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setNewVersionDescription(String newVersionDescription) {
        this.newVersionDescription = newVersionDescription;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
