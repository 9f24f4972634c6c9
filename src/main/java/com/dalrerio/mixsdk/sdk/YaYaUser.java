/*
 * Maps the Eagle user plugin calls onto YaYaSDK, which is initialized when the plugin is built.
 */
package com.dalrerio.mixsdk.sdk;

import com.dalrerio.mixsdk.sdk.utils.Arrays;
import com.lf.sdk.plugin.LFUser;

public class YaYaUser extends EagleUserAdapter {

    /**
     * Names that isSupportMethod checks directly; switchLogin and showAccountCenter are listed too
     * but are answered by LFUser instead.
     */
    private String[] supportedMethods = {"login", "logout", "switchLogin", "submitExtraData", "showAccountCenter", "exit"};

    public YaYaUser() {
        YaYaSDK.getInstance().initSDK();
    }

    @Override
    public void exit() {
        YaYaSDK.getInstance().exit();
    }

    @Override
    public String getJsonExt() {
        return super.getJsonExt();
    }

    @Override
    public boolean isSupportMethod(String funName) {
        // switchLogin and showAccountCenter depend on what LFUser supports; every other name is
        // looked up in supportedMethods, so "exit" gives true and "pay" gives false.
        if (!"switchLogin".equals(funName) && !"showAccountCenter".equals(funName)) {
            return Arrays.contain(supportedMethods, funName);
        } else {
            return LFUser.getInstance().isSupport(funName);
        }

    }

    @Override
    public void login() {
        YaYaSDK.getInstance().login();
    }

    @Override
    public void logout() {
        YaYaSDK.getInstance().logout();

    }

    @Override
    public boolean showAccountCenter() {
        YaYaSDK.getInstance().showAccountCenter();
        // Always reports success; no result from YaYaSDK is checked.
        return true;
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        YaYaSDK.getInstance().submitExtraData(data);

    }

    @Override
    public void switchLogin() {
        YaYaSDK.getInstance().switchLogin();

    }
}
