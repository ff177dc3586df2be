// Stand-in for the TopOn ad SDK (see com.anythink.core.api.ATSDK): a shown ad reports play start,
// reward, play end, closed. Clicks and play errors come only from the ad's own screen, so they
// are not raised.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATFullScreenAd {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onRewardedVideoAdFailed(adError);
    }

    @Override
    protected void play(ATAdInfo adInfo) {
        listener.onRewardedVideoAdPlayStart(adInfo);
        listener.onReward(adInfo);
        listener.onRewardedVideoAdPlayEnd(adInfo);
        listener.onRewardedVideoAdClosed(adInfo);
    }
}
