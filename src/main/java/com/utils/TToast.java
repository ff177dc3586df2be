/*
 * Shows text toasts through one shared static Toast, and logs the message instead when no Toast is
 * available.
 */
package com.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 1.弹出 Toast 内容, 如果为空则打印 内容
 */

public final class TToast {

    private static Toast sToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        Toast toast = getToast(context);

        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null".
            toast.setText(String.valueOf(message));
            toast.show();
        } else {
            // 当 toast 为空的时候, 将 toast msg 打印出来
            Log.i("TToast", "toast msg: " + message);
        }
    }

    /**
     * A non-null context always replaces the shared toast with a new one built on the application
     * context. A null context reuses the last toast, which is null before the first use and after
     * reset.
     */
    private static Toast getToast(Context context) {
        if (context == null) {
            return sToast;
        } else {
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }

    public static void reset() {
        sToast = null;
    }

}
