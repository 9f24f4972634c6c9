/*
 * A role as the game reports it; each field holds the map entry of the same name.
 */
package com.solvarex.sdk;

import java.util.HashMap;

public class RoleExtraInfo {
	public String strOper;
	public String nServerID;
	public String strServerName;
	public String nRoleID;
	public String strRoleName;
	public String nRoleLevel;
	public String nVipLevel;
	public String nMoneyNum;
	public String nRoleCTime;
	public String nRoleLevelIMTime;
	public String strSex;
	public String nPartyID;
	public String strPartyName;

	public RoleExtraInfo(HashMap<String, String> parms) {
		strOper = parms.get("strOper");
		nServerID = parms.get("nServerID");
		strServerName = parms.get("strServerName");
		nRoleID = parms.get("nRoleID");
		strRoleName = parms.get("strRoleName");
		nRoleLevel = parms.get("nRoleLevel");
		nVipLevel = parms.get("nVipLevel");
		nMoneyNum = parms.get("nMoneyNum");
		nRoleCTime = parms.get("nRoleCTime");
		nRoleLevelIMTime = parms.get("nRoleLevelIMTime");
		strSex = parms.get("strSex");
		nPartyID = parms.get("nPartyID");
		strPartyName = parms.get("strPartyName");
	}
}
