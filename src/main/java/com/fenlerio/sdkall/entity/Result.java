/*
 * Holds a result code, its description, a charge-point description and a flag. It maps them to and
 * from a JSONObject under the one-letter keys a, b, d and e, with the short name "r".
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果封装类
 */
public class Result extends JsonParseInterface {

	private static String CLASS_NAME = "Result";
	/**
	 * 返回码
	 */
	public int resultCode;
	/**
	 * 结果的描述
	 */
	public String resultDescr;
	/**
	 * 收费点描述
	 */
	public String chargeDescr;
	/**
	 * 携带参数标志
	 */
	public int exlogFlag;
	/**
	 * 传递的参数信息
	 */
	public Args args;

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("a", resultCode);
			put("b", resultDescr);
			put("d", chargeDescr);
			put("e", exlogFlag);
		} catch (JSONException e) {
			// A JSONException here still falls through to return the partly filled json, not null.
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String getShortName() {
		return "r";
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json == null)
			return;
		this.json = json;
		// getInt gets 1 as its second argument for both a and e, so the fallback here is 1 rather
		// than 0.
		resultCode = getInt("a", 1);
		resultDescr = getString("b");
		chargeDescr = getString("d");
		exlogFlag = getInt("e", 1);
	}

	@Override
	public String toString() {
		return "Result [resultCode=" + resultCode + ", resultDescr="
				+ resultDescr + ", chargeDescr=" + chargeDescr + "]";
	}

}
