/*
 * The app, user, role and event values that the analytics request bodies carry; money is in yuan.
 */
package com.dalrerio.mixsdk.analyse.sdk.entity;

/**
 * One mutable object, held by the EagleAnalyse singleton, that the caller fills and the request
 * builders read. Every string starts empty, not null, and every int starts at 0. Setters store
 * what they are given, null included, and nothing here checks or converts the values.
 */
public class AnalyseEntity {
    private String appid = "";
    private String channelID = "";
    private String subChannelID = "";
    private String extChannel = "";
    private String sdkVersion = "";
    private String userID = "";
    /**
     * Event is kept as a plain int and stays 0 until set.
     */
    private int event;
    /**
     * Server id, role id and role level are strings here, while UserExtraData keeps the server id
     * as an int, so a caller filling both converts between them.
     */
    private String serverID = "";
    private String serverName = "";
    private String roleID = "";
    private String roleName = "";
    private String roleLevel = "";
    private String orderID = "";
    private String productID = "";
    private String productName = "";
    /**
     * Whole yuan as an int, so fractions of a yuan cannot be held; the analytics example sets 6
     * for its 60-jade purchase.
     */
    private int money;
    private String userName = "";
    /**
     * The login token as the caller passes it; nothing here ties it to EagleSDK's EagleToken.
     */
    private String token = "";
    /**
     * The channel's own user id and name are kept apart from userID and userName; the shown
     * callers leave both empty.
     */
    private String channelUserID = "";
    private String channelUserName = "";
    /**
     * isOld and isSuc are ints with no range check and stay 0 until set.
     */
    private int isOld;
    private int isSuc;
    private String cause = "";

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getSubChannelID() {
        return subChannelID;
    }

    public void setSubChannelID(String subChannelID) {
        this.subChannelID = subChannelID;
    }

    public String getExtChannel() {
        return extChannel;
    }

    public void setExtChannel(String extChannel) {
        this.extChannel = extChannel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUserID() {
        return channelUserID;
    }

    public void setChannelUserID(String channelUserID) {
        this.channelUserID = channelUserID;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public int getIsOld() {
        return isOld;
    }

    public void setIsOld(int isOld) {
        this.isOld = isOld;
    }

    public int getIsSuc() {
        return isSuc;
    }

    public void setIsSuc(int isSuc) {
        this.isSuc = isSuc;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
