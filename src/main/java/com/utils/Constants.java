/*
 * Reads app-wide settings from the manifest meta-data into mutable static fields, and holds fixed
 * server path strings. Until init runs, the fields keep their empty or false defaults. init relies
 * on MetaUtils already holding a Context, because every lookup otherwise throws.
 */
package com.utils;

public class Constants {
    public static String TOPON_APPID = "";
    public static String TOPON_APPKEY = "";
    public static String TOPON_REWARDID = "";
    public static String TOPON_BANNERID = "";
    public static String TOPON_INTERSTITIALID = "";

    public static String UM_APP_CHANNEL = "";
    public static String UM_APP_KEY = "";
    public static String UM_APP_SECRET = "";

    public static String GAME_CHANNEL = "";
    public static String SERVER_CHANNEL = "";
    public static String GAME_VERSION = "";

    public static boolean Open_ADEvent = false;

    /**
     * Each key is read with its own meta-data lookup, and a key missing from the manifest turns
     * the string field into null rather than the empty default. This must run after
     * MetaUtils.initContext.
     */
    public static void init() {
        GAME_CHANNEL = MetaUtils.getInstance().getMetaString("GAME_CHANNEL");
        SERVER_CHANNEL = MetaUtils.getInstance().getMetaString("SERVER_CHANNEL");
        GAME_VERSION = MetaUtils.getInstance().getMetaString("GAME_VERSION");
        // An absent Open_ADEvent key, or one whose value is not a boolean, leaves ad events off.
        Open_ADEvent = MetaUtils.getInstance().getMetaBoolean("Open_ADEvent");

        TOPON_APPID = MetaUtils.getInstance().getMetaString("TOPON_APPID");
        TOPON_APPKEY = MetaUtils.getInstance().getMetaString("TOPON_APPKEY");
        TOPON_REWARDID = MetaUtils.getInstance().getMetaString("TOPON_REWARDID");
        TOPON_BANNERID = MetaUtils.getInstance().getMetaString("TOPON_BANNERID");
        TOPON_INTERSTITIALID = MetaUtils.getInstance().getMetaString("TOPON_INTERSTITIALID");

        UM_APP_CHANNEL = MetaUtils.getInstance().getMetaString("UM_APP_CHANNEL");
        UM_APP_KEY = MetaUtils.getInstance().getMetaString("UM_APP_KEY");
        UM_APP_SECRET = MetaUtils.getInstance().getMetaString("UM_APP_SECRET");
    }

    public final static String GAME_URL = "https://i.vendor.example/game/icube/";

    //游戏接口======================

    public final static String get_access_token = "/sdk/vendor/gettoken";
    public final static String my_purchases = "/sdk/vendor/purchases";

}
