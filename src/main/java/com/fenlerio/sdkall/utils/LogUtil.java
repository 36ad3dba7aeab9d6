/*
 * Debug logging under the tag LSSDK, written only when Constants reports the log flag on. A null
 * message prints as "null".
 */
package com.fenlerio.sdkall.utils;

import android.util.Log;

import com.fenlerio.sdkall.constants.Constants;

/**
 * SDK 流程日志, 只在调试模式下输出
 */
public class LogUtil {

	private static final String TAG = "LSSDK";

	public static void log(String msg) {
		if (Constants.getInstance().isLogFlag()) {
			Log.d(TAG, "" + msg);
		}
	}
}
