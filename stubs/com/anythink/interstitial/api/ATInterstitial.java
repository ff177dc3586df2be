// Stand-in for the TopOn ad SDK (see com.anythink.core.api.ATSDK): a shown ad reports show, then
// close. Clicks and video errors come only from the ad's own screen, so they are not raised.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATFullScreenAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onInterstitialAdLoadFail(adError);
    }

    @Override
    protected void play(ATAdInfo adInfo) {
        listener.onInterstitialAdShow(adInfo);
        listener.onInterstitialAdClose(adInfo);
    }
}
