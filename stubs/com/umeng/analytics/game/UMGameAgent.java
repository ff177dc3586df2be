// Stand-in for UMeng's game analytics (com.umeng.umsdk:game), which no registry serves: it keeps
// the game session state that its calls set, and sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {

    private static Context sContext;
    private static boolean sResumed;

    public static void init(Context context) {
        sContext = context;
    }

    public static void onResume(Context context) {
        sResumed = true;
    }

    public static void onPause(Context context) {
        sResumed = false;
    }
}
