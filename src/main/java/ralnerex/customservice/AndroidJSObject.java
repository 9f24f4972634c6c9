/*
 * Gives page JavaScript one call, closeCustomerService, which finishes the Activity passed at
 * construction unless that Activity is null.
 */
package ralnerex.customservice;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JS接口类
 */
public class AndroidJSObject {
	/**
	 * 客服WebView的Activity的上下文
	 */
	private Activity mContext = null;

	public AndroidJSObject(Activity context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public void closeCustomerService() {
		if (mContext != null) {
			mContext.finish();
		}
	}
}
