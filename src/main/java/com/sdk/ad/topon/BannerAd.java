/*
 * Drives one banner view from the ad SDK on top of the main activity's frame layout and reports
 * each load, show, click, close and refresh event back through JSBridge. init stores the activity
 * and placement id in static fields. The first loadAd or showAd builds the view through initAd,
 * which sizes it, pins it to the bottom of the screen and installs the listener. Show and hide
 * only toggle visibility on the UI thread. Listener callbacks send the jsCallNativeArg from the
 * latest load, show or hide call, or the error text on failures.
 */
package com.sdk.ad.topon;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.example.company.MainWebViewActivity;
import com.sdk.ad.BannerAdInterface;
import com.sdk.jsb.JSBridge;

public class BannerAd implements BannerAdInterface {

    private static final String TAG = "wfq";

    private static BannerAd _instance;
    private static Activity mContext;
    private static String AdID;

    private ATBannerView mBannerView;
    /**
     * Overwritten by each load, show and hide call and read when an event fires, so events report
     * the argument of the most recent call, not of the call that started the load.
     */
    private String jsCallNativeArg = "";

    public static BannerAd getInstance() {
        if (_instance != null)
            return _instance;
        _instance = new BannerAd();
        return _instance;
    }

    @Override
    public void init(Activity context, String ad) {
        mContext = context;
        AdID = ad;
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public void initAd() {
        // The view is built and added to the layout only once; later calls only reinstall the
        // listener below.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(mContext);
            mBannerView.setPlacementId(AdID);

            // 576*90
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the 576:90 aspect ratio (576 / 90 = 6.4): a 1080-pixel-wide screen gives a
            // 168-pixel-tall banner.
            int height = (int) (width / 6.4f);

            Log.e(TAG, "initAd: " + width + "---" + height);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            // A top margin of screen height minus banner height places the banner at the bottom
            // edge, e.g. 1920 - 168 = 1752.
            lp.setMargins(0, getResources().getDisplayMetrics().heightPixels - height, 0, 0);
            mBannerView.setLayoutParams(lp);

            // 在UI线程把广告视图加入布局
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Views may only be added on the UI thread; runOnUiThread posts the add there,
                    // so the view can join the layout after initAd has already returned.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainWebViewActivity.mFrameLayout.addView(mBannerView);
                        }
                    });
                }
            }).start();
        }
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.e(TAG, "onBannerLoaded");
                JSBridge.getInstance().bannerLoadSuccess(jsCallNativeArg);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                JSBridge.getInstance().bannerLoadFail(adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.e(TAG, "onBannerClicked: " + entity.getAdsourceId());
                JSBridge.getInstance().bannerClicked(jsCallNativeArg);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.e(TAG, "onBannerShow: " + entity);
                JSBridge.getInstance().bannerShowSuccess(jsCallNativeArg);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // Closing detaches the view from its parent; the close event is reported only if
                // the view was still attached.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);//这是关闭广告的方法
                  Log.e(TAG, "onBannerClose: " + entity.getAdsourceId());
                    JSBridge.getInstance().bannerClose(jsCallNativeArg);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e(TAG, "onBannerAutoRefreshed: " + entity.getAdsourceId());
                JSBridge.getInstance().bannerAutoRefresh(jsCallNativeArg);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                JSBridge.getInstance().bannerAutoRefreshFail(adError.getFullErrorInfo());
            }
        });
    }

    @Override
    public void loadAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        if (mBannerView == null) {
            initAd();
        }
        mBannerView.loadAd();
    }

    @Override
    public void showAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        if (mBannerView == null) {
            initAd();
        }
        // Visibility is read on the calling thread and the change is posted to the UI thread, so
        // the success report below goes out before the banner actually becomes visible.
        if (mBannerView.getVisibility() != View.VISIBLE) {
            // 在UI线程显示广告视图
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBannerView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();
        }
        // Sent whether or not visibility changed, so a repeated show still reports success.
        JSBridge.getInstance().bannerShowSuccess(this.jsCallNativeArg);
    }

    @Override
    public void hideAd(String jsCallNativeArg) {
        this.jsCallNativeArg = jsCallNativeArg;
        // Before any load or show has built the view, hide does nothing and sends no report.
        if (mBannerView == null) return;
        if (mBannerView.getVisibility() == View.VISIBLE) {
            // 在UI线程隐藏广告视图
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // INVISIBLE keeps the banner's space in the layout rather than
                            // removing it.
                            mBannerView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }).start();
        }
        JSBridge.getInstance().bannerHideSuccess(this.jsCallNativeArg);
    }

}
