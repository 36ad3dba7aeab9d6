/*
 * Exception report holding a message and a time, converted to and from JSON through the inherited
 * json field and the put and getString helpers. buildJson starts a fresh object and returns null
 * on a JSONException. parseJson ignores null, keeps the given object in json, then reads both
 * fields.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常信息封装
 */
public class ExceptionLog extends JsonParseInterface {

	/**
	 * 异常信息
	 */
	public String exceptionMsg;
	/**
	 * 发生时间
	 */
	public String time;

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("exceptionMsg", exceptionMsg);
			put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	@Override
	public String getShortName() {
		return "exception";
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json == null)
			return;
		this.json = json;
		exceptionMsg = getString("exceptionMsg");
		time = getString("time");
	}
}
