/*
 * Reads and writes small text files in external storage, where they outlive a reinstall.
 */
package com.dalrerio.mixsdk.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalOverManager {
    private static ExternalOverManager mExternalOverManager;

    public static ExternalOverManager getInstance() {
        if (mExternalOverManager == null) {
            mExternalOverManager = new ExternalOverManager();
        }
        return mExternalOverManager;
    }

    /**
     * The file's text, or "" when it is absent or unreadable.
     */
    public String read(Context context, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            in.close();
            return n > 0 ? new String(bytes, 0, n, "UTF-8") : "";
        } catch (IOException e) {
            Log.w("ExternalOverManager", "read " + file + ": " + e);
            return "";
        }
    }

    public void write(Context context, String content, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            Log.w("ExternalOverManager", "write " + file + ": " + e);
        }
    }
}
