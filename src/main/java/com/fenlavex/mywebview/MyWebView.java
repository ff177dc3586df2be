/*
 * Wraps an existing X5 WebView so it can run the game. The constructor sets storage, zoom, file
 * access and JavaScript options, then attaches a plain client and the JS bridge. It turns on
 * remote debugging only for debuggable builds, then starts loading the game URL with the channel
 * from Constants. reloadGame later reloads whatever page is showing.
 */
package com.fenlavex.mywebview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.sdk.jsb.JSBridge;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.utils.Constants;

public class  MyWebView {

    private static final String TAG = "wfq";
    private WebView mWebView;

    public MyWebView(Context context , WebView myWebView, JSBridge mJsBridge) {
        mWebView = myWebView;
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setNeedInitialFocus(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // With LOAD_NO_CACHE, page resources are fetched from the network rather than served from
        // the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());

        // Page scripts call the bridge's exposed methods through the global name myGameWebView; it
        // is registered before loadUrl so it exists when the page first runs.
        mWebView.addJavascriptInterface(mJsBridge, "myGameWebView");

        // True only when the app's manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Log.e(TAG, "MyWebView: init Url" );
        mWebView.loadUrl("https://games.example/game/icube/?GAME_CHANNEL=" + Constants.GAME_CHANNEL);
    }


    /**
     * Reloads the page currently shown, which may no longer be the first game URL.
     */
    public void reloadGame(){
        Log.e(TAG, "reloadGame: true" );
        mWebView.reload();
    }

}
