/*
 * Holds four string fields for one item (image URL, name, note and link) behind plain getters and
 * setters, and implements Serializable so an instance can be written out whole, for example into a
 * Bundle.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class WeishopBean implements Serializable {
    private String imgUrl;
    private String innName;
    private String note;
    private String url;

    public String getImgUrl(){
        return imgUrl;
    }

    public String getInnName(){
        return innName;
    }

    public String getNote(){
        return note;
    }

    public String getUrl(){
        return url;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    public void setInnName(String innName){
        this.innName = innName;
    }

    public void setNote(String note){
        this.note = note;
    }

    public void setUrl(String url){
        this.url = url;
    }
}
