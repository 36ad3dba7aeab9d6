/*
 * Login check reply whose data, the login result, has a getter but no setter.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.CallbackInfo;

/**
 * 登录验证回复, data 为登录结果
 */
public class LoginResponse extends Response {

	private CallbackInfo data;

	public CallbackInfo getData() {
		return data;
	}
}
