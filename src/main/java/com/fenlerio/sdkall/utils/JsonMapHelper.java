package com.fenlerio.sdkall.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON 转 Map
 */
public class JsonMapHelper {

	/**
	 * Each top-level key with its value; a null object gives an empty map.
	 */
	public static Map<String, Object> parseJSONObject(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (json == null) {
			return map;
		}
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			map.put(key, json.opt(key));
		}
		return map;
	}
}
