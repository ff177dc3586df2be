/*
 * Hosts the game in a full-screen X5 WebView and ties it to the app's ad, JS bridge and UMeng
 * helpers. onCreate requests phone-state access, inflates the layout, then wires the ad container,
 * bridge and WebView in a fixed order. The WebView and ad container are kept in static fields, so
 * other code can reach the current instance's views. Lifecycle callbacks pause and resume the
 * WebView and UMeng, and onDestroy tears the WebView down and clears the static reference. The
 * back key never closes the page directly; it is routed to the bridge's go-back call.
 */
package com.example.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenlavex.mywebview.MyWebView;
import com.sdk.ad.Ad;
import com.sdk.jsb.JSBridge;
import com.sdk.thirdparty.umeng.UMeng;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class MainWebViewActivity  extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback  {

    private final static String TAG = "wfq";


    private static final String[] NEED_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public MyWebView myWebvieIns;

    /**
     * Static, so it always points at the container of the most recently created activity.
     */
    public static FrameLayout mFrameLayout;
    //游戏登陆的webview
    public static WebView mWebView;
    public static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * The ordering matters: the theme must be set before setContentView, and the bridge must be
     * initialised with the WebView before MyWebView registers it and loads the page.
     */
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate" );
        super.onCreate(savedInstanceState);
        // Only asks when the permission is missing; the result arrives later in
        // onRequestPermissionsResult and does not hold up the rest of setup.
        requestPermissions();
        setTheme(TFRes.style.AppBaseTheme);
        setContentView(TFRes.layout.activity_main_webview);
        mFrameLayout = findViewById(TFRes.id.adview_container);
        //初始化各个SKD
        Ad.getInstance().init(this);
        mWebView = this.findViewById(TFRes.id.webview);
        // Must run before MyWebView is created, since that constructor exposes this bridge to page
        // JavaScript and starts loading the game.
        JSBridge.getInstance().init(this, mWebView);
        myWebvieIns = new MyWebView(this,mWebView, JSBridge.getInstance());
        Log.e(TAG, "UMeng Init");
        UMeng.getInstance().init(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//手机保持常亮

    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache(){

        //清除当前webview访问的历史记录
        //只会webview访问历史记录里的所有记录除了当前访问记录
        mWebView.clearHistory();

        //清除网页访问留下的缓存
        //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
        mWebView.clearCache(true);

        //清除cookie
        CookieSyncManager.createInstance(this);
        // CookieSyncManager.createInstance is called first so the cookie manager has a sync
        // manager in place before cookies are removed.
        CookieManager.getInstance().removeAllCookie();

    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check matters because onDestroy sets the static field to null.
        if(mWebView != null){
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        UMeng.getInstance().onResume();
        Log.e(TAG, "onResume: 1" );
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(mWebView != null){
            mWebView.onPause();
        }
        UMeng.getInstance().onPause();
        Log.e(TAG, "onPause: 1" );
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: 1" );
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart: 1" );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {

        UMeng.getInstance().onDestroy();
        super.onDestroy();
        // The WebView is detached from its parent before destroy, then blanked with empty HTML,
        // stopped and stripped of its clients so no callbacks reach the activity while it is torn
        // down.
        if(mWebView != null){
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if(parent != null){
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            //加载空内容
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            mWebView.destroy();

            // Clearing the static reference lets the null checks in onResume and onPause skip a
            // destroyed view.
            mWebView = null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitSDK();
    }

    //重写onKeyDown，当读取到back键是做相应处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here: exitSDK runs and true is returned. Every other key
        // returns false without being passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            exitSDK();
            return true;
        }
        return false;
    }


    private void exitSDK() {
        Log.e(TAG, "返回键操作");
        // The empty string is what the bridge receives when the user goes back.
        JSBridge.getInstance().goLastStepSuccess("");
    }

    /**
     * 申请READ_PHONE_STATE权限
     */
    public void requestPermissions() {
        // Only READ_PHONE_STATE is requested, under REQUEST_READ_PHONE_STATE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and only for this request code; an empty result
        // array, as when the request is cancelled, is ignored. Both outcomes only log, so a denial
        // does not change what the activity does.
        if (requestCode == REQUEST_READ_PHONE_STATE && grantResults.length > 0) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Log.e(TAG, "permission is granted after requested！"); //获取到了权限

            }else if(grantResults[0] == PackageManager.PERMISSION_DENIED){
                Log.e(TAG, "permission is not granted after requested！");//申请的权限被拒绝了
            }else{
                Log.e(TAG, "permission is not granted after requested！");//申请的权限被拒绝了
            }
        }
    }

}
