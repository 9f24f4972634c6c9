/*
 * Full-size WebView that hosts the customer-service page. It turns on JavaScript, DOM storage,
 * file access and script-opened windows, and turns zoom off. The constructor casts its context to
 * Activity to read screen density, so the context must be an Activity. Its client loads http and
 * https links in this view, sends tel: links to the dialer once the call-phone permission is held,
 * and hands every other scheme to an outside app. The other methods wrap WebView calls for the
 * host screen's lifecycle, cache and history. onWebViewDestory needs the view to still have a
 * parent.
 */
package ralnerex.customservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ralnerex.customservice.utils.NetUtil;
import ralnerex.customservice.utils.PermissionUtil;

/**
 * 
 * 客服中心Webview
 * 
 */
public class ServiceWebView extends WebView {

	/**
	 * 设置WebView的属性
	 */
	private WebSettings mWebSettings = null;
	private static long TIMESTAMP = 500;
	private static long FRIST_TIMESTAMP = 0;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public ServiceWebView(final Context context) {
		super(context);

		// Makes the view fill its parent in both directions, replacing any layout params set
		// before.
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mWebSettings = getSettings();

		// 设置WebView能够执行JS脚本
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setSupportZoom(false);
		mWebSettings.setBuiltInZoomControls(false);
		mWebSettings.setDisplayZoomControls(false);
		// Density picks the default zoom: high, extra-high and TV get FAR, low gets CLOSE, and
		// medium or any other value, such as 480 dpi, gets MEDIUM.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int density = metrics.densityDpi;
		if (density == DisplayMetrics.DENSITY_HIGH) {
			mWebSettings.setDefaultZoom(ZoomDensity.FAR);
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			mWebSettings.setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (density == DisplayMetrics.DENSITY_LOW) {
			mWebSettings.setDefaultZoom(ZoomDensity.CLOSE);
		} else if (density == DisplayMetrics.DENSITY_XHIGH) {
			mWebSettings.setDefaultZoom(ZoomDensity.FAR);
		} else if (density == DisplayMetrics.DENSITY_TV) {
			mWebSettings.setDefaultZoom(ZoomDensity.FAR);
		} else {
			mWebSettings.setDefaultZoom(ZoomDensity.MEDIUM);
		}

		// Without the network-state permission neither branch runs, and the cache mode stays at
		// the WebView default.
		if (PermissionUtil.checkSelfPermission(context,
				Manifest.permission.ACCESS_NETWORK_STATE)) {
			if (NetUtil.isNetworkAvalible(context)) {
				// 有网络时使用默认缓存策略
				mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			} else {
				// 没有网络优先使用缓存
				mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
		}

		// 开启dom storage
		mWebSettings.setDomStorageEnabled(true);

		// 允许访问文件
		mWebSettings.setAllowFileAccess(true);

		// APP可以使用JavaScript打开新窗口
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setLoadsImagesAutomatically(true);

		// 设置初始化编码UTF8
		mWebSettings.setDefaultTextEncodingName("UTF-8");

		// 添加WebViewClient
		this.setWebViewClient(new WebViewClient() {

			// 重载返回
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView handle the url itself; true means this client
				// has handled or dropped it.
				if (url == null) {
					return false;
				}
				boolean bReturn = false;
				try {
					// Web links are passed to loadUrl on this view, and bReturn stays false.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						// 加载网页
						view.loadUrl(url);
					} else {
						// 启动应用到达其它Scheme的页面
						if (url.startsWith("tel:")) {
							// The permission is checked a second time after the request, and that
							// second check decides: if it is still missing, the link is consumed
							// and no dialer opens.
							if (!PermissionUtil.checkSelfPermission(context,
									Manifest.permission.CALL_PHONE)) {
								PermissionUtil.requestPermissions(context,
										new String[] { Manifest.permission.CALL_PHONE });
							}
							if (!PermissionUtil.checkSelfPermission(context,
									Manifest.permission.CALL_PHONE)) {
								bReturn = true;
							} else {
								Intent intent = new Intent(Intent.ACTION_DIAL);
								Uri data = Uri.parse(url);
								intent.setData(data);
								context.startActivity(intent);
								bReturn = true;
							}
						} else {
							// Other schemes such as mailto: go to an outside app; clearing the
							// component and selector leaves only the url and the browsable
							// category to choose the target.
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							context.startActivity(intent);
							bReturn = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failure, such as no app being able to handle the scheme, is printed and
					// the url is consumed so the WebView does not try to load it.
					bReturn = true;
				}
				return bReturn;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view,
					WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

		});
	}

	/**
	 * 是否能够返回回退
	 */
	public boolean isCanGoBack() {
		return this.canGoBack();
	}

	/**
	 * 是否能够返回前进
	 */
	public boolean isCanGoForward() {
		return this.canGoForward();
	}

	/**
	 * 当WebView销毁的时候
	 */
	public void onWebViewDestory() {
		((ViewGroup) this.getParent()).removeView(this);
		// destroy runs only after the view has left the view tree; do not use the view after this
		// call.
		this.destroy();
	}

	/**
	 * WebView暂停
	 */
	public void onWebViewPause() {
		this.onPause();
	}

	/**
	 * WebView恢复
	 */
	public void onWebViewResume() {
		this.onResume();
	}

	/**
	 * 清理缓存
	 */
	public void toClearCache() {
		// Passing true clears the cached files on disk as well as the in-memory cache.
		this.clearCache(true);
	}

	/**
	 * 清理表单数据
	 */
	public void toClearForData() {
		this.clearFormData();
	}

	/**
	 * 清理历史记录
	 */
	public void toClearHistory() {
		this.clearHistory();
	}

	/**
	 * 后退
	 */
	public void toGoBack() {
		this.goBack();
	}

	/**
	 * 前进
	 */
	public void toGoForward() {
		this.goForward();
	}

	/**
	 * 加载URL
	 * 
	 * @param url
	 */
	public void toLoadUrl(String url) {
		// A null or empty url is ignored, so the current page stays.
		if (url != null && url.length() > 0) {
			this.loadUrl(url);
		}
	}
}
