/*
 * Caches system properties parsed from getprop output, which is fetched by running getprop through
 * DataCollector.shellExec. get loads the cache on first use and throws when loading fails.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 *  系统属性工具类
 */

public class SysPropUtils {
	/**
	 * Stays null until a load succeeds; after a failed load it is still null, so the next get
	 * tries again.
	 */
	private static Map<String, String> properties = null;

	/**
	 * 获取指定key所对应的properties值
	 * 
	 * @throws Exception 属性加载失败时抛出
	 */
	public static String get(String key) throws Exception {
		if (properties == null) {
			init();
		}
		if (properties == null) {
			throw new Exception("load content failed");
		}
		return properties.get(key);
	}

	/**
	 * Does not load anything itself; it is valid only after get or init has filled properties.
	 */
	public static Set<String> getKeySet() {
		return properties.keySet();
	}

	/**
	 * 初始化 加载系统的属性配置到properties中
	 */
	public static void init() {
		StringBuffer stdout = new StringBuffer();
		// 获取到系统的默认属性配置
		DataCollector.shellExec("getprop", stdout, false);
		properties = load(stdout.toString());
	}

	/**
	 * 将[property.name]: [property.value]形式的属性内容解析到properties对象中
	 */
	private synchronized static Map<String, String> load(String sysProp) {
		Map<String, String> properties = null;
		if (TextUtils.isEmpty(sysProp)) {
			return properties;
		}

		try {
			properties = new HashMap<String, String>();
			BufferedReader br = new BufferedReader(new StringReader(sysProp));
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (!TextUtils.isEmpty(line)) {
					// For example, "[ro.product.model]: [X1]" splits into "[ro.product.model" and
					// "X1]", and both brackets are stripped. Lines without the separator, such as
					// "1" or "__finish__", are skipped.
					String[] words = line.split("]: \\[");
					if (words.length == 2) {
						properties.put(
								words[0].replaceFirst("^\\[", ""),
								words[1].replaceFirst("]$", ""));
					}
				}
			}
		} catch (Exception e) {
			// Any parse failure returns null instead of a partial map.
			properties = null;
		}

		return properties;
	}
}
