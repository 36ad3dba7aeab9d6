/*
 * Callbacks a channel SDK uses to report outcomes. Init, login, pay, exit, logout and share each
 * have a success and a failure method, and most failures carry a message and a status code.
 * onShareFail takes no arguments.
 */
package com.fenlerio.sdkall.listener;

import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.Session;

/**
 * 第三方渠道SDK回调给 AllMainRequest 的结果
 */
public interface OnThirdSdkListener {

	void onInitSucces();

	void onInitFail(String msg, int statuCode);

	void onLoginSuccess(CallbackInfo loginInfo);

	void onLoginFail(String msg, int statuCode);

	void onPaySuccess(String msg);

	void onPayFail(String msg, int statuCode);

	void onExitSuccess();

	void onExitFail(String msg, int statuCode);

	void onLogoutSuccess();

	void onLogoutFail(String msg, int statuCode);

	void onShareSuccess();

	void onShareFail();

	void onSelfPlatformLoginSuccess(Session session, LSPlatform sdkPlatformInfo);
}
