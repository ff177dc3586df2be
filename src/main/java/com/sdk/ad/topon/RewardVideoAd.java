/*
 * Wraps one rewarded-video ad object from the ad SDK and reports its load, play, click, reward and
 * close events to JSBridge. init stores the activity and placement id, and the first loadAd
 * creates the SDK object and listener through initAd. A show with format 5 on an unready ad sets
 * cacheFailDoLoadAndShow and loads; the loaded callback then plays the ad once, and a failed load
 * clears the flag. Each close preloads the next ad.
 */
package com.sdk.ad.topon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.sdk.ad.RewardVideoAdInterface;
import com.sdk.jsb.JSBridge;
import com.utils.Constants;

public class RewardVideoAd implements RewardVideoAdInterface {

    private static final String TAG = "wfq";

    private static RewardVideoAd _instance;
    private static Activity mContext;
    private static String AdID;

    /**
     * Null until the first loadAd, and showAd does nothing until then.
     */
    private ATRewardVideoAd mRewardVideoAd;

    private int topOnAdType = 0;
    /**
     * Replaced by each load and show call; callbacks send whichever value was set last.
     */
    private String jsCallNativeArg = "";
    /**
     * True only between a format-5 show that found no ready ad and the next load result.
     */
    private boolean cacheFailDoLoadAndShow = false;
    private boolean canShowRewardVideo = false;
    private boolean mHasShowDownloadActive = false;

    public static RewardVideoAd getInstance() {
        if (_instance != null)
            return _instance;
        _instance = new RewardVideoAd();
        return _instance;
    }

    @Override
    public void init(Activity context, String ad) {
        mContext = context;
        AdID = ad;
    }

    @Override
    public void initAd() {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(mContext, AdID);
        }
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded: "+"1");
                JSBridge.getInstance().rewardLoadSuccess(jsCallNativeArg);
                // 之前未就绪时请求的播放，加载完成后立即播放并清除标记
                if (cacheFailDoLoadAndShow) {
                    // Passing 100 rather than 5 means that, if the ad is still not ready, showAd
                    // starts no further load, so this path cannot loop.
                    showAd(100, jsCallNativeArg);
                    cacheFailDoLoadAndShow = false;
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // The show that asked for this load has failed with it, so a later load does not
                // play.
                cacheFailDoLoadAndShow = false;
                JSBridge.getInstance().rewardLoadFail(adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart: "+"1");
                JSBridge.getInstance().rewardShowStart(jsCallNativeArg);

                if (entity != null) {
                    Log.e(TAG, "firmId:" + entity.getNetworkFirmId());
                }

                reportThirdPart(topOnAdType, "show");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd: "+"1");
                JSBridge.getInstance().rewardShowEnd(jsCallNativeArg);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                JSBridge.getInstance().rewardShowFail(adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed: "+"1");
                JSBridge.getInstance().rewardShowClosed(jsCallNativeArg);
                // 预加载下一条广告
                if (!TextUtils.isEmpty(AdID)) {
                    // Preloading after each close lets the next show find a ready ad without
                    // waiting; the preload reuses the last jsCallNativeArg.
                    loadAd(jsCallNativeArg);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked: "+"1");
                JSBridge.getInstance().rewardShowClicked(jsCallNativeArg);

                reportThirdPart(topOnAdType, "click");
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward: "+"1");
                // The reward event, not the play end, produces rewardShowSuccess.
                JSBridge.getInstance().rewardShowSuccess(jsCallNativeArg);

                reportThirdPart(topOnAdType, "complete");
            }
        });
    }

    @Override
    public void loadAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        if (mRewardVideoAd == null) {
            initAd();
        }
        mRewardVideoAd.load();
    }

    @Override
    public void showAd(int adFormat, String jsCallNativeArg) {
        // adFormat为5时，广告未就绪则先加载，加载完成后再播放
        this.jsCallNativeArg = jsCallNativeArg;
        if (mRewardVideoAd != null) {
            // Example: showAd(5, arg) with no ready ad sets the flag and loads; when the load
            // succeeds the listener calls showAd(100, arg), which now finds the ad ready and plays
            // it. showAd(100, arg) with no ready ad does nothing.
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(mContext);
            } else {
                // A null or empty placement id skips the load, so the flag is never set without a
                // load whose result will clear it.
                if (adFormat == 5 && !TextUtils.isEmpty(AdID)) {
                    cacheFailDoLoadAndShow = true;
                    loadAd(this.jsCallNativeArg);
                }
            }
        }
    }

    //上报广告事件给三方平台
    private void reportThirdPart(int adFormat, String actionType) {
        // 当前不上报任何事件
        if (Constants.Open_ADEvent) {
        }
    }
}
