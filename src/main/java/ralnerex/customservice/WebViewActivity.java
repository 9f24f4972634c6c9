/*
 * Hosts a full-screen web page for the service, built from Intent extras, and lets that page ask
 * for an image from the camera or the gallery. The web client stores the page's file callback and
 * opens a bottom sheet. The chosen action starts another activity, and onActivityResult hands the
 * picked URI, or null, back through whichever callback was stored. CHOOSER_TYPE records which
 * callback style the last request used, so the result reaches the right one. Lifecycle and
 * back-key events are passed on to the web view.
 */
package ralnerex.customservice;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;
import java.lang.reflect.Field;

import ralnerex.customservice.utils.PermissionUtil;
import ralnerex.customservice.utils.storage.StorageUtil;
import ralnerex.customservice.view.dialog.BottomPopupWindow;

public class WebViewActivity extends Activity {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a camera
     * capture from a gallery pick.
     */
    private static final int REQ_CODE_CAMERA = 1;
    private static final int REQ_CODE_IMAGES = 2 ;
    private ServiceWebView mWebView;

    /**
     * These mark which callback style opened the chooser: the single-Uri callback of
     * openFileChooser or the Uri-array callback of onShowFileChooser.
     */
    private static final int CHOOSER_TYPE_OPEN_FILE_CHOOSER = 104;
    private static final int CHOOSER_TYPE_SHOW_FILE_CHOOSER = 105;

    /**
     * This field is static, so every instance of this activity shares it, and it holds the style
     * of the most recent chooser request.
     */
    private static int CHOOSER_TYPE = 0;
    private BottomPopupWindow mBottomPopupWindow;
    private ValueCallback<Uri[]> mValueCallback;
    private ValueCallback<Uri> mUploadMsg;
    /**
     * The camera is told to write here. The value is kept because onActivityResult delivers it for
     * a camera result on either path.
     */
    private Uri imageUri;

    /**
     * Answers both held callbacks with null, which tells the web view the chooser closed without a
     * file. The fields themselves stay set.
     */
    private void cancelValueCallback() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
        }
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置WebView声明
        mWebView = new ServiceWebView(this);

        // SDK JS代码
        mWebView.addJavascriptInterface(
                new AndroidJSObject(this),
                "control");
        mWebView.setWebChromeClient(new WebChromeClient() {

            // for android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning true below takes ownership of filePathCallback, so it must later get a
                // value or null from onActivityResult or cancelValueCallback.
                CHOOSER_TYPE = CHOOSER_TYPE_SHOW_FILE_CHOOSER;
                mValueCallback = filePathCallback;
                popupDialog();

                return true;
            }
            // These overloads carry no @Override. Each fills in a default and ends in the
            // three-argument form, which stores the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                this.openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                this.openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {

                CHOOSER_TYPE = CHOOSER_TYPE_OPEN_FILE_CHOOSER;
                mUploadMsg = valueCallback;
                popupDialog();

            }


        });

        // The web view is wrapped in a layout that fills the screen before it becomes the content
        // view.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(mWebView);
        setContentView(layout);

        // 获取Intent
        Intent intent = getIntent();
        if (intent != null) {
            // 获取服务网页
            ServiceEntity serviceEntity = (ServiceEntity) intent
                    .getSerializableExtra(RalneRexService.SERVICEENTITY_TAG);

            // 获取appId
            String appId = intent.getStringExtra(RalneRexService.APPID_TAG);

            // 服务链接
            String url = intent.getStringExtra(RalneRexService.SERVICE_WEB_URL_TAG);
            // Builds the query string: for an app id a1 the url becomes base?appId=a1, and
            // editServicePath then appends each entity field as &name=value.
            url = url + "?appId=";
            url = url + Uri.encode(appId);
            url = editServicePath(url, serviceEntity);
            // The orientation extra is a string holding an int constant. A missing or non-numeric
            // value makes parseInt throw before the page loads.
            int ori = Integer.parseInt(getIntent().getStringExtra(RalneRexService.SERVICE_ORIENTATION));
            System.out.println("ori " + ori);
            setRequestedOrientation(ori);
            // 加载网页
            mWebView.toLoadUrl(url);
        }


    }

    /**
     * 拼接所有url
     *
     * @param url
     * @param serviceEntity
     */
    private String editServicePath(String url, ServiceEntity serviceEntity) {
        // Appends every declared field of the entity as &name=value with the value encoded,
        // private fields included through setAccessible. Field order follows getDeclaredFields,
        // which promises none, and a null value is written as the text null. A field that cannot
        // be read is logged and skipped.
        Class cls = serviceEntity.getClass();
        Field[] fields = cls.getDeclaredFields();
        if (fields != null) {
            String name = "";
            for (int i = 0; i < fields.length; i++) {
                try {

                    Field f = fields[i];
                    f.setAccessible(true);
                    name = f.getName();
                    Object val = f.get(serviceEntity);
                    System.out.println("name : " + name + ";value : " + val);

                    String param = name + "=" + Uri.encode(String.valueOf(val));
                    url = url + "&" + param;

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }

        return url;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page's history first. Only when there is no history does the
        // default handling run, which ends the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.isCanGoBack()) {
            mWebView.toGoBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // In pause, resume and destroy, the web view call comes before super.
        if (mWebView != null) {
            // 销毁网页
            mWebView.onWebViewDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // webView 暂停
            mWebView.onWebViewPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            // webView 继续
            mWebView.onWebViewResume();
        }
        super.onResume();
    }

    /**
     * Shows a non-cancelable sheet with a camera item and a gallery item. Its cancel and back
     * handlers answer the pending callback with null, so the page is not left waiting after the
     * sheet closes.
     */
    public void popupDialog() {

        mBottomPopupWindow = new BottomPopupWindow(this).builder()
                .setTitle("选择").setCancelable(false).setCanceled(false)
                .setOnCancelBtnListener(new BottomPopupWindow.OnPopupBtnListener() {
                    @Override
                    public void onCancel() {
                        cancelValueCallback();
                    }

                    @Override
                    public void onBack() {
                        cancelValueCallback();
                    }
                }).addSheetItem("相机", BottomPopupWindow.SheetItemColor.Blue,
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // requestPermissions only starts the request. Until the camera is
                                // granted the page is answered with no file and may ask again.
                                if (!PermissionUtil.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    PermissionUtil.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                }

                                //针对android6.0的动态权限操作
                                if (!PermissionUtil.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA)) {
                                    PermissionUtil.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA});
                                    cancelValueCallback();
                                    return;
                                }

                                startCamera();
                            }
                        }).addSheetItem("从相册选择", BottomPopupWindow.SheetItemColor.Blue,
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                //针对android6.0的动态权限操作
                                if (!PermissionUtil.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    PermissionUtil.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                }

                                // ACTION_PICK on the external images collection lists only images,
                                // and the result comes back under REQ_CODE_IMAGES.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);

                                /**
                                 *
                                 * 如果限制上传到服务器的图片类型时可以直接写如：
                                 *
                                 *             * image/jpeg 、 image/png等的类型
                                 *
                                 * 所有类型则写 "image/*"
                                 *
                                 * 全部的二进制类型也可以写 "application/octet-stream"
                                 */

                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");

                                startActivityForResult(intent, REQ_CODE_IMAGES);
                            }
                        });

        mBottomPopupWindow.show();
    }

    private void startCamera() {
        // The FileProvider authority is the package name, so the provider must be declared with
        // exactly that authority for getUriForFile to succeed.
        File file = StorageUtil.getOutputMediaFile(StorageUtil.MEDIA_TYPE_IMAGE);
        imageUri = FileProvider.getUriForFile(WebViewActivity.this, WebViewActivity.this.getPackageName(), file);
        Intent intent = new Intent();
        // EXTRA_OUTPUT makes the camera write the full image to imageUri. The other extras are
        // hints the camera app may ignore.
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定开启系统相机的Action
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //将拍取的照片保存到指定URI
        intent.putExtra("autofocus", true); // 自动对焦
        intent.putExtra("fullScreen", false); // 不全屏
        intent.putExtra("showActionIcons", false);
        startActivityForResult(intent, REQ_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode : " + requestCode + "; resultCode : " + resultCode + "; data");
        // RESULT_CANCELED for either request answers the callbacks with null. Any other code that
        // is not RESULT_OK, or an unknown request code, leaves the callbacks untouched.
        if (requestCode == REQ_CODE_CAMERA && resultCode == RESULT_CANCELED) {
            cancelValueCallback();
        } else if (requestCode == REQ_CODE_IMAGES && resultCode == RESULT_CANCELED) {
            cancelValueCallback();
        } else if ((requestCode == REQ_CODE_CAMERA && resultCode == RESULT_OK) || (requestCode == REQ_CODE_IMAGES && resultCode == RESULT_OK)) {
            // On the openFileChooser path a camera result sends the saved imageUri and a gallery result
            // data.getData(). Each callback is cleared after use so it is answered only once.
            if (CHOOSER_TYPE == CHOOSER_TYPE_OPEN_FILE_CHOOSER) {
                if (mUploadMsg != null) {
                    Uri result = requestCode == REQ_CODE_CAMERA ? imageUri : data == null || resultCode != RESULT_OK ? null : data.getData();
                    mUploadMsg.onReceiveValue(result);
                    mUploadMsg = null;
                }
            } else if (mValueCallback != null) {
                // A camera result sends the saved imageUri. A gallery result goes through
                // parseResult, which gives null when there is no data.
                if (requestCode == REQ_CODE_CAMERA) {
                    // 由调用系统相机拍照再返回是时候调用
                    mValueCallback.onReceiveValue(new Uri[]{imageUri});
                } else {
                    // 从系统相册选图片之后的返回
                    mValueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                mValueCallback = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the change; nothing else reacts to it here.
        System.out.println("onConfigurationChanged");
    }
}
