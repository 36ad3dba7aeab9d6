/*
 * Reads screen orientation and pixel size from a context's resources, and converts dp to px.
 */
package com.jalremex.gamesdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ScreenUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Uses system display metrics, not a context; + 0.5f rounds to nearest. Example: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
