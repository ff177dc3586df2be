/*
 * Contract for a banner ad source: setup with an activity and placement id, then load, show and
 * hide calls.
 */
package com.sdk.ad;

import android.app.Activity;

public interface BannerAdInterface {
    // 初始化
    public void init(Activity context, String ad);

    // 初始化广告
    public void initAd();

    // 加载广告
    public void loadAd(String jsCallNativeArg);

    // 显示广告
    public void showAd(String jsCallNativeArg);

    // 隐藏广告
    public void hideAd(String jsCallNativeArg);
}
