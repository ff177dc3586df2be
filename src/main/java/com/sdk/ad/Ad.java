/*
 * Forwards ad requests, each carrying the caller's jsCallNativeArg string, to the banner,
 * interstitial and rewarded-video singletons. init must run before any load or show, because it
 * gives each singleton the activity and its placement id from Constants, and those classes build
 * their SDK objects from both. The native and splash methods do nothing.
 */
package com.sdk.ad;

import android.app.Activity;

import com.sdk.ad.topon.BannerAd;
import com.sdk.ad.topon.InterstitialAd;
import com.sdk.ad.topon.RewardVideoAd;
import com.utils.Constants;

public class Ad {

    private static final String TAG = "wfq";
    private static Ad _instance;
    private static Activity mContext;

    /**
     * Created lazily on the first call and then reused, so every caller shares one instance.
     */
    public static Ad getInstance() {
        if (_instance != null)
            return _instance;
        _instance = new Ad();
        return _instance;
    }

    public void init(Activity context) {
        mContext = context;
        RewardVideoAd.getInstance().init(mContext, Constants.TOPON_REWARDID);
        BannerAd.getInstance().init(mContext, Constants.TOPON_BANNERID);
        InterstitialAd.getInstance().init(mContext, Constants.TOPON_INTERSTITIALID);
    }

    // 激励视频广告
    public void loadRewardAd(String jsCallNativeArg) {
        RewardVideoAd.getInstance().loadAd(jsCallNativeArg);
    }

    // 激励视频广告
    public void showRewardAd(String jsCallNativeArg) {
        // Format 5 tells the rewarded class to load and then play when no ad is ready yet, instead
        // of skipping the show.
        RewardVideoAd.getInstance().showAd(5, jsCallNativeArg);
    }

    // 横幅广告
    public void loadBannerAd(String jsCallNativeArg) {
        BannerAd.getInstance().loadAd(jsCallNativeArg);
    }

    public void showBannerAd(String jsCallNativeArg) {
        BannerAd.getInstance().showAd(jsCallNativeArg);
    }

    public void hideBannerAd(String jsCallNativeArg) {
        BannerAd.getInstance().hideAd(jsCallNativeArg);
    }

    // 插屏广告
    public void loadInterstitialAd(String jsCallNativeArg) {
        InterstitialAd.getInstance().loadAd(jsCallNativeArg);
    }

    // 插屏广告
    public void showInterstitialAd(String jsCallNativeArg) {
        InterstitialAd.getInstance().showAd(jsCallNativeArg);
    }

    // 原生广告，未实现
    public void loadNativeAd() {

    }

    public void showNativeAd(String jsCallNativeArg) {

    }

    // 开屏广告，未实现
    public void loadSplashAd() {

    }

    public void showSplashAd(String jsCallNativeArg) {

    }


}
