/*
 * A purchase as the game asks for it; each field holds the map entry of the same name.
 */
package com.solvarex.sdk;

import java.util.HashMap;

public class PayParms {
	public String strOrderID;
	public String nPrice;
	public String nMoneyNum;
	public String strProductName;
	public String strProductDesc;
	public String nServerID;
	public String strServerName;
	public String nRoleID;
	public String strRoleName;
	public String nRoleLevel;
	public String nVipLevel;

	public PayParms(HashMap<String, String> parms) {
		strOrderID = parms.get("strOrderID");
		nPrice = parms.get("nPrice");
		nMoneyNum = parms.get("nMoneyNum");
		strProductName = parms.get("strProductName");
		strProductDesc = parms.get("strProductDesc");
		nServerID = parms.get("nServerID");
		strServerName = parms.get("strServerName");
		nRoleID = parms.get("nRoleID");
		strRoleName = parms.get("strRoleName");
		nRoleLevel = parms.get("nRoleLevel");
		nVipLevel = parms.get("nVipLevel");
	}
}
