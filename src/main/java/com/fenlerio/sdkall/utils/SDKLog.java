/*
 * Debug and error logging under the tag SDKLog. Each method stays silent unless the Constants log
 * flag is on.
 */
package com.fenlerio.sdkall.utils;

import android.util.Log;

import com.fenlerio.sdkall.constants.Constants;

/**
 * SDK 日志, 只在调试模式下输出
 */
public class SDKLog {

	private static final String TAG = "SDKLog";

	public static void d(String msg) {
		if (Constants.getInstance().isLogFlag()) {
			// Prefixing "" turns a null msg into the text "null" before it reaches Log.
			Log.d(TAG, "" + msg);
		}
	}

	public static void e(String msg) {
		if (Constants.getInstance().isLogFlag()) {
			Log.e(TAG, "" + msg);
		}
	}

	/**
	 * 打印参数: 名称 = 值
	 */
	public static void p(String name, String value) {
		if (Constants.getInstance().isLogFlag()) {
			// A null value prints as "null", for example "token = null".
			Log.d(TAG, name + " = " + value);
		}
	}
}
