/*
 * Lazily created singleton holding a debug log flag, beside static loading, error and path
 * strings; setDebugModel points Api.SERVER_URL at a fixed address and stores the flag that
 * isLogFlag returns.
 */
package com.fenlerio.sdkall.constants;

import com.fenlerio.sdkall.request.Api;

public class Constants {

	public static Constants instance;
	private boolean LogFlag;

	// 信息常量 begin

	/** 加载中文本：初始化 */
	public static final String TEXT_LOADING_INIT_BEGIN = "初始化...";

	/** 加载中文本：登录 */
	public static final String TEXT_LOADING_LOGIN_BEGIN = "登录中...";

	/** 加载中文本：验证 */
	public static final String TEXT_LOADING_TOKEN_CHECKING = "验证中...";

	/** 加载中文本：支付 */
	public static final String TEXT_LOADING_PAY_BEGIN = "加载中...";

	/** 该接口没有实现 */
	public static final String ERROR_MSG_NO_THIS_INTERFACE = "该接口没有实现";

	/** 该用户尚未登录 */
	public static final String ERROR_MSG_NO_LOGIN = "该用户尚未登录";

	/** SDK版本 */
	public static final String SDK_VERSION = "1.1.0";

	// 信息常量 end

	/** IMSI文件路径 */
	public static final String IMSI_FILE = "/myx/data/code/DQ.DAT";

	public static final String IMEI_HELP = "/imei_text";
	public static final String AndID_HELP = "/andid_text";

	private Constants() {
	}

	public static Constants getInstance() {
		if (instance == null) {
			instance = new Constants();
		}
		return instance;
	}

	/**
	 * Clears the static instance, so the next getInstance builds a new one whose LogFlag is false
	 * until setDebugModel runs again.
	 */
	public void destory() {
		instance = null;
	}

	public boolean isLogFlag() {
		return LogFlag;
	}

	/**
	 * The server URL is set whatever isDebug is; only LogFlag depends on it.
	 */
	public void setDebugModel(boolean isDebug) {
		// URL地址
		Api.SERVER_URL = "http://mini.sdk.example/";
		LogFlag = isDebug;
	}

}
