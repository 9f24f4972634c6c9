/*
 * Connects the game's TQSDKInterface requests to the EaglePlatform SDK. Each request arrives with
 * a string parameter map and a native callback handle. Most requests are forwarded to
 * EaglePlatform and answered at once through TQUnityContext.CallNotify with the same map. Login
 * and logout answers come later through the single listener registered in onCreate, so login and
 * logout keep their map and handle in fields for that listener. Role reports become UserExtraData
 * submissions, and the last reported role map is kept for the bind-mobile page. The isEnterGame
 * and isLogoutGame flags decide whether a platform logout answers a game request or is sent as an
 * "onLogout" event.
 */
package com.solvarex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.PayParams;
import com.dalrerio.mixsdk.sdk.ProductQueryResult;
import com.dalrerio.mixsdk.sdk.UserExtraData;
import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;
import com.dalrerio.mixsdk.sdk.platform.EagleInitListener;
import com.dalrerio.mixsdk.sdk.platform.EaglePlatform;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;
import com.solvarex.play.TQApplication;
import com.solvarex.play.TQSDKError;
import com.solvarex.play.TQSDKInterface;
import com.solvarex.play.TQUnityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkTianYu extends SdkBase implements TQSDKInterface {

	/**
	 * Token saved by onSwitchAccount and used once by the next login() call, which then skips the
	 * platform login UI.
	 */
	EagleToken mData;
	int pfnLogin;
	/**
	 * Map and handle from the latest login() call, which the listener's onLoginResult and
	 * onLoginFail answer into; they stay null and 0 until login() has run once.
	 */
	HashMap<String, String> loginParms;
	int pfnLogout;
	/**
	 * Map and handle from the latest logout() call; onLogout and onSwitchAccount answer into them
	 * only while isLogoutGame is set.
	 */
	HashMap<String, String> logoutParms;
	/**
	 * Parameter map from the last reportRoleInfo call, read by the bindMobile command; it is null
	 * until a role has been reported.
	 */
	HashMap<String, String> roleInfo;
	private GetTargetGid.GetChannelOpListener _getOpProc;
	private String realOP;
	private int nrealOP;
	private String op;
	private String _channelId;
	/**
	 * User id from the last successful platform login; BindMobileState sends it as userId.
	 */
	private static String mUid;
	boolean m_bInitSucceed = false;
	String TAG="TQSDK";
	/**
	 * Set when a role enters the game and cleared on every logout path; while set, a
	 * game-requested logout also raises the "onLogout" event.
	 */
	Boolean isEnterGame=false;
	/**
	 * Set by logout() before it calls the platform, so the listener can tell a game-requested
	 * logout from one started by the platform.
	 */
	Boolean isLogoutGame=false;
	Boolean isloginGame=true;
	/**
	 * Game name passed to every PayParams in payProduct.
	 */
	String appName="御剑八荒";
	/**
	 * Posts gameId and userId as a UTF-8 form on a new background thread. The listener gets the
	 * response body on HTTP 200, and the string "faild" on any other status or on any exception.
	 * The callback runs on that worker thread, not on the caller's thread.
	 */
	public static void BindMobileState(final String uid, final String gameid, final GetTargetGid.GetChannelOpListener getOpProc)
	{
		new Thread(
		new Runnable()
		{
			public void run() {
	    		Log.i("TQSDK","~~~BindMobileState uid="+uid+",gameid="+gameid);
	    		HttpPost httpPost = new HttpPost("https://recharge.game.example/eagle/checkPhone.xl");
	    		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	    		params.add(new BasicNameValuePair("gameId",gameid));
	    		params.add(new BasicNameValuePair("userId",uid));
	    		try {
	    		    httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	    		    HttpClient client = new DefaultHttpClient();
	    		    // This limits only the time to connect (6000 ms); reading the response is not
	    		    // bounded by this setting.
	    		    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
	    		    HttpResponse response= client.execute(httpPost);
	    		    Log.i("TQSDK","~~~BindMobileState="+response.getStatusLine().getStatusCode());
	    		    // A non-200 status and a network exception both become the same "faild"
	    		    // string, so callers cannot tell them apart.
	    		    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
	    		    	String result = EntityUtils.toString(response.getEntity());
	    		    	Log.i("TQSDK","~~~BindMobileState result="+result);
	    		    	getOpProc.onPrePayFinish(result);
	    		    }else
	    		    {
	    		    	getOpProc.onPrePayFinish("faild");
	    		    }
	    		} catch (Exception e) {
		    		Log.i("TQSDK","~~~BindMobileState network is faild");
	    			getOpProc.onPrePayFinish("faild");
	    		}
			}
		}).start();
	}
	@Override
    public void call(HashMap<String, String> parms, int pfnNotify) {
    	Log.i(TAG,"~~~call="+parms);
    	String cmd = parms.get("cmd");
    	if (cmd != null) {
    		if (cmd.equals("isCustomer")) {
    			//联系客服打开界面
    			EaglePlatform.getInstance().openCustomerService(SdkConfig.appid);
    			TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    					    					    			
    		}
    		// In this command, state "0" means the account already has a bound mobile and "1"
    		// means it does not. The bindMobile command uses the opposite meaning: "1" is success.
    		if (cmd.equals("isBindMobile")) {
    			if(EaglePlatform.getInstance().isBindMobile())
    			{
    				parms.put("state", "0");
    				Log.i(TAG,"~~~~~~~~~~~~~~~~~~~~~~~isBindMobile~~~~~~~~~~~~~0~~~~~~~~~~");
    			}
    			else
    			{
    				parms.put("state", "1");
    				Log.i(TAG,"~~~~~~~~~~~~~~~~~~~~~~~isBindMobile~~~~~~~~~~~~1~~~~~~~~~~~");
    			}
    			TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    					    					    			
    		}
    		if (cmd.equals("bindMobile")) {
    			// Every path below notifies exactly once with code 0. Failure is carried only in
    			// state "0" plus a "msg" entry, never in the notify code.
    			if (EaglePlatform.getInstance().isSupportMethod("bindMobile")){
    				// The page is filled from the last role that reportRoleInfo stored; before any
    				// report the game gets state "0" and no page is shown.
    				RoleExtraInfo info = ParseRoleExtraInfo(roleInfo);
    				if (info == null) {
    					parms.put("state", "0");
    					parms.put("msg", "no role reported");
    					TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);
    					return;
    				}
        			JSONObject object =new JSONObject();
        			try {
        				object.put("serverId", info.nServerID);
        				object.put("serverName", info.strServerName);
        				object.put("roleId", info.nRoleID);
        				object.put("roleName", info.strRoleName);
        				object.put("roleLevel", info.nRoleLevel);
        				object.put("vipLevel", info.nVipLevel);
        			} catch (JSONException e1) {
        				e1.printStackTrace();
        			}
        			EaglePlatform.getInstance().openBindMobilePage(getActivity(), object.toString(),new EagleBindMobileListener (){
        			    public void onResult(int type, String message){
        			      // Any type other than 1 goes to the else branch and passes the
        			      // platform's message straight to the game.
        			      if(type == 1){//绑定成功
        			    	  String gameid = ""+EagleSDK.getInstance().getAppID();
        			    	  // The platform result alone is not trusted. The bind is confirmed
        			    	  // with the server using the uid stored at login and the platform app
        			    	  // id as a string.
        			    	  BindMobileState(mUid, gameid, new GetTargetGid.GetChannelOpListener() {									
        							@Override
        							public void onPrePayFinish(String op) {
        								if (op.equals("faild")) {
        	        		    			Log.d(TAG,"~~BindMobileState network is faild");
        	        					    parms.put("state", "0");
        	        					    parms.put("msg", "network is faild");
        	                    		    TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    											
        								}else
        								{
            	        					try {
        								            // The reply must parse as JSON. For example
        								            // {"ret":0,"res":1} gives state "1". ret 0 with res
        								            // 0 gives state "0" with a msg, as does any non-zero
        								            // ret. A body without those keys throws
        								            // JSONException and lands in the catch.
        								            JSONObject json = new JSONObject(op);
        									        int ret = json.getInt("ret");
          								            if(ret==0){
          								            	int mobileState = json.getInt("res");
          								            	if(mobileState==1){
	        								            	Log.d(TAG,"~~BindMobileState is success");
	        	        	        					    parms.put("state", "1");
	        	        	                		    TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    											          								
	          								            }else
	          								            {
	        								            	Log.d(TAG,"~~BindMobileState is faild 1");
	        	        	        					    parms.put("state", "0");
	        	        	        					    parms.put("msg", "bind  mobile is faild");
	        	        	                		    TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    						          									          								            	
	          								            }
          								            }else
        								            {
        								            	Log.d(TAG,"~~BindMobileState is faild 2");
        	        	        					    parms.put("state", "0");
        	        	        					    parms.put("msg", "bind  mobile is faild");
        	        	                		    TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    						          									          								            	        								            	
        								            }
        				        						} catch (JSONException e) {
        				        						e.printStackTrace();
           				        						Log.d(TAG,"~~BindMobileState is faild 5");
                	        	        					    parms.put("state", "0");
                	        	        					    parms.put("msg", "bind  mobile is faild");
                	        	                		    TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    						          									          								            	        				        						          								            			        								            	  				        								           
        				        						}	
        	        					}								
        							}
        						});
        			      }else
        			      {
        			    	  Log.d(TAG,"~~BindMobileState is faild 3="+message);
        				      parms.put("state", "0");
        				      parms.put("msg", message);
        	      		      TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    						          									          								            			    	  
        			      }
        			    }
        			});   				
    			}else
    			{
		        	  // The platform reports that it cannot bind, so the game gets state "0"
		        	  // without any page being shown.
		        	  Log.d(TAG,"~~BindMobileState is faild 4");
				      parms.put("state", "0");
				      parms.put("msg", "is not Support bind mobile");
	      		      TQUnityContext.getInstance().CallNotify(0, parms, pfnNotify);	    						          									          								            		  		  
    			}
    		}    		
    	}    	
    }	
    @Override
	public boolean initApp(TQApplication app) {
		super.initApp(app);
		return true;
	}

	@Override
	public boolean hasSwitchLogin() {
		return false;
	}

	@Override
	public boolean hasCustomer() {
		return true;
	}
	
	@Override
	public boolean hasExitWindow() {
		
		return true;
	}

	@Override
	public String getSdkName() {
		return "tianyu";
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG,"~~~onCreate");
		//核心代码：初始化游戏信息数据
		EaglePlatform.getInstance().init(getActivity(), new EagleInitListener() {
			@Override
			public void onInitResult(int code, String msg) {								
				Log.d(TAG,"init result.code:" + code + ";msg:" + msg);
				// The init result is only logged; the game receives no notify for either code.
				switch (code){
				case EagleSDK.CODE_INIT_SUCCESS:
					//初始化成功
					Log.d(TAG,"~~~init CODE_INIT_SUCCESS");
				    break;
				case EagleSDK.CODE_INIT_FAIL:
					//初始化失败
					Log.d(TAG,"~~~init CODE_INIT_FAIL");
				    break;
				default:
				    break;
				}
			}

			@Override
			public void onLoginFail(int code, String msg) {
				Log.d(TAG,"~~~init onLoginFail");
				// Answers the pending login request with LoginFailed, using the map and handle
				// saved by the last login() call.
				TQUnityContext.getInstance().CallNotify(TQSDKError.LoginFailed, loginParms,pfnLogin);	    					
			}

			@Override
			public void onLoginResult(int code, EagleToken result) {
				Log.d(TAG,"~~~init onLoginResult");

				// Only CODE_LOGIN_SUCCESS counts as a success. Any other code sends nothing, so the
				// game's login callback stays unanswered.
				switch (code){
				case EagleSDK.CODE_LOGIN_SUCCESS:
					//登陆成功
					long userId=result.getUserID();
					String token=result.getToken();
					// Kept for the bind-mobile check, which needs the platform user id.
					mUid = ""+userId;
					loginParms.put("strLoginUID", ""+userId);
				    loginParms.put("strLoginToken", token);					
				    Log.d(TAG,"~~~init onLogin t="+userId);	    
				    TQUnityContext.getInstance().CallNotify(0, loginParms,pfnLogin);	    					
				    break;
				default:
				    break;
				}
			}

			@Override
			public void onLogout() {
				Log.d(TAG,"~~~init onLogout");
				if(isLogoutGame){
					if(isEnterGame) TQUnityContext.getInstance().EvtNotify("onLogout");
					TQUnityContext.getInstance().CallNotify(0, logoutParms,pfnLogout);	    					
				}else{
					TQUnityContext.getInstance().EvtNotify("onLogout");
				}
				isEnterGame=false;
				isLogoutGame=false;
				isloginGame=true;
			}

			@Override
			public void onPayResult(int code, String msg) {
				Log.d(TAG,"pay result. code:" + code + ";msg:" + msg);
			}

			@Override
			public void onProductQueryResult(List<ProductQueryResult> results) {
				Log.d(TAG,"~~~init onProductQueryResult");
			}

			@Override
			public void onSwitchAccount(EagleToken result) {
				Log.d(TAG,"~~~init onSwitchAccount");
				//保存用户信息数据，下次login时直接使用
				mData=result;
				if(isLogoutGame){
					if(isEnterGame) TQUnityContext.getInstance().EvtNotify("onLogout");
					TQUnityContext.getInstance().CallNotify(0, logoutParms,pfnLogout);	    					
				}else{
					TQUnityContext.getInstance().EvtNotify("onLogout");
				}
				isEnterGame=false;
				isLogoutGame=false;				
			}
			
		});
	}

	@Override
	public void onRestart() {
		EaglePlatform.getInstance().onRestart();
	}

	@Override
	public void onPause() {
		// 游戏的Activity在前台变成不可视的时候调用
		EaglePlatform.getInstance().onPause();
	}

	@Override
	public void onResume() {
		// 游戏的Activity不在前台进入可视状态时调用
        EaglePlatform.getInstance().onResume();
        
	}

	@Override
	public void onStop() {
		//游戏的Activity不在前台或变为不可视时调用
		EaglePlatform.getInstance().onStop();
	}

	@Override
	public void onStart() {
		//游戏的Activity可视运行时调用
		EaglePlatform.getInstance().onStart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//游戏的Activity横竖屏切换时调用
		Log.d(TAG,"~~~onConfigurationChanged");
		EaglePlatform.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		//游戏退出时销毁SDK
		EaglePlatform.getInstance().onDestroy();

	}

	@Override
	public void onNewIntent(Intent newIntent) {
	    EaglePlatform.getInstance().onNewIntent(newIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//接收活动事件回调
        EaglePlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
    public void login(HashMap<String, String> parms, int pfnNotify) {
		Log.d(TAG,"~~~login");
		loginParms=parms;
		pfnLogin=pfnNotify;

        if (mData != null) {
			long userId=mData.getUserID();
			String token=mData.getToken();
			mUid = ""+userId;
		    parms.put("strLoginUID", ""+userId);
		    parms.put("strLoginToken", token);		
			Log.d(TAG,"~~~login="+userId);
            TQUnityContext.getInstance().CallNotify(0, parms,pfnNotify);
			mData = null;
		} else {
			EaglePlatform.getInstance().login(getActivity());
		}
		
    }
    
	@Override
    public void logout(HashMap<String, String> parms, int pfnNotify) {
		Log.d(TAG,"~~~logout"+parms.toString());
		logoutParms=parms;
		pfnLogout=pfnNotify;
		// Must be set before platform logout() is called, since onLogout may read it.
		isLogoutGame=true;
		
		try{
			RoleExtraInfo info = ParseRoleExtraInfo(parms);
			String strOper = parms.get("strOper");
			// Only strOper "eRoleLogout" does any work. Any other value, or none, leaves the
			// request unanswered until the platform itself reports a logout.
			if (strOper != null){
				if(strOper.equals("eRoleLogout")){
					UserExtraData data =new UserExtraData();
					// Type 5 is the exit code from the data-type list in reportRoleInfo.
					data.setDataType(5);
					// Numeric role fields arrive as strings. A non-numeric value throws here, and
					// the catch below answers the game with ErrorParm.
					data.setMoneyNum(Integer.parseInt(info.nMoneyNum));
					data.setRoleCreateTime(Long.parseLong(info.nRoleCTime));
					data.setRoleID(info.nRoleID);
					data.setRoleName(info.strRoleName);
					data.setRoleLevel(info.nRoleLevel);
					data.setRoleLevelUpTime(Long.parseLong(info.nRoleLevelIMTime));
					data.setServerID(Integer.parseInt(info.nServerID));
					data.setServerName(info.strServerName);
					data.setPartyID("0");
					data.setPartyMasterID("0");
					data.setPartyName("无");
					data.setPartyMasterName("无");
					data.setVip(info.nVipLevel);
					EaglePlatform.getInstance().submitExtraData(data);
					// When the platform supports logout, the answer comes later in onLogout.
					// Otherwise it is given right here, along with the event if a role had
					// entered.
					if (EaglePlatform.getInstance().isSupportMethod("logout")){						
						//调用SDK的登出，结果在onLogout中回调
						EaglePlatform.getInstance().logout();
						
					}else{
						if(isEnterGame){
							TQUnityContext.getInstance().EvtNotify("onLogout");
							isEnterGame=false;							
						}
						TQUnityContext.getInstance().CallNotify(0, parms,pfnNotify);
						isLogoutGame=false;
					}
				}//if eRoleLogout
			}//if strOper != null
		}catch (Exception e) {
			Log.i("TQSDK", "logout report is faild");
			isLogoutGame=false;
			TQUnityContext.getInstance().CallNotify(TQSDKError.ErrorParm, parms,pfnNotify);
		}
    }

	@Override
	public void exit(HashMap<String, String> parms, int pfnNotify) {
		Log.i("TQSDK","exit="+parms.toString());
		RoleExtraInfo info = ParseRoleExtraInfo(parms);
		String strOper = parms.get("strOper");
		if (strOper != null){
			if(!strOper.equals("eRoleExitEmpty")){
				UserExtraData data =new UserExtraData();
				data.setDataType(5);
				data.setMoneyNum(Integer.parseInt(info.nMoneyNum));
				data.setRoleCreateTime(Long.parseLong(info.nRoleCTime));
				data.setRoleID(info.nRoleID);
				data.setRoleName(info.strRoleName);
				data.setRoleLevel(info.nRoleLevel);
				data.setRoleLevelUpTime(Long.parseLong(info.nRoleLevelIMTime));
				data.setServerID(Integer.parseInt(info.nServerID));
				data.setServerName(info.strServerName);
				data.setPartyID("0");
				data.setPartyMasterID("0");
				data.setPartyName("无");
				data.setPartyMasterName("无");
				data.setVip(info.nVipLevel);
				EaglePlatform.getInstance().submitExtraData(data);
			}
		}			
		EaglePlatform.getInstance().exitSDK();
	}
	
	@Override
    public void switchLogin(HashMap<String, String> parms, int pfnNotify) {
		TQUnityContext.getInstance().CallNotify(0, parms,pfnNotify);
    }

	@Override
	public void payProduct(HashMap<String, String> parms, int pfnNotify) {
		//发起支付，调用后立即通知游戏
		PayParms info = ParsePayParms(parms);
		if (info == null) {
			TQUnityContext.getInstance().CallNotify(TQSDKError.ErrorParm, parms,pfnNotify);
			return;
		}
		Log.d(TAG,"~~~payProduct="+info.nServerID);
		PayParams p=new PayParams();
		p.setBuyNum(1);
		p.setCoinNum(Integer.parseInt(info.nMoneyNum));
		// The game order id is sent both as the extension and as the game order id.
		p.setExtension(info.strOrderID);
		p.setPrice(Integer.parseInt(info.nPrice));
		p.setProductId(info.nPrice);
		p.setProductName(info.strProductName);
		p.setProductDesc(info.strProductDesc);
		p.setGameName(appName);
		p.setRoleId(info.nRoleID);
		p.setRoleLevel(Integer.parseInt(info.nRoleLevel));
		p.setRoleName(info.strRoleName);
		p.setServerId(info.nServerID);
		p.setServerName(info.strServerName);
		p.setVip(info.nVipLevel);
		
		p.setGameOrderID(info.strOrderID);
		p.setPayNotifyUrl(SdkConfig.PayNotifyUrl);
		p.setRatio(10);	
		EaglePlatform.getInstance().pay(getActivity(), p);
        TQUnityContext.getInstance().CallNotify(0, parms,pfnNotify);
	}

	@Override
	public void reportRoleInfo(HashMap<String, String> parms, int pfnNotify) {
		RoleExtraInfo info = ParseRoleExtraInfo(parms);	
		if (info == null) {
			TQUnityContext.getInstance().CallNotify(TQSDKError.ErrorParm, parms,pfnNotify);
			return;
		}
		Log.d(TAG,"~~~reportRoleInfo="+info.strOper);
		this.roleInfo=parms;
        // Not exclusive with the block below, but strOper cannot equal both values at once, so at
        // most one branch submits.
        if (info.strOper.equals("OnExitClicked")){
			UserExtraData data =new UserExtraData();
			data.setDataType(5);
			data.setMoneyNum(Integer.parseInt(info.nMoneyNum));
			data.setRoleCreateTime(Long.parseLong(info.nRoleCTime));
			data.setRoleID(info.nRoleID);
			data.setRoleName(info.strRoleName);
			data.setRoleLevel(info.nRoleLevel);
			data.setRoleLevelUpTime(Long.parseLong(info.nRoleLevelIMTime));
			data.setServerID(Integer.parseInt(info.nServerID));
			data.setServerName(info.strServerName);
			data.setPartyID("0");
			data.setPartyMasterID("0");
			data.setPartyName("无");
			data.setPartyMasterName("无");
			data.setVip(info.nVipLevel);
			EaglePlatform.getInstance().submitExtraData(data);
			}
		if (info.strOper.equals(ROLE_REPORT_CREATE) | 
				info.strOper.equals(ROLE_REPORT_ENTER) |
				info.strOper.equals(ROLE_REPORT_LEVEL_UP)
            ) {
        UserExtraData data =new UserExtraData();
		int dataType=3;//数据类型：1 进入游戏，2 创建角色，3 返回角色选择，4 角色升级，5 退出游戏
		String roleLevelUpTime="";
		if(info.strSex==null) info.strSex="无";
		if(info.nPartyID==null) info.nPartyID="0";
		if(info.strPartyName==null) info.strPartyName="无";
		if(info.strOper.equals(ROLE_REPORT_CREATE))
		{
			// On create, the level-up time reuses the creation time, so nRoleCTime "12345" gives
			// both times as 12345.
			roleLevelUpTime=info.nRoleCTime;
			dataType=2;
		}else if(info.strOper.equals(ROLE_REPORT_ENTER))
		{
			// Entering marks the role as in game, so a later logout also raises the "onLogout"
			// event. This branch submits a separate type 1 record before the shared record below.
			isEnterGame=true;
			roleLevelUpTime=info.nRoleLevelIMTime;					
			//进入游戏时先单独上报一次类型1
			UserExtraData enterData =new UserExtraData();
			enterData.setDataType(1);
			enterData.setMoneyNum(Integer.parseInt(info.nMoneyNum));
			enterData.setRoleCreateTime(Long.parseLong(info.nRoleCTime));
			enterData.setRoleID(info.nRoleID);
			enterData.setRoleName(info.strRoleName);
			enterData.setRoleLevel(info.nRoleLevel);
			enterData.setRoleLevelUpTime(Long.parseLong(roleLevelUpTime));
			enterData.setServerID(Integer.parseInt(info.nServerID));
			enterData.setServerName(info.strServerName);
			enterData.setPartyID("0");
			enterData.setPartyMasterID("0");
			enterData.setPartyName("无");
			enterData.setPartyMasterName("无");
			enterData.setVip(info.nVipLevel);
			EaglePlatform.getInstance().submitExtraData(enterData);
		}else if(info.strOper.equals(ROLE_REPORT_LEVEL_UP))
		{
			dataType=4;
			roleLevelUpTime=info.nRoleLevelIMTime;
		}
		data.setDataType(dataType);
		data.setMoneyNum(Integer.parseInt(info.nMoneyNum));
		data.setRoleCreateTime(Long.parseLong(info.nRoleCTime));
		data.setRoleID(info.nRoleID);
		data.setRoleName(info.strRoleName);
		data.setRoleLevel(info.nRoleLevel);
		// Long.parseLong throws on an empty or non-numeric value, and nothing in this method
		// catches it.
		data.setRoleLevelUpTime(Long.parseLong(roleLevelUpTime));
		data.setServerID(Integer.parseInt(info.nServerID));
		data.setServerName(info.strServerName);
		data.setPartyID("0");
		data.setPartyMasterID("0");
		data.setPartyName("无");
		data.setPartyMasterName("无");
		data.setVip(info.nVipLevel);
		EaglePlatform.getInstance().submitExtraData(data);
        }        
        // Sent whether or not any record was submitted, for example when strOper matches none of
        // the known values.
        TQUnityContext.getInstance().CallNotify(0, parms,pfnNotify);   
	}

	@Override
	public void showAccountCenter(HashMap<String, String> parms, int pfnNotify) {
		super.showAccountCenter(parms,pfnNotify);
		
	}

	@Override
	public void submitExtraData(HashMap<String, String> parms, int pfnNotify) {
	}

}
