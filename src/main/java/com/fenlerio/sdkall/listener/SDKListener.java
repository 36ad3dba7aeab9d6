/*
 * One result method per operation; only onLogin also passes the login data.
 */
package com.fenlerio.sdkall.listener;

/**
 * SDK 回调给游戏的结果, code 0 为成功
 */
public interface SDKListener {

	void onInit(int code);

	void onLogin(Object data, int code);

	void onLogout(int code);

	void onExit(int code);

	void onPay(int code);

	void onShare(int code);
}
