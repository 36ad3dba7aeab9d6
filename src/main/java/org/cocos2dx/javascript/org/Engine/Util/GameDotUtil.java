/*
 * Checks whether the active network is connected and of one legacy type, Wi-Fi or mobile data.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the game is on.
 */
public class GameDotUtil {

	private static boolean isConnectedType(Context context, int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network reads as not connected, so both checks return
		// false offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Only the active network counts: with Wi-Fi and mobile both up, the active one decides,
		// so at most one of the two checks is true.
		return info != null && info.isConnected() && info.getType() == type;
	}

	public static boolean isWiFi(Context context) {
		return isConnectedType(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isMobileData(Context context) {
		return isConnectedType(context, ConnectivityManager.TYPE_MOBILE);
	}
}
