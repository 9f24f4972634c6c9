/*
 * Opens a customer-service web page for a game. A caller gets the shared instance from getInstance
 * and calls init. init reports a null context, a context that is not an Activity, a null entity or
 * an empty app id to the listener and stops there. Otherwise it stores the context, entity and
 * host, then starts GetH5UrlTask, which requests a status from host plus path plus the app id.
 * When a page url comes back, the task adds device data to the entity and starts WebViewActivity,
 * passing the entity, app id, page url and orientation as Intent extras.
 */
package ralnerex.customservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import ralnerex.customservice.utils.HttpManager;
import ralnerex.customservice.utils.device.DeviceUtils;

public class RalneRexService {

	/**
	 * 调用服务传递的Bundle的KEY
	 */
	public static String SERVICEENTITY_TAG = "ServiceEntity";
	/**
	 * 游戏appId
	 */
	public static String APPID_TAG = "APPID";
	// 服务后台ＨＴＴＰ获取Url
	public static String SERVICE_WEB_URL_TAG = "serviceWebUrl";
	/**
	 * Intent extra key for the caller Activity's requested screen orientation, sent as a decimal
	 * string.
	 */
	public static String SERVICE_ORIENTATION = "serviceOrientation";
	/**
	 * Created lazily by getInstance and then returned to every caller, so context and entity set
	 * by init are shared.
	 */
	private static RalneRexService mRalneRexService = null;
	/**
	 * Context对象
	 */
	private Context mContext = null;
	/**
	 * ServiceEntity对象
	 */
	private ServiceEntity mEntity = null;
	/**
	 * 服务的第三方AppId
	 */
	private String appId;
	/**
	 * h5地址获取相关
	 */
	/**
	 * 启动的服务端H5
	 */
	private static final int START_SERVICE_WEB = 1;
	/**
	 * 服务端依赖的域名
	 */
	private static String host = "http://192.168.20.253:9090";
	/**
	 * Joined to host and followed by the app id, so an app id of "42" makes the request end in
	 * getStatus?appId=42.
	 */
	private final static String path = "/api/common/getStatus?appId=";

	private RalneRexService() {
		super();
	}

	public static RalneRexService getInstance() {
		if (mRalneRexService == null) {
			mRalneRexService = new RalneRexService();
		}
		return mRalneRexService;
	}

	/**
	 * 
	 * @param appId
	 */
	private void startGetH5UrlTask(String appId, OnServiceInitListener listener) {
		// From Honeycomb on, executeOnExecutor runs the task on the shared thread pool, so it does
		// not queue behind other serial AsyncTasks; older platforms have only execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			GetH5UrlTask task = new GetH5UrlTask(host, appId, listener);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			GetH5UrlTask task = new GetH5UrlTask(host, appId, listener);
			task.execute();
		}
	}

	class GetH5UrlTask extends AsyncTask<Void, Void, String> {

		private OnServiceInitListener listener = null;
		private String pageUrl = "";
		private String url = "";
		private String appId;

		public GetH5UrlTask(String host, String appId,
				OnServiceInitListener listener) {
			this.listener = listener;
			this.appId = appId;
			// The host is copied into the url here, so a later init that changes the static host
			// does not alter a task already built.
			this.url = host + path;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... params) {
			// The pageUrl returned below is whatever onSuccess has stored by the time get returns;
			// it stays empty after a failure or a response with no data object.
			HttpManager.get(url + this.appId, null,
					new HttpManager.OnHttpCallBackListener() {
						@Override
						public void onFailure(int errorCode, String errorMsg) {
							if (GetH5UrlTask.this.listener != null) {
								GetH5UrlTask.this.listener
										.onFailure("the serviceAppId not allows be null...");
							}
						}

						@Override
						public void onSuccess(int code, JSONObject jsonData) {
							// optInt gives 0 when statusCode is missing, so that case is reported
							// like any other non-200 value.
							int statusCode = jsonData.optInt("statusCode");
							if (statusCode == 200) {
								JSONObject jsonObject = jsonData
										.optJSONObject("data");
								if (jsonObject != null) {
									// optString gives an empty string when pageUrl is absent: the
									// listener still hears onSuccess, but onPostExecute then opens
									// nothing.
									pageUrl = jsonObject.optString("pageUrl");
									if (GetH5UrlTask.this.listener != null) {
										GetH5UrlTask.this.listener.onSuccess();
									}
								} else if (GetH5UrlTask.this.listener != null) {
									GetH5UrlTask.this.listener
											.onFailure("parse json object error.");
								}
							} else if (GetH5UrlTask.this.listener != null) {
								GetH5UrlTask.this.listener
										.onFailure("the status code is " + statusCode);
							}
						}
					});
			return pageUrl;
		}

		@Override
		protected void onPostExecute(String result) {
			// Without a page url the status request failed, and the listener has heard why.
			if (TextUtils.isEmpty(result)) {
				return;
			}
			// This runs on the main thread and reads mContext and mEntity as init last set them,
			// not as they were when the task started.
			mEntity.setImei(DeviceUtils.getImei(mContext));
			// 设置游戏版本
			mEntity.setAppv(DeviceUtils.getGameVersion(mContext));

			// Portrait is only the fallback: init admits only Activities, so the Activity's
			// requested orientation is sent, and that value is -1 when it is unspecified.
			int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			if (mContext instanceof Activity) {
				screenOrientation = ((Activity) mContext)
						.getRequestedOrientation();
			}
			Intent intent = new Intent();
			intent.putExtra(SERVICEENTITY_TAG, mEntity);
			intent.putExtra(APPID_TAG, appId);
			intent.putExtra(SERVICE_WEB_URL_TAG, pageUrl);
			// Appending "" turns the int into text, so portrait, which is 1, is sent as "1" and
			// the receiver reads a String extra.
			intent.putExtra(SERVICE_ORIENTATION, screenOrientation + "");
			intent.setClass(mContext, WebViewActivity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 初始化相关关键字
	 * 
	 * @param context
	 * @param serviceAppId
	 *            服务的第三方AppId
	 * @param entity
	 */
	public void init(Context context, String serviceAppId, String host,
			ServiceEntity entity, OnServiceInitListener listener) {
		// Each check calls the listener only when one is given, and it returns before any shared
		// state changes.
		if (context == null) {
			if (listener != null) {
				listener.onFailure("the context not allows be null...");
			}
			return;
		}
		if (!(context instanceof Activity)) {
			if (listener != null) {
				listener.onFailure("the context not instance of activity");
			}
			return;
		}
		if (entity == null) {
			if (listener != null) {
				listener.onFailure("the ServiceEntity not allows be null...");
			}
			return;
		}
		if (TextUtils.isEmpty(serviceAppId)) {
			if (listener != null) {
				listener.onFailure("the serviceAppId not allows be null...");
			}
			return;
		}
		// A second init replaces the context and entity that a still-running task reads in
		// onPostExecute.
		mContext = context;
		mEntity = entity;
		RalneRexService.host = host;
		startGetH5UrlTask(serviceAppId, listener);
	}

	/**
	 * 初始化接口
	 * 
	 */
	public interface OnServiceInitListener {

		/**
		 * 成功
		 */
		public void onSuccess();

		/**
		 * 失败
		 * 
		 * @param message
		 */
		public void onFailure(String message);
	}
}
