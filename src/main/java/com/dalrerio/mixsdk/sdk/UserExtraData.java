/*
 * A role record submitted to the channel. dataType: 1 enter game, 2 create role, 3 back to role
 * selection, 4 level up, 5 exit.
 */
package com.dalrerio.mixsdk.sdk;

/**
 * One role record for YaYaSDK.submitExtraData, which forwards six values to the channel: dataType,
 * serverID, serverName, roleID, roleName and roleLevel. Only those six and vip have getters.
 */
public class UserExtraData {
    /**
     * Nothing here rejects a value outside the listed codes, so any int is forwarded as it is.
     */
    private int dataType;
    private int moneyNum;
    /**
     * Creation and level-up times are longs, so values past the int range fit.
     */
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleLevelUpTime;
    /**
     * Server id is an int here but a string in AnalyseEntity and PayParams, so callers convert it,
     * for example "7" to 7.
     */
    private int serverID;
    private String serverName;
    /**
     * The party values are set only through setters; submitExtraData does not pass them on.
     */
    private String partyID;
    private String partyMasterID;
    private String partyName;
    private String partyMasterName;
    /**
     * Vip is text with a getter and stays null until set.
     */
    private String vip;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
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

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
