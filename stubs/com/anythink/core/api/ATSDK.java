// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: it keeps the app id that
// init gets and answers loads from it, with no network and no real ads.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class ATSDK {

    private static final String TAG = "ATSDK";
    private static String sAppId;
    private static boolean sNetworkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking: stand-in, no ad networks to check");
    }

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    /** Why a load of this placement fails, or null when it loads. */
    public static String loadError(String placementId) {
        if (TextUtils.isEmpty(sAppId)) {
            return "ATSDK.init was not given an app id";
        }
        if (TextUtils.isEmpty(placementId)) {
            return "no placement id";
        }
        return null;
    }

    /** Answers later on the main thread, never from inside the call, as the SDK does. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
