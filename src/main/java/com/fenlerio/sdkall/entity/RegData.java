/*
 * Registration report carrying only the user ID, with a getter.
 */
package com.fenlerio.sdkall.entity;

/**
 * 注册上报数据
 */
public class RegData {

	public String userId;

	public String getUserId() {
		return userId;
	}
}
