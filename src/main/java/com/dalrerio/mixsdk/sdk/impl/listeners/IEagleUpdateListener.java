package com.dalrerio.mixsdk.sdk.impl.listeners;

public interface IEagleUpdateListener {
    void onNeedToUpdate();

    void onNotToUpdate();
}
