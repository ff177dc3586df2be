/*
 * Connects a game page running in a WebView to native ad, analytics and account code. Methods
 * marked @JavascriptInterface are the entry points the page calls: they log, forward to Ad or
 * UMeng, or, in callSdk, find a static method by name through reflection and run it. The other
 * methods are result callbacks that turn native outcomes into JavaScript calls through callJs,
 * which posts a javascript: URL to the WebView stored by init. init must run before any callback
 * reaches callJs, because mWebView starts out null.
 */
package com.sdk.jsb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sdk.ad.Ad;
import com.sdk.thirdparty.umeng.UMeng;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge implements JSBridgeInterface {
    /**
     * Created lazily on the first getInstance call; every later call returns this same object.
     */
    private static JSBridge _instance = null;
    /**
     * Tag for every message this class logs, all written at error level.
     */
    private static final String TAG = "wfq";
    private Context mContext;
    /**
     * Target of every callJs call; stays null until init runs.
     */
    private WebView mWebView;
    private SharedPreferences preferences;

    public static JSBridge getInstance() {
        if (_instance == null)
            _instance = new JSBridge();
        return _instance;
    }

    /**
     * Must run before any path that reaches callJs, since callJs posts straight to mWebView.
     */
    public void init(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    @Override
    @JavascriptInterface
    public void sdkInit() {
        Log.e(TAG, "sdk初始化");
    }

    @Override
    public void initSuccess(String data) {
        Log.e(TAG, "initSuccess: ");
        // Account callbacks like this one drop their data argument and send an empty string, so
        // the page's handler receives ''.
        this.callJs("initSuccess", "");
    }

    @Override
    public void initFail(String data) {
        Log.e(TAG, "initFail: ");
        this.callJs("initFail", "");
    }

    @Override
    @JavascriptInterface
    public void sdkLogin() {
        Log.e(TAG, "sdkLogin");
    }

    @Override
    public void loginSuccess(String data) {
        Log.e(TAG, "sdkLoginCallback");
        // The page function called here is sdkLoginBack, not loginSuccess. The uid is wrapped as a
        // JSON object string, so data "1001" gives {"uid":"1001"}; callJs then escapes it for the
        // JS literal.
        this.callJs("sdkLoginBack", String.format("{\"uid\":\"%s\"}", data));
        // 拿到uid加载广告
        Ad.getInstance().loadRewardAd(data);
        // Both the reward and the banner ad are requested with the uid as their data, right after
        // the page has been told of the login.
        Ad.getInstance().loadBannerAd(data);
    }

    @Override
    public void loginFail(String data) {
        // The only result callback here that logs without calling into the page.
        Log.e(TAG, "loginFail: ");
    }

    @Override
    @JavascriptInterface
    public void sdkSubmitRole(String data) {
        Log.e(TAG, "sdkSubmitRole");
    }

    @JavascriptInterface
    public void createRole(String data) {
        // createRole and enterRole both delegate to sdkSubmitRole with the same data, and
        // sdkSubmitRole only logs.
        this.sdkSubmitRole(data);
    }

    @JavascriptInterface
    public void enterRole(String data) {
        this.sdkSubmitRole(data);
    }

    @Override
    public void upPlayerDataSuccess(String data) {
        this.callJs("upPlayerDataSuccess", "");
    }

    @Override
    public void upPlayerDataFail(String data) {
        this.callJs("upPlayerDataFail", "");
    }

    @Override
    @JavascriptInterface
    public void eventReport(String data) {
        // Passes the raw string to UMeng.event, which expects a JSON array such as ["level_up"] or
        // ["level_up",{"lv":3}].
        UMeng.event(data);
    }

    @Override
    @JavascriptInterface
    public void sdkLoginOut() {
        Log.e(TAG, "sdkLoginOut");
    }

    @Override
    public void logoutSuccess(String data) {
        this.callJs("logoutSuccess", "");
    }

    @Override
    public void logoutFail(String data) {
        this.callJs("logoutFail", "");
    }

    @Override
    @JavascriptInterface
    public void sdkPsy(String data) {
        // The payment request is logged and nothing is forwarded.
        Log.e(TAG, "sdkPsy: 支付已注释");
    }

    @Override
    public void paySuccess(String data) {
        // Payment, ad and callSdk callbacks pass data through unchanged, unlike the account
        // callbacks, which send ''.
        this.callJs("paySuccess", data);
    }

    @Override
    public void payFail(String data) {
        this.callJs("payFail", data);
    }

    @Override
    @JavascriptInterface
    public void rewardLoad(String data) {
        // The page's data goes to Ad unchanged.
        Ad.getInstance().loadRewardAd(data);
    }

    @Override
    @JavascriptInterface
    public void rewardShow(String data) {
        Ad.getInstance().showRewardAd(data);
    }

    @Override
    public void rewardShowSuccess(String data) {
        this.callJs("rewardShowSuccess ", data);
    }

    @Override
    public void rewardShowFail(String data) {
        this.callJs("rewardShowFail", data);
    }

    @Override
    public void rewardLoadStart(String data) {
        this.callJs("rewardLoadStart", data);
    }

    @Override
    public void rewardLoadFail(String data) {
        this.callJs("rewardLoadFail", data);
    }

    @Override
    public void rewardLoadSuccess(String data) {
        this.callJs("rewardLoadSuccess", data);
    }

    @Override
    public void rewardShowStart(String data) {
        this.callJs("rewardShowStart", data);
    }

    @Override
    public void rewardShowEnd(String data) {
        this.callJs("rewardShowEnd", data);
    }

    @Override
    public void rewardShowClosed(String data) {
        this.callJs("rewardShowClosed", data);
    }

    @Override
    public void rewardShowClicked(String data) {
        this.callJs("rewardShowClicked", data);
    }

    @Override
    @JavascriptInterface
    public void bannerLoad(String data) {
        Log.e(TAG, "bannerLoad");
         // Load requested by the page, separate from the one loginSuccess starts with the uid.
         Ad.getInstance().loadBannerAd(data);
    }

    @Override
    @JavascriptInterface
    public void bannerShow(String data) {
        Log.e(TAG, "bannerShow");
        Ad.getInstance().showBannerAd(data);
    }

    @Override
    @JavascriptInterface
    public void bannerHide(String data) {
        Log.e(TAG, "bannerHide");
         Ad.getInstance().hideBannerAd(data);
    }

    @Override
    public void bannerShowSuccess(String data) {
        this.callJs("bannerShowSuccess", data);
    }

    @Override
    public void bannerShowFail(String data) {
        this.callJs("bannerShowFail", data);
    }

    @Override
    public void bannerHideSuccess(String data) {
        this.callJs("bannerHideSuccess", data);
    }

    @Override
    public void bannerHideFail(String data) {
        this.callJs("bannerHideFail", data);
    }

    @Override
    public void bannerLoadFail(String data) {
        this.callJs("bannerLoadFail", data);
    }

    @Override
    public void bannerLoadSuccess(String data) {
        this.callJs("bannerLoadSuccess", data);
    }

    @Override
    public void bannerClicked(String data) {
        this.callJs("bannerClicked", data);
    }

    @Override
    public void bannerClose(String data) {
        this.callJs("bannerClose", data);
    }

    @Override
    public void bannerAutoRefresh(String data) {
        this.callJs("bannerAutoRefresh", data);
    }

    @Override
    public void bannerAutoRefreshFail(String data) {
        this.callJs("bannerAutoRefreshFail", data);
    }

    @Override
    @JavascriptInterface
    public void callSdk(String data) {
        // Expects a JSON object such as {"className":"com.sdk.x.Y","functionName":"f","args":"a"}.
        // optString turns a missing key into "", so leaving out args selects the no-argument
        // overload. Either way the page gets back the original request string through
        // callSdkSuccess or callSdkFail.
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(data);
            String className = jsonObj.optString("className");
            String functionName = jsonObj.optString("functionName");
            String args = jsonObj.optString("args");
            try {
                // the page may call only the app's own classes in com.sdk
                if (!className.startsWith("com.sdk."))
                    throw new ClassNotFoundException(className);
                // forName loads and initializes the class. getDeclaredMethod then sees only
                // methods declared on that class itself, not inherited ones. Passing null as the
                // target works only for static methods; an instance method throws, and so does a
                // non-public one, and both are caught below.
                Class<?> cls = Class.forName(className);
                // Method.invoke(Object obj,Object... args)
                // obj – 对象调用的底层方法
                // args – 参数给用于方法调用。
                if (args.equals(""))
                    // static修饰的方法，第一个参数为null
                    cls.getDeclaredMethod(functionName).invoke(null);
                else
                    cls.getDeclaredMethod(functionName, String.class).invoke(null, args);
                // Reached only when invoke returned without throwing; the invoked method's return
                // value is discarded.
                this.callSdkSuccess(data);
            } catch (Exception e) {
                // A rejected prefix, an unknown class or method, or an exception thrown inside the
                // invoked method (wrapped as InvocationTargetException) all end here.
                e.printStackTrace();
                this.callSdkFail(data);
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, for example an array or plain words, fails here
            // before any class lookup.
            e.printStackTrace();
            this.callSdkFail(data);
        }
    }

    @Override
    @JavascriptInterface
    public void interstitialLoad(String data) {
        Log.e(TAG, "interstitialLoad");
        Ad.getInstance().loadInterstitialAd(data);
    }

    @Override
    @JavascriptInterface
    public void interstitialShow(String data) {
        Log.e(TAG, "interstitialShow");
        Ad.getInstance().showInterstitialAd(data);
    }

    @Override
    public void interstitialShowSuccess(String data) {
        this.callJs("interstitialShowSuccess", data);
    }

    @Override
    public void interstitialShowFail(String data) {
        this.callJs("interstitialShowFail", data);
    }

    @Override
    public void interstitialLoadFail(String data) {
        this.callJs("interstitialLoadFail", data);
    }

    @Override
    public void interstitialLoadSuccess(String data) {
        this.callJs("interstitialLoadSuccess", data);
    }

    @Override
    public void interstitialClicked(String data) {
        this.callJs("interstitialClicked", data);
    }

    @Override
    public void interstitialClose(String data) {
        this.callJs("interstitialClose", data);
    }

    @Override
    public void callSdkSuccess(String data) {
        // Echoes the caller's whole request back so the page can match the result to its call.
        this.callJs("callSdkSuccess", data);
    }

    @Override
    public void callSdkFail(String data) {
        this.callJs("callSdkFail", data);
    }

    @Override
    @JavascriptInterface
    public void share(String data) {
        // share and shareContent only log; neither calls shareSuccess or shareFail.
        Log.e(TAG, "share");
    }

    @JavascriptInterface
    public void shareContent(String data) {
        Log.e(TAG, "shareContent");
    }

    @Override
    public void shareSuccess(String data) {
        this.callJs("shareSuccess", "");
    }

    @Override
    public void shareFail(String data) {
        this.callJs("shareFail", "");
    }

    @Override
    @JavascriptInterface
    public void changeUser() {
        Log.e(TAG, "changeUser: ");
        // Only delegates to sdkLoginOut, which logs; changeUserSuccess and changeUserFail are
        // separate callbacks.
        this.sdkLoginOut();
    }

    @Override
    public void changeUserSuccess(String data) {
        this.callJs("changeUserSuccess", "");
    }

    @Override
    public void changeUserFail(String data) {
        this.callJs("changeUserFail", "");
    }

    @Override
    @JavascriptInterface
    public void logcat(String data) {
        // logcat and debugLog both write the page's text to the log at error level, with different
        // prefixes.
        Log.e(TAG, "logcat: " + data);
    }

    @Override
    public void callJs(final String funcName, final String args) {
        // escape the argument so it stays inside the single-quoted JS string literal, line breaks
        // included, and no percent sign is decoded by the javascript: URL
        final String safeArgs = args == null ? null : args.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
        // Posting puts the load on the view's UI thread, even when callJs is reached from a bridge
        // call, which arrives on a separate thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // funcName goes in unescaped, so it must be a plain function name. For example,
                // payFail with args It's ok gives javascript:payFail('It\'s ok'), and a null args
                // gives payFail('null').
                String url = String.format("javascript:%s('%s')", funcName, safeArgs);
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void goLastStepSuccess(String data) {
        this.callJs("goLastStepSuccess", data);
    }

    @JavascriptInterface
    public void debugLog(String data) {
        Log.e(TAG, "debugLog:" + data);
    }

    @JavascriptInterface
    public void exitGame() {
        // Ends the whole process at once with status 0, without going through Activity finishing.
        System.exit(0);
    }

}
