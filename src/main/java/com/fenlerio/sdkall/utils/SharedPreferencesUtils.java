/*
 * Reads and writes a single string in a named preferences file that is private to the app.
 */
package com.fenlerio.sdkall.utils;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class SharedPreferencesUtils {

	public static void setString(Context context, String fileName, String key, String value) {
		// apply writes to disk in the background, but the in-memory value changes at once, so a
		// getString right after sees it.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * Returns null when the key is not stored.
	 */
	public static String getString(Context context, String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
	}
}
