// Stand-in for the TopOn ad SDK (see ATSDK): what its interstitial and reward video ads share.
// A load answers later on the main thread; the ad is ready from a good load until it is shown.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

public abstract class ATFullScreenAd {

    protected final String placementId;
    private boolean ready;

    protected ATFullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load() {
        final String error = ATSDK.loadError(placementId);
        ATSDK.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    ready = true;
                    onLoaded();
                } else {
                    onLoadFailed(new AdError(error));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Plays a ready ad's callbacks in order, later on the main thread; does nothing otherwise. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId);
        ATSDK.post(new Runnable() {
            @Override
            public void run() {
                play(adInfo);
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError adError);

    protected abstract void play(ATAdInfo adInfo);
}
