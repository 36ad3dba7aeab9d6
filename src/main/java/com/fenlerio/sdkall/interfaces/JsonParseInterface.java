/*
 * Base for objects that convert to and from org.json; subclasses implement buildJson, parseJson
 * and getShortName, and read or write the shared json field through the typed helpers. Each getter
 * returns its default when json is null, when the key is empty, absent or holds JSON null, or when
 * the value cannot be converted. The put helpers write into that same object, so json must be
 * assigned before any put is called.
 */
package com.fenlerio.sdkall.interfaces;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParseInterface {

	protected JSONObject json;

	public abstract JSONObject buildJson();

	/**
	 * A JSONException here means the value exists but cannot be read as this type; it is logged
	 * and the default is returned, the same as in the other getters.
	 */
	protected boolean getBoolean(String key, boolean defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected double getDouble(String key, double defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected int getInt(String key, int defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected long getLong(String key, long defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	public abstract String getShortName();

	public abstract void parseJson(JSONObject jo);

	/**
	 * Unlike the other getters the fallback is fixed at the empty string, both for a missing key
	 * and for a read failure.
	 */
	protected String getString(String key) {
		String defaultValue = "";
		try {
			return isNullKey(key) ? defaultValue : json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Shared guard for every getter; it is checked before json is read, so a null json never
	 * reaches a get call.
	 */
	boolean isNullKey(String key) {
		return json == null || TextUtils.isEmpty(key) || json.isNull(key);
	}

	/**
	 * Empty or null keys are skipped without storing anything; org.json rejects NaN and infinite
	 * doubles with a JSONException, which this overload passes to the caller.
	 */
	protected void put(String key, double value) throws JSONException {
		if (!TextUtils.isEmpty(key)) {
			json.put(key, value);
		}
	}

	protected void put(String key, float value) throws JSONException {
		if (!TextUtils.isEmpty(key)) {
			json.put(key, value);
		}
	}

	protected void put(String key, int value) throws JSONException {
		if (!TextUtils.isEmpty(key)) {
			json.put(key, value);
		}
	}

	protected void put(String key, long value) throws JSONException {
		if (!TextUtils.isEmpty(key)) {
			json.put(key, value);
		}
	}

	/**
	 * Empty or null values are dropped as well as empty keys, so a field holding an empty string
	 * is absent from the output; a JSONException is logged here and does not reach the caller,
	 * despite the throws clause.
	 */
	protected void put(String key, String value) throws JSONException {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
