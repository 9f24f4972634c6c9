/*
 * Crash callbacks that take type, error type, message and stack: one returns key-value extras, the
 * other raw bytes.
 */
package com.dalrerio.mixsdk.sdk;

import java.util.Map;

public interface ICrashHandler {
    Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

    byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack);
}
