// Stand-in for the TopOn ad SDK (see ATSDK): what an ad callback reports of the ad.
package com.anythink.core.api;

public class ATAdInfo {

    private final String adsourceId;

    public ATAdInfo(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    /** No ad network fills the stand-in's ads, so there is no firm: 0. */
    public int getNetworkFirmId() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{adsourceId=" + adsourceId + "}";
    }
}
