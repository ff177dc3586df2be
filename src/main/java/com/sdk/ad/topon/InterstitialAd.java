/*
 * Wraps one interstitial ad object from the ad SDK and forwards its load, show, click, close and
 * error events to JSBridge. init stores the activity and placement id, and the first loadAd builds
 * the SDK object and listener through initAd. showAd plays a ready ad and otherwise starts a new
 * load. Closing an ad preloads the next one with the same jsCallNativeArg.
 */
package com.sdk.ad.topon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.sdk.ad.InterstitialAdInterface;
import com.sdk.jsb.JSBridge;
import com.utils.Constants;

public class InterstitialAd implements InterstitialAdInterface {

    private static final String TAG = "wfq";

    private static InterstitialAd _instance;
    private static Activity mContext;
    private static String AdID;

    /**
     * Null until the first loadAd; showAd does nothing while it is null.
     */
    private ATInterstitial mInterstitialAd;

    private int topOnAdType = 0;
    /**
     * Set by every load and show call and read by the listener when events fire, so callbacks
     * report the most recent caller's argument.
     */
    private String jsCallNativeArg = "";
    private boolean cacheFailDoLoadAndShow = false;
    private boolean canShowRewardVideo = false;
    private boolean mHasShowDownloadActive = false;

    public static InterstitialAd getInstance() {
        if (_instance != null)
            return _instance;
        _instance = new InterstitialAd();
        return _instance;
    }

    @Override
    public void init(Activity context, String ad) {
        mContext = context;
        AdID = ad;
    }

    @Override
    public void initAd() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(mContext, AdID);
        }
        // Set on every initAd call, replacing any earlier listener on the same object.
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.e(TAG, "onInterstitialAdLoaded: 1");
                JSBridge.getInstance().interstitialLoadSuccess(jsCallNativeArg);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Failure callbacks send the SDK error text instead of jsCallNativeArg.
                JSBridge.getInstance().interstitialLoadFail(adError.getFullErrorInfo());
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClicked: 1");
                JSBridge.getInstance().interstitialClicked(jsCallNativeArg);

                reportThirdPart(topOnAdType, "click");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdShow: 1");
                JSBridge.getInstance().interstitialShowSuccess(jsCallNativeArg);

                reportThirdPart(topOnAdType, "show");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClose: 1");
                JSBridge.getInstance().interstitialClose(jsCallNativeArg);

                // 预加载下一条广告
                if (!TextUtils.isEmpty(AdID)) {
                    // Starts loading the next ad right after a close, so a later showAd can find
                    // one ready.
                    loadAd(jsCallNativeArg);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                // A video error during display reaches the page as a show failure.
                JSBridge.getInstance().interstitialShowFail(adError.getFullErrorInfo());
            }
        });
    }

    @Override
    public void loadAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        if (mInterstitialAd == null) {
            initAd();
        }
        mInterstitialAd.load();
    }

    @Override
    public void showAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        if (mInterstitialAd != null) {
            // A ready ad plays now; an unready one triggers loadAd, and the page learns the
            // outcome through interstitialLoadSuccess or interstitialLoadFail rather than through
            // an immediate show.
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(mContext);
            } else {
                // With a null or empty placement id no load is started and the call returns
                // silently.
                if (!TextUtils.isEmpty(AdID)) {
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
