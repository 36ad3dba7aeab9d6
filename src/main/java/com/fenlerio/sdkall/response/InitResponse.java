/*
 * Init reply whose data, the platform info, has a getter but no setter.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.LSPlatform;

/**
 * 初始化回复, data 为平台信息
 */
public class InitResponse extends Response {

	private LSPlatform data;

	public LSPlatform getData() {
		return data;
	}
}
