package com.dalrerio.mixsdk.sdk.platform;

import com.dalrerio.mixsdk.sdk.ProductQueryResult;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;

import java.util.List;

public interface EagleInitListener {
    void onInitResult(int code, String msg);

    void onLoginFail(int code, String msg);

    void onLoginResult(int code, EagleToken result);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> results);

    void onSwitchAccount(EagleToken result);
}
