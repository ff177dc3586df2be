/*
 * Sets up process-wide services once at app start, before any activity is created: it configures
 * and starts the X5 web kernel, loads constants, starts the TopOn ad SDK, gives TFRes the
 * application context, creates the shared preference store and pre-initialises UMeng.
 * Constants.init() runs before the TopOn and UMeng calls that read their keys from Constants.
 */
package com.example.company;

import android.app.Application;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.utils.Constants;
import com.utils.MetaUtils;
import com.utils.TFSpStore;

import java.util.HashMap;

public class MainApplication extends Application {

    /**
     * Shared preference store, null until onCreate assigns it.
     */
    public static TFSpStore tfSpStore;
    private static final String TAG = "wfq";
    @Override
    public void onCreate() {

        super.onCreate();
        MetaUtils.getInstance().initContext(getApplicationContext());
        HashMap map = new HashMap();
        // The TBS settings are passed to QbSdk before initX5Environment, so the speedy class
        // loader and dex loader service options are in place when the kernel starts.
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // Kernel loading runs in the background; the callbacks only log whether loading succeeded.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.e(TAG, "加载内核是否成功:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "onCoreInitFinished" );
            }

        });
        Constants.init();
        initTopOnAD(Constants.TOPON_APPID, Constants.TOPON_APPKEY);
        // Every TFRes lookup goes through this context, so it must be set before any TFRes nested
        // class is first used; the activity first uses them in its own onCreate.
        TFRes.conR = this;
        tfSpStore = new TFSpStore(this);
        UMConfigure.preInit(this, Constants.UM_APP_KEY, Constants.UM_APP_CHANNEL);
    }

    /**
     * Turns off direct download in the Toutiao adapter and network debug logging, runs the
     * integration check, then starts TopOn with the given id and key.
     */
    private void initTopOnAD(String TOPON_APPID,String TOPON_APPKEY){
        Log.e(TAG, "initTTAD: 初始化TopOn广告" );
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        ATSDK.setNetworkLogDebug(false);
        Log.e(TAG, "TopOn SDK version: "+ATSDK.getSDKVersionName() );
        ATSDK.integrationChecking(getApplicationContext());
        ATSDK.init(getApplicationContext(),TOPON_APPID,TOPON_APPKEY);
    }
}
