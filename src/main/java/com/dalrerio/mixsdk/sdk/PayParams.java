/*
 * A purchase as it is handed to the channel's billing.
 */
package com.dalrerio.mixsdk.sdk;

/**
 * Filled through setters before a purchase. YaYaSDK.pay hands the channel three of these values:
 * gameOrderID, productName and price.
 */
public class PayParams {
    /**
     * Int fields default to 0 and strings to null until set, unlike the analytics entities, whose
     * strings start empty.
     */
    private int buyNum;
    private int coinNum;
    private String extension;
    /**
     * Forwarded unchanged by YaYaSDK.pay; no unit conversion happens here.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String gameName;
    private String roleId;
    /**
     * Role level is an int here but a string in UserExtraData and AnalyseEntity, so the same level
     * needs converting between them.
     */
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    /**
     * The game's order id, passed to the channel as the first pay argument.
     */
    private String gameOrderID;
    private String payNotifyUrl;
    private int ratio;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getGameOrderID() {
        return gameOrderID;
    }

    public void setGameOrderID(String gameOrderID) {
        this.gameOrderID = gameOrderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
