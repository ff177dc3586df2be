/*
 * Opens the private TF_STORE SharedPreferences file for the given Context, and rejects a null
 * Context with an IllegalArgumentException.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences
 */

public class TFSpStore {

    private static final String PREFERENCES_NAME = "TF_STORE";

    private final SharedPreferences preferences;

    public TFSpStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
