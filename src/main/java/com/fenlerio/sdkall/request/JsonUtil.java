package com.fenlerio.sdkall.request;

import com.google.gson.Gson;

/**
 * 服务器回复文本转为对象
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * Returns null when the text cannot be read as the given class.
	 */
	public static Object read2Object(String json, Class<?> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
