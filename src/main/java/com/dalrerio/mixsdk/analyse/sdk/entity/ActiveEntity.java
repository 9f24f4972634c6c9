/*
 * The values of an activation request.
 */
package com.dalrerio.mixsdk.analyse.sdk.entity;

/**
 * Plain holder for an activation request. Every string field starts as an empty string rather than
 * null and event starts at 0, so an unset value is never null unless a setter is given null.
 */
public class ActiveEntity {
    private String userid = "";
    private String code = "";
    private String link = "";
    private String guid = "";
    private int event;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
