/*
 * Gathers device facts for analytics requests: build fields from android.os.Build, values read
 * from system properties through SysPropUtils, a check for su binaries and a check for property
 * keys that contain vbox. shellExec runs commands in a /system/bin/sh child process. SysPropUtils
 * uses it to fetch getprop output, so the property getters here depend on that shell round trip
 * working. Most getters turn a null or a failure into an empty string.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Set;

/**
 * 
 *  检测设备信息工具类
 */

public class DataCollector {
	/**
	 * 检查申请的权限
	 */
	public static boolean checkPermission(Context context, String permission) {
		// Starts as false, so an exception from the permission check reports the permission as not
		// granted.
		boolean result = false;
		try {
			if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	/**
	 * 获取品牌信息
	 */
	public static String getBrand() {
		// A null Build.BRAND becomes "", so callers can put it into JSON or concatenate it without
		// a null check.
		String brand = Build.BRAND;
		if (brand == null) {
			brand = "";
		}
		return brand;
	}

	/**
	 * 获取厂商信息
	 */
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 从系统属性获取厂商信息
	 */
	public static String getManufacturer_p() {
		// Any failure gives "", including SysPropUtils.get throwing because the getprop output
		// could not be loaded.
		String manufacturer = "";
		try {
			manufacturer = SysPropUtils.get("ro.product.manufacturer");
			if (manufacturer == null) {
				manufacturer = "";
			}
		} catch (Exception e) {
			manufacturer = "";
		}
		return manufacturer;
	}

	/**
	 * 获取系统model
	 */
	public static String getModel() {
		return Build.MODEL;
	}
	
	/**
	 * 从系统属性获取系统model
	 */
	public static String getModel_p() {
		// Unlike getManufacturer_p, a load failure returns null while a missing key returns "".
		String model = null;
		try {
			model = SysPropUtils.get("ro.product.model");
			if (model == null) {
				model = "";
			}
		} catch (Exception e) {
			model = null;
		}
		return model;
	}

	/**
	 * 获取串号
	 */

	@SuppressLint("NewApi")
	public static String getSerialno() {
		String result = Build.SERIAL;
		if (result.equals("")) {
			result = "";
		}
		return result;
	}

	/**
	 * 获取系统首次启动时间
	 */
	public static String getUptime() {
		// ParamsUtils.editSUIDParams sends this value as uptime; a missing property or a failed
		// load both give "".
		String uptime = "";
		try {
			uptime = SysPropUtils.get("ro.runtime.firstboot");
			if (uptime == null) {
				uptime = "";
			}
		} catch (Exception e) {
			uptime = "";
		}
		return uptime;
	}

	/**
	 * 检查设备是否root
	 */
	public static boolean isRoot() {
		// Only the existence of a file named su is tested. The first directory that has one
		// returns true; for example, /system/xbin/su alone matches on the second pass.
		String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/",
				"/sbin/", "/vendor/bin/" };
		for (int i = 0; i < paths.length; i++) {
			File file = new File(paths[i] + "su");
			if (null != file && file.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查是否虚拟机
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isVbox() {
		// getKeySet does not load properties itself, so a previous SysPropUtils.get or init call
		// must have filled them. Any key containing vbox in any letter case returns true.
		Set<String> keys = SysPropUtils.getKeySet();
		for (String key : keys) {
			String k = key.toLowerCase();
			if (k.contains("vbox")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * 执行 su 或其它shell命令，并获取返回结果
	 * @param command
	 *            要执行的shell命令
	 * @param stdout
	 *            返回结果 传递进来的buffer类似于引用对象，因此改动的地方也应该在外部可见
	 * @param assumeSuperuser
	 *            是否执行到su以下
	 */
	public static void shellExec(String command, StringBuffer stdout,
			boolean assumeSuperuser) {
		BufferedReader br = null;
		BufferedWriter bw = null;
		Process p = null;
		try {
			// 启动一个新的shell进程
			ProcessBuilder pb = new ProcessBuilder("/system/bin/sh");
			// 把错误流导入到输入流里，统一处理
			pb.redirectErrorStream(true);
			// The error stream is merged into stdout, so error text from the command is captured
			// with normal output.
			p = pb.start();
			OutputStream out = p.getOutputStream();
			InputStream in = p.getInputStream();
			br = new BufferedReader(new InputStreamReader(in));
			bw = new BufferedWriter(new OutputStreamWriter(out));
			String line;
			// The first line is either su or a plain echo 1, then the command, then a marker echo.
			// Without su, getprop output comes back as "1", then the property lines, then
			// "__finish__".
			bw.write((assumeSuperuser ? "su" : "echo 1") + "\n");
			bw.write(command + "\n");
			// The shell's stdin is never closed, so readLine would not reach end of stream; the
			// echoed marker is what ends the read loop.
			bw.write("echo '__finish__'\n");
			bw.flush();
			if (stdout != null) {
				// 读取输出，直到读到结束标记
				while ((line = br.readLine()) != null) {
					// The marker line is appended before the break, so stdout always ends with
					// "__finish__\n" when the marker is seen.
					stdout.append(line + "\n");
					if ("__finish__".equals(line)) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// Runs on success and after an exception, and ends the shell process.
			if (p != null) {
				p.destroy();
			}
		}
	}

}
