// Stand-in for the TopOn ad SDK's Pangle adapter (see com.anythink.core.api.ATSDK).
package com.anythink.network.toutiao;

public class TTATInitManager {

    private static TTATInitManager sInstance;
    private boolean openDirectDownload = true;

    public static synchronized TTATInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new TTATInitManager();
        }
        return sInstance;
    }

    /**
     * This stub only stores the flag and never reads it, unlike the real adapter, which applies it
     * to its ad network.
     */
    public void setIsOpenDirectDownload(boolean openDirectDownload) {
        this.openDirectDownload = openDirectDownload;
    }
}
