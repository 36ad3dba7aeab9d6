package com.fenlerio.sdkall.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求签名
 */
public class MD5Utils {

	/**
	 * The keys are sorted, joined as k1=v1&k2=v2, the app key is appended, and the MD5 of that
	 * text in lowercase hex is the sign.
	 */
	public static String getSignString(String appKey, JSONObject params) {
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = params.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			sb.append(key).append('=').append(params.opt(key)).append('&');
		}
		sb.append(appKey);
		return Utils.getMD5Str(sb.toString());
	}
}
