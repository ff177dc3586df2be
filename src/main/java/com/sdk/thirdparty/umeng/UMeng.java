/*
 * Wraps the Umeng analytics SDK. init configures it with keys from Constants and stores the
 * context on the shared instance; event reads that context, so init must run first. event parses
 * the page's JSON array and picks one of three onEvent overloads, and onResume and onPause forward
 * lifecycle calls to both agents.
 */
package com.sdk.thirdparty.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.utils.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UMeng {
    private static UMeng _instance = null;
    private Context mContext;

    public static UMeng getInstance() {
        if (_instance == null) {
            _instance = new UMeng();
        }
        return _instance;
    }

    public void init(Context context) {
        mContext = context;
        // 初始化
        UMConfigure.init(mContext, Constants.UM_APP_KEY, Constants.UM_APP_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, Constants.UM_APP_SECRET);
        UMGameAgent.init(mContext);
        // 日志
        UMConfigure.setLogEnabled(false);
    }

    public static void event(String data) {
        Log.i("wfq", "umevent event: " + data);
        JSONArray dataArray;
        try {
            // ["login"] sends a bare event. ["buy",{"item":"sword","n":2}] sends a map of
            // item=sword and n=2. ["buy","sword"] sends the second element as a string. An array
            // of three or more elements sends nothing.
            dataArray = new JSONArray(data);
            String event = dataArray.getString(0);
            int args_len = dataArray.length();
            if (args_len == 1) {
                MobclickAgent.onEvent(_instance.mContext, event);
            } else if (args_len == 2) {
                Object ext = dataArray.get(1);
                if (ext instanceof JSONObject) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject jObject = (JSONObject) ext;
                    Iterator<String> it = jObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Each value is turned into text with toString, so a nested object arrives
                        // as its JSON text.
                        map.put(key, jObject.get(key).toString());
                    }
                    MobclickAgent.onEvent(_instance.mContext, event, map);
                } else {
                    String extStr = ext.toString();
                    MobclickAgent.onEvent(_instance.mContext, event, extStr);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or an empty array, where getString(0) throws, ends here with only a
            // stack trace and no event.
            e.printStackTrace();
        }
    }

    public void onResume() {
        MobclickAgent.onResume(mContext);//自定义事件
        UMGameAgent.onResume(mContext);//行为页面
    }

    public void onPause() {
        MobclickAgent.onPause(mContext);//自定义事件
        UMGameAgent.onPause(mContext);//行为页面
    }

    public void onDestroy() {
        //退出或者注销用户登录（账号）
        MobclickAgent.onProfileSignOff();
    }
}
