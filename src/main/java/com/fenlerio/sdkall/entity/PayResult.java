/*
 * Holds a payment outcome and writes it into a JSONObject under the short name "chargeresult". The
 * outcome is a payment id, order id, status code, message text and an SDK-side order id. Each JSON
 * key matches its field name exactly, including the capitalised Sdkorderid.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果封装
 */
public class PayResult extends JsonParseInterface {
	/**
	 * 计费ID
	 */
	public int paymentId;
	/**
	 * 订单号
	 */
	public String orderId;
	/**
	 * 订单状态
	 */
	public int orderStatus;
	
	/**
	 * 提示信息
	 */
	public String orderDescr;
	
	public String Sdkorderid;
	

	@Override
	public JSONObject buildJson() {
		try {
			// A fresh object on each call. A JSONException from any put returns null instead of a
			// partial object.
			json = new JSONObject();
			put("paymentId", paymentId);
			put("orderId", orderId);
			put("orderStatus", orderStatus);
			put("orderDescr", orderDescr);
			put("Sdkorderid", Sdkorderid);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	@Override
	public String getShortName() {
		return "chargeresult";
	}

	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String toString() {
		return "PayResult [paymentId=" + paymentId
				+ ", orderId=" + orderId + ", orderStatus=" + orderStatus
				+ ", orderDescr=" + orderDescr + "sdkorderid = " + Sdkorderid + "]";
	}
}
