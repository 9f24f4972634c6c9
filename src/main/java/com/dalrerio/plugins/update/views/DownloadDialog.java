/*
 * Downloads the APK named by the update answer, with its progress, then hands it to
 * EagleUpdate.installApk. Cancel stops the download and asks through EagleUpdate.cancelUpdateDialog
 * whether to exit or continue; a failed download shows CheckNetWorkDialog.
 */
package com.dalrerio.plugins.update.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerio.plugins.update.EagleUpdate;
import com.dalrerio.plugins.update.config.Configure;
import com.galrifen.zssj.yayagame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadDialog extends Dialog {
    private final Activity activity;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final DownloadTask task = new DownloadTask();

    public static void actionDialog(Context context) {
        DownloadDialog dialog = new DownloadDialog((Activity) context);
        dialog.show();
        dialog.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Configure.updateInfo.optString("downloadUrl"));
    }

    private DownloadDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle(R.string.update_remind);
        setContentView(R.layout.update_remind);
        setCancelable(false);
        progressBar = (ProgressBar) findViewById(R.id.update_progressbar);
        progressText = (TextView) findViewById(R.id.text_downloading);
        findViewById(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.cancel(true);
                dismiss();
                EagleUpdate.getEagleUpdate().cancelUpdateDialog(DownloadDialog.this.activity);
            }
        });
    }

    class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * The saved APK's path, or null when the download failed or was cancelled.
         */
        @Override
        protected String doInBackground(String... urls) {
            File apk = new File(Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_DOWNLOADS + "/" + activity.getPackageName() + ".apk");
            HttpURLConnection conn = null;
            try {
                apk.getParentFile().mkdirs();
                conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                int total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while (!isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        publishProgress((int) (done * 100 / total));
                    }
                }
                out.close();
                in.close();
                return isCancelled() ? null : apk.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
            progressText.setText(values[0] + "%");
        }

        @Override
        protected void onPostExecute(String path) {
            dismiss();
            if (path == null) {
                CheckNetWorkDialog.actionDialog(activity);
            } else {
                EagleUpdate.getEagleUpdate().installApk(activity, path);
            }
        }
    }
}
