/*
 * Logger contract with debug, error, info and verbose methods, each taking a tag and a message.
 */
package com.dalrerio.mixsdk.sdk;

public interface IBuglyLoger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);
}
