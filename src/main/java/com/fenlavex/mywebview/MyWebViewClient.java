/*
 * Client that only passes page-finished events to the default X5 handling.
 */
package com.fenlavex.mywebview;

import com.tencent.smtt.sdk.WebView;

/**
 * desc: 自定义WebViewClient
 */
public class MyWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }
}
