/*
 * Looks up resource ids at runtime by type and name instead of using generated R constants. Each
 * nested class fills its static ints the first time it is used, through getResourseIdByName. That
 * method needs conR set first, which MainApplication does in onCreate. Any name not found in the
 * package comes back as 0.
 */
package com.example.company;

import android.content.Context;

/**
 * 资源文件辅助索引类，运行时按名称查找资源id
 */
public class TFRes {

    public static final class string {

    }
    public static final class color {
        public static int tz_login_webview_resource_color = getResourseIdByName("color", "tz_login_webview_resource_color");
        public static int tz_exitgame_btn_color = getResourseIdByName("color", "tz_exitgame_btn_color");
    }

    public static final class id {

        public static int webview = getResourseIdByName("id", "webview");
        public static int adview_container = getResourseIdByName("id", "adview_container");
        public static int csj1 = getResourseIdByName("id", "csj1");
        public static int csj2 = getResourseIdByName("id", "csj2");
        public static int btnShowAd = getResourseIdByName("id", "btnShowAd");
    }

    public static final class layout {

        public static int activity_main_webview = getResourseIdByName("layout", "activity_main_webview");
    }

    public static final class drawable {
        public static int tz_exit_default = getResourseIdByName("drawable", "tz_exit_default");
    }
    public static final class mipmap {
        public static int tz_arrow_down = getResourseIdByName("mipmap", "tz_arrow_down");
    }


    public static final class style {

        public static int AppBaseTheme = getResourseIdByName("style", "AppBaseTheme");
    }


    /**
     * Set by MainApplication.onCreate; it must be non-null before any nested class is first used.
     */
    public static Context conR;
    private static String packagename = "";
    
    /**
     * Caches the package name the first time it is called, then asks Resources.getIdentifier; for
     * example ("id", "webview") gives the id of the view named webview.
     */
    public static int getResourseIdByName(String className, String name) {
    	if(packagename.equalsIgnoreCase("")){
    		packagename = conR.getPackageName();
    	}
        return conR.getResources().getIdentifier(name, className, packagename);
    }
}
