/*
 * Base of the channel adapters: the game's activity, the requests every channel answers the same
 * way, and the parsing of the game's role and pay maps into RoleExtraInfo and PayParms.
 */
package com.solvarex.sdk;

import android.app.Activity;

import com.solvarex.play.TQApplication;
import com.solvarex.play.TQUnityContext;

import java.util.HashMap;

public class SdkBase {
	public static final String ROLE_REPORT_CREATE = "eRoleCreate";
	public static final String ROLE_REPORT_ENTER = "eRoleEnter";
	public static final String ROLE_REPORT_LEVEL_UP = "eRoleLevelUp";

	public boolean initApp(TQApplication app) {
		return true;
	}

	public Activity getActivity() {
		return TQUnityContext.getInstance().getActivity();
	}

	public void showAccountCenter(HashMap<String, String> parms, int pfnNotify) {
		TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);
	}

	/**
	 * Null when the map is null or has no strOper.
	 */
	public RoleExtraInfo ParseRoleExtraInfo(HashMap<String, String> parms) {
		if (parms == null || parms.get("strOper") == null) {
			return null;
		}
		return new RoleExtraInfo(parms);
	}

	/**
	 * Null when the map is null or lacks strOrderID or nPrice.
	 */
	public PayParms ParsePayParms(HashMap<String, String> parms) {
		if (parms == null || parms.get("strOrderID") == null || parms.get("nPrice") == null) {
			return null;
		}
		return new PayParms(parms);
	}
}
