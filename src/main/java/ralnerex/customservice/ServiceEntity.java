/*
 * Serializable holder of player and device fields. RalneRexService puts it into the Intent for
 * WebViewActivity under the ServiceEntity extra key. Every field starts as an empty string, and
 * its setter stores any value without checks, null included.
 */
package ralnerex.customservice;

import java.io.Serializable;

public class ServiceEntity implements Serializable {

	/**
	 * 玩家角色游戏内Id
	 */
	private String uid = "";
	private String loginToken = "";
	/**
	 * 玩家角色名
	 */
	private String charName = "";
	/**
	 * 游戏大区
	 */
	private String regionServer = "";
	/**
	 * 玩家角色等级
	 */
	private String charLevel = "";
	/**
	 * vip等级
	 */
	private String vipLevel = "";
	private String c = "";
	private String sc = "";
	private String extc = "";
	/**
	 * RalneRexService replaces any value set by the caller with DeviceUtils.getImei just before
	 * the page opens.
	 */
	private String imei = "";
	/**
	 * IOS独有
	 */
	private String idfa = "";
	/**
	 * 游戏版本
	 */
	private String appv = "";
	/**
	 * Kept apart from imei; the launch code leaves it as the caller set it.
	 */
	private String deviceId = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getCharName() {
		return charName;
	}

	public void setCharName(String charName) {
		this.charName = charName;
	}

	public String getRegionServer() {
		return regionServer;
	}

	public void setRegionServer(String regionServer) {
		this.regionServer = regionServer;
	}

	public String getCharLevel() {
		return charLevel;
	}

	public void setCharLevel(String charLevel) {
		this.charLevel = charLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getC() {
		return c;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public String getSc() {
		return sc;
	}

	public void setExtc(String extc) {
		this.extc = extc;
	}

	public String getExtc() {
		return extc;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setAppv(String appv) {
		this.appv = appv;
	}

	public String getAppv() {
		return appv;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

}
