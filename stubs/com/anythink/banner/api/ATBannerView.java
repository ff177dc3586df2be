// Stand-in for the TopOn ad SDK (see com.anythink.core.api.ATSDK): a plain grey view. A load
// reports loaded and then show; a click on a loaded banner reports a click. Close and auto
// refresh come only from a live network, so they are not raised.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends View {

    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo adInfo;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null && listener != null) {
                    listener.onBannerClicked(adInfo);
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String error = ATSDK.loadError(placementId);
        ATSDK.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (listener != null) listener.onBannerFailed(new AdError(error));
                    return;
                }
                adInfo = new ATAdInfo(placementId);
                setBackgroundColor(Color.GRAY);
                if (listener != null) listener.onBannerLoaded();
                ATSDK.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onBannerShow(adInfo);
                    }
                });
            }
        });
    }
}
