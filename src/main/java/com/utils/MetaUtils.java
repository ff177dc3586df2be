/*
 * Reads the application's manifest meta-data by key through a singleton that is created lazily.
 * initContext must be called before any getter, since every getter checks the stored Context and
 * throws a NullPointerException with a hint message if it is missing. Each getter asks the
 * PackageManager for the app's own ApplicationInfo on every call, so nothing is cached. A getter
 * falls back to null, 0 or false when the key is null, the bundle is absent or the package lookup
 * fails.
 */
package com.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Objects;

public class MetaUtils {
    private static MetaUtils metaUtil;
    private Context mContext;

    private MetaUtils() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MetaUtils getInstance() {
        if (metaUtil == null) {
            synchronized (MetaUtils.class) {
                if (metaUtil == null) {
                    metaUtil = new MetaUtils();
                }
            }
        }
        return metaUtil;
    }

    /**
     * The given context replaces any earlier one, and every later getter uses it for the package
     * manager and package name.
     */
    public void initContext(Context context) {
        this.mContext = context;
    }

    public String getMetaString(String key) {
        Objects.requireNonNull(mContext, "Please init the mContext");
        if (key == null) {
            return null;
        }
        String value = null;
        try {
            // Without the GET_META_DATA flag, the returned metaData bundle would not be filled in.
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (info != null) {
                bundle = info.metaData;
            }
            if (bundle != null) {
                // Bundle.getString gives null when the key is missing or its value is not a
                // string.
                value = bundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public int getMetaInt(String key) {
        Objects.requireNonNull(mContext, "Please init the mContext");
        if (key == null) {
            return 0;
        }
        int value = 0;
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (info != null) {
                bundle = info.metaData;
            }
            if (bundle != null) {
                // Bundle.getInt gives 0 when the key is missing or holds a value that is not an
                // int, so 0 cannot be told apart from a stored zero.
                value = bundle.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public boolean getMetaBoolean(String key) {
        Objects.requireNonNull(mContext, "Please init the mContext");
        if (key == null) {
            return false;
        }
        boolean value = false;
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (info != null) {
                bundle = info.metaData;
            }
            if (bundle != null) {
                // Bundle.getBoolean gives false when the key is missing or not a boolean.
                value = bundle.getBoolean(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
