package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * Replacement for the channel SDK's logger: hands on to android.util.Log.
 */
public class LogUtil2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
