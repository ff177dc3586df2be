package com.example.company;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sdk.ad.Ad;
import com.sdk.ad.topon.BannerAd;
import com.sdk.ad.topon.InterstitialAd;
import com.sdk.ad.topon.RewardVideoAd;
import com.sdk.jsb.JSBridge;
import com.sdk.thirdparty.umeng.UMeng;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would (the manifest's application, then the launcher activity) and
 * plays the game page: it calls the object registered as myGameWebView and collects every
 * javascript: URL the app loads, with the app's own log lines (tag wfq).
 */
public class Page {

    public final ActivityController<MainWebViewActivity> controller;
    public final MainWebViewActivity activity;
    public final ShadowWebView web;
    public final Object bridge;
    private String lastUrl;
    private int logsSeen;

    public Page() throws Exception {
        // Robolectric keeps one JVM for all tests: the app's singletons start afresh, as in a new
        // process.
        for (Class<?> c : new Class<?>[]{Ad.class, RewardVideoAd.class, BannerAd.class,
                InterstitialAd.class, JSBridge.class, UMeng.class}) {
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        controller = Robolectric.buildActivity(MainWebViewActivity.class).setup();
        activity = controller.get();
        web = shadowOf((android.webkit.WebView) MainWebViewActivity.mWebView.getView());
        bridge = web.getJavascriptInterface("myGameWebView");
        lastUrl = web.getLastLoadedUrl();
    }

    /** Calls a bridge method as the page can: only those marked @JavascriptInterface. */
    public void call(String name, String arg) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                if (method.getParameterCount() == 0) {
                    method.invoke(bridge);
                } else {
                    method.invoke(bridge, arg);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no bridge method " + name);
    }

    /**
     * Runs the main looper one task at a time, waiting for the threads the banner code starts,
     * and returns, in order, the javascript: URLs loaded and the wfq log lines (as "log: ...").
     */
    public List<String> drain() throws InterruptedException {
        List<String> out = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; ; ) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("wfq");
            for (; logsSeen < logs.size(); logsSeen++) {
                out.add("log: " + logs.get(logsSeen).msg);
            }
            String url = web.getLastLoadedUrl();
            // callJs builds a new String for every load, so a repeat of the same text counts too
            if (url != lastUrl && url != null && url.startsWith("javascript:")) {
                out.add(url);
            }
            lastUrl = url;
            if (!looper.isIdle()) {
                quiet = 0;
                looper.runOneTask();
            } else if (++quiet < 3) {
                Thread.sleep(30);
            } else {
                return out;
            }
        }
    }
}
