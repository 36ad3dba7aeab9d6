/*
 * Sign info reply whose data, the player session, has a getter but no setter.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.Session;

/**
 * 签名信息回复, data 为玩家session
 */
public class SignInfoResponse extends Response {

	private Session data;

	public Session getData() {
		return data;
	}
}
