/*
 * The developer config's values by key; a missing key gives null.
 */
package com.dalrerio.mixsdk.sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
