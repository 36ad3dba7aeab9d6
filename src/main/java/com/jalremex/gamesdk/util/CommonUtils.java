package com.jalremex.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalremex.gamesdk.JalreMexApplication;

public class CommonUtils {

    public static String getMetaData(String name) {
        return getMetaData(JalreMexApplication.getInstance(), name);
    }

    /**
     * The meta-data value as text ("" when missing); numbers the manifest stores as numbers come
     * back in their text form.
     */
    public static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Seconds since the epoch, as text.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Opens the activity named by the GG_JUMP_MAIN meta-data and finishes this one.
     */
    public static void jumpMain(Activity activity) {
        try {
            Class mainClz = Class.forName(getMetaData(activity, "GG_JUMP_MAIN"));
            activity.startActivity(new Intent(activity, mainClz));
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
