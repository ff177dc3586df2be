/*
 * Declares the contract between the page and native code that JSBridge implements. It has two
 * kinds of methods: requests the page makes, such as sdkInit, rewardLoad, bannerShow and callSdk,
 * and result callbacks with Success, Fail or event-style names that native code calls to report
 * back. Every callback takes a single String. In JSBridge, each callback except loginFail ends in
 * callJs, which usually calls a JavaScript function of the same name.
 */
package com.sdk.jsb;

public interface JSBridgeInterface {
    /**
     * The single outlet from native code to the page: implementations run funcName(args) inside
     * the page.
     */
    void callJs(final String funcName, final String args);

    void sdkInit();

    void initSuccess(String data);

    void initFail(String data);

    void sdkLogin();

    void loginSuccess(String data);

    void loginFail(String data);

    void sdkSubmitRole(String data);

    void upPlayerDataSuccess(String data);

    void upPlayerDataFail(String data);

    void eventReport(String data);

    void sdkLoginOut();

    void logoutSuccess(String data);

    void logoutFail(String data);

    void sdkPsy(String data);

    void paySuccess(String data);

    void payFail(String data);

    void rewardLoad(String data);

    void rewardShow(String data);

    void rewardShowSuccess(String data);

    void rewardShowFail(String data);

    void rewardLoadStart(String data);

    void rewardLoadFail(String data);

    void rewardLoadSuccess(String data);

    void rewardShowStart(String data);

    void rewardShowEnd(String data);

    void rewardShowClosed(String data);

    void rewardShowClicked(String data);

    void bannerLoad(String data);

    void bannerShow(String data);

    void bannerHide(String data);

    void bannerShowSuccess(String data);

    void bannerShowFail(String data);

    void bannerHideSuccess(String data);

    void bannerHideFail(String data);

    void bannerLoadFail(String data);

    void bannerLoadSuccess(String data);

    void bannerClicked(String data);

    void bannerClose(String data);

    void bannerAutoRefresh(String data);

    void bannerAutoRefreshFail(String data);

    /**
     * The page's generic entry point, taking a JSON string that names a class, a method and an
     * optional string argument.
     */
    void callSdk(String data);

    void interstitialLoad(String data);

    void interstitialShow(String data);

    void interstitialShowSuccess(String data);

    void interstitialShowFail(String data);

    void interstitialLoadFail(String data);

    void interstitialLoadSuccess(String data);

    void interstitialClicked(String data);

    void interstitialClose(String data);

    void callSdkSuccess(String data);

    void callSdkFail(String data);

    void share(String data);

    void shareSuccess(String data);

    void shareFail(String data);

    void changeUser();

    void changeUserSuccess(String data);

    void changeUserFail(String data);

    void logcat(String data);

    void goLastStepSuccess(String data);

}
