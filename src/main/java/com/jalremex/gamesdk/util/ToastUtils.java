/*
 * Shows a short toast through the application context, so no Activity is needed.
 */
package com.jalremex.gamesdk.util;

import android.widget.Toast;

import com.jalremex.gamesdk.JalreMexApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(JalreMexApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
