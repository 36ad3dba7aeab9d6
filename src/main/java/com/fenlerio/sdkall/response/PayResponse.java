/*
 * Order reply whose data, the order information, has a getter but no setter.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.ChargeResult;

/**
 * 订单回复, data 为订单信息
 */
public class PayResponse extends Response {

	private ChargeResult data;

	public ChargeResult getData() {
		return data;
	}
}
