/*
 * Operations that send SDK data to the server: platform info, order IDs, sign info, login
 * arguments, registration, role and online info, exceptions and charge results. Every method
 * returns void, so any server reply reaches callers by some route other than a return value.
 */
package com.fenlerio.sdkall.frame;

import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.ExceptionLog;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.PayResult;
import com.fenlerio.sdkall.entity.RegData;

/**
 * 向SDK服务器提交数据的接口
 */
public interface IGetDataImpl {

	void getPlatformInfofromSdkServe(LSPlatform platfromInfo);

	void getOrderIdfromSdkServe(LSPlatform baseInfo, ChargeData chargeData);

	void getSignInfofromSever(Args args, LSPlatform platform);

	void submitArgs2Server(Args args, LSPlatform curPlatform);

	void submitHuaWeiLoginData2Server(Args args);

	void submitRegData2Server(RegData regInfo);

	void submitGameRoleInfo(LSGameRoleInfo roleInfos, LSPlatform platFromInfo);

	void submitOnlineInfo(LSGameRoleInfo roleInfos, LSPlatform platFromInfo);

	void sendException2Server(ExceptionLog exception);

	/**
	 * Overload that takes the exception as text instead of an ExceptionLog.
	 */
	void sendException2Server(String result);

	void saveChargeData2Sever(PayResult result);

	void recyle();
}
