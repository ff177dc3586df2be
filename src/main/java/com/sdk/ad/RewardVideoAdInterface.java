/*
 * Contract for a rewarded-video ad source: setup, load, and a show call that also takes an int
 * format.
 */
package com.sdk.ad;

import android.app.Activity;

public interface RewardVideoAdInterface {
    // 初始化
    public void init(Activity context, String ad);

    // 初始化广告
    public void initAd();

    // 加载广告
    public void loadAd(String jsCallNativeArg);

    // 显示广告
    public void showAd(int adType, String jsCallNativeArg);
}
