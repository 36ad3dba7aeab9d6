/*
 * Bridges the shared AllMainRequest flow to JalreMexSDK. Init, login, logout, exit, pay, role
 * reporting and Activity lifecycle calls are forwarded to that SDK, and their results are reported
 * through getTargetsdkListener(). Login takes two steps: getJsonStr reduces the SDK's login JSON
 * to uid, token and device ids, and checkTokenByServer sends it on; loadData2 and loadEmptyData2
 * then turn a server Response into login success or failure. The last RoleInfos given to
 * sdkRoleInfo is kept in roles and fills the role fields of each payment, so a role must be
 * reported before doThirdPay. Several SDK calls cast the stored context to Activity.
 */
package com.fenlerio.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalremex.gamesdk.ApiCallback;
import com.jalremex.gamesdk.JalreMexSDK;
import com.jalremex.gamesdk.LogoutCallback;
import com.jalremex.gamesdk.SdkExitCallBack;
import com.jalremex.gamesdk.bean.PayParams;
import com.jalremex.gamesdk.bean.UserExtraData;
import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.ChargeResult;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.frame.AllMainRequest;
import com.fenlerio.sdkall.listener.OnThirdSdkListener;
import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.Utils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class GGRequest extends AllMainRequest {

	/**
	 * Single shared instance, created by the first getInstance call and kept afterwards.
	 */
	private static GGRequest instance;
	/**
	 * Last role passed to sdkRoleInfo. It is null until then, and doThirdPay refuses to pay while
	 * it is null.
	 */
	private RoleInfos roles;
	/**
	 * Holds a copy of the last login arguments built by checkToken.
	 */
	private Args savedArgs = new Args();
	/**
	 * Bundle received by onCreate, stored as given and possibly null.
	 */
	private Bundle bundle;



	private GGRequest(Context cxt) {
		super(cxt);
	}

	/**
	 * Not synchronized. The Context of the first call is kept and later arguments are ignored, so
	 * it has to be an Activity, because mCtx is cast to Activity for the SDK calls.
	 */
	public static GGRequest getInstance(Context cxt) {
		LogUtil.log("------- DYBRequest getInstance -------");
		if (instance == null) {
			instance = new GGRequest(cxt);
		}
		return instance;
	}

	@Override
	public void sdkRoleInfo(RoleInfos info) {
		super.sdkRoleInfo(info);
		// A null info leaves the previously stored roles unchanged.
		if (info == null) {
			return;
		}
		roles = info;
		int type = info.getInfoType();
		switch (type) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			default:
				LogUtil.log("The InfoType is null");
				break;
		}
	}

	@Override
	public void doThirdExit(OnThirdSdkListener listener) {
		LogUtil.log("--------- GGRequest exit --------");
		JalreMexSDK.getInstance().sdkExit((Activity) mCtx, new SdkExitCallBack() {

			@Override
			public void onSdkExit(int code, String msg) {
				// The SDK reports 1 for a confirmed exit. Any other code is reported as a
				// cancelled exit with code -1. The listener argument is not used, and the result
				// goes through getTargetsdkListener().
				if (code == 1) {
					getTargetsdkListener().onExitSuccess();
				}else{
					getTargetsdkListener().onExitFail("取消退出",-1);
				}
			}
		});
	}

	@Override
	public void doThirdInit(OnThirdSdkListener listener) {
		LogUtil.log("------- GGRequest init --------");
		JalreMexSDK.getInstance().init((Activity) mCtx);
		LogUtil.log("initSuccess");
		// Success is reported right after init returns, without waiting for any SDK callback.
		getTargetsdkListener().onInitSucces();
		// Registered once here, so a logout raised by the SDK at any later time is forwarded as
		// onLogoutSuccess.
		JalreMexSDK.getInstance().setOnLogoutCallback(new LogoutCallback() {

			@Override
			public void onLogout() {
				getTargetsdkListener().onLogoutSuccess();
			}
		});
	}

	@Override
	public void doThirdLogin(OnThirdSdkListener listener) {
		LogUtil.log("--------- GGRequest login --------");
		JalreMexSDK.getInstance().login((Activity) mCtx, new ApiCallback() {

			@Override
			public void onSuccess(String resultMsg) {
				LogUtil.log("loginSuccess");
				try {
					JSONObject json = new JSONObject(resultMsg);
					// This JSON is not the final login result. checkToken sends it on for a server
					// check, and that outcome arrives later as a Response.
					checkToken(json,Utils.getAndroidId(mCtx),Utils.getIMEI(mCtx));
				} catch (JSONException e) {
					LogUtil.log("loginFail JSONException: " + e.getMessage());
					// Unparsable SDK data and an SDK login failure both reach the listener as the
					// same message with code -1.
					getTargetsdkListener().onLoginFail("登录失败",-1);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int resultCode, String msg) {
				LogUtil.log("loginFail: " + resultCode + "," + msg);
				getTargetsdkListener().onLoginFail("登录失败",-1);
			}
		});
	}

	@Override
	public void doThirdLogout(OnThirdSdkListener listener) {
		LogUtil.log("--------- GGRequest logout --------");
		JalreMexSDK.getInstance().logout(new LogoutCallback() {

			@Override
			public void onLogout() {
				getTargetsdkListener().onLogoutSuccess();
			}
		});
	}

	@Override
	public void doThirdNewRole(RoleInfos info) {
		LogUtil.log("--------- GGRequest newRole --------");
		// Only a new role is reported with justCreateRole true, which makes submitExtraData send
		// the creation time.
		submitExtraData(info, true);

	}

	@Override
	public void doThirdPay(LSPayInfo lsPayInfo, ChargeResult result, OnThirdSdkListener listener) {
		LogUtil.log("--------- GGRequest pay --------");
		// Without a reported role the payment is dropped after a toast, and the listener gets no
		// callback.
		if (roles == null) {
			Toast.makeText(mCtx, "请先创建角色或者角色登录", Toast.LENGTH_SHORT).show();
			return;
		}
		String callBackInfo = lsPayInfo.getCallBackStr();
		String money = lsPayInfo.getMoney();//价格，单位为元
		PayParams pay = new PayParams();
		pay.serverId = roles.getServerId();
		pay.serverName = roles.getServerName();
		pay.roleId = roles.getRoleId();
		pay.roleName = roles.getRoleName();
		pay.roleLevel = roles.getRoleLevel();
		pay.goodsId = lsPayInfo.getProductId();//商品ID
		pay.goodsName = lsPayInfo.getProductName();//商品名字
		// money is in yuan and may carry cents: "6" becomes "600" fen and "6.5" becomes "650".
		pay.totalFee = String.valueOf(new BigDecimal(money).movePointRight(2).intValue());//支付金额，单位分
		pay.ext = callBackInfo;//CP扩展字段
		// Ties the SDK payment to the order number carried in ChargeResult.
		pay.cpOrderNum = result.getOrder_number();
		JalreMexSDK.getInstance().pay((Activity) mCtx, pay);
	}

	@Override
	public void doThirdRoleChange(RoleInfos info) {
		LogUtil.log("--------- GGRequest roleChange --------");
		submitExtraData(info, false);
	}

	@Override
	public void doThirdRoleExit(RoleInfos info) {
		LogUtil.log("--------- GGRequest roleExit --------");
		submitExtraData(info, false);
	}

	@Override
	public void doThirdSaveRole(RoleInfos info) {
		LogUtil.log("--------- GGRequest saveRole --------");
		submitExtraData(info, false);
	}

	@Override
	public void cs() {

	}

	@Override
	public void loadData2(int what, Response response) {
		// The loading dialog is hidden first, on success and failure alike.
		hideDialog();
		LogUtil.log("----------- GGRequest loadData2 -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
		// Every response here is cast to LoginResponse, so this handler serves the token check.
		// Code 1 means success. Any other code is passed to onLoginFail with the server's own
		// message and code.
		LoginResponse loginResponse = ((LoginResponse) response);
		CallbackInfo cbinfo = loginResponse.getData();
		LogUtil.log(cbinfo.toString());
		if (response.getCode() == 1) {
			getTargetsdkListener().onLoginSuccess(cbinfo);
		}else{
			getTargetsdkListener().onLoginFail(response.getMsg(),response.getCode());
		}
	}

	@Override
	public void loadEmptyData2(int what, Response response) {
		hideDialog();
		LogUtil.log("----------- GGRequest loadEmptyData2 -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
		// An empty response always counts as a login failure, carrying the server's message and
		// code.
		getTargetsdkListener().onLoginFail(response.getMsg(),response.getCode());
	}

	private void checkToken(JSONObject json,String androidId,String deviceId){
		Args ag = new Args();
		ag.args = getJsonStr(json,androidId,deviceId);
		// ag and savedArgs get the same string, and savedArgs keeps it after the request is sent.
		savedArgs.args = ag.args;
		checkTokenByServer(ag);
	}

	/**
	 * Builds the body of the token check: uid from data.uid, token from data.code, uuid from the
	 * Android id and deviceid from the IMEI value. For example, {"data":{"uid":"7","code":"ab"}}
	 * gives uid 7 and token ab. If data, uid or code is missing, the JSONException is caught and
	 * the empty string is returned.
	 */
	private String getJsonStr(JSONObject dataJsonObj,String androidId,String deviceId){
		String result = "";
		JSONObject json = new JSONObject();
		try {
			JSONObject resultJson = dataJsonObj.getJSONObject("data");
			json.put("uid", resultJson.getString("uid"));
			json.put("token", resultJson.getString("code"));
			json.put("uuid", androidId);
			json.put("deviceid", deviceId);
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This hook and the lifecycle hooks after it forward to the matching JalreMexSDK methods,
	 * except onBackPressed, which does nothing.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		JalreMexSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		JalreMexSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		JalreMexSDK.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		JalreMexSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		JalreMexSDK.getInstance().onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		JalreMexSDK.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		JalreMexSDK.getInstance().onStop(activity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		JalreMexSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void sdkDestroy() {
		// The parent cleanup runs before the SDK's onDestroy.
		super.sdkDestroy();
		JalreMexSDK.getInstance().onDestroy((Activity)mCtx);
	}

	@Override
	public boolean isexitbyExitView() {
		return true;
	}

	@Override
	public void showUserCenter() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only stored; nothing in this class reads bundle.
		bundle = savedInstanceState;
	}

	@Override
	public void share(String imgPath) {
	}

	@Override
	public void hideElp() {

	}

	@Override
	public String getSDKVersionName() {
		return "1.1.0";
	}

	@Override
	public void hideFlaot(Activity act) {
	}

	@Override
	public void showFlaot(Activity act) {
	}

	@Override
	public void showElp() {

	}

	@Override
	public String getTargetPlatgormId() {
		return "1";
	}

	@Override
	public void setcurrentmCtx(Activity act) {
	}

	@Override
	public void sdkSwitchUser() {

	}

	/**
	 * 角色信息上报
	 * @param info 角色信息
	 * @param justCreateRole 是否为新创建角色
	 */
	private void submitExtraData(RoleInfos info, boolean justCreateRole){
		//创建用户扩展数据实例
		UserExtraData extraData = new UserExtraData();
		// info must not be null here, because its getters are called directly and no caller checks
		// it.
		extraData.serverId = info.getServerId();
		extraData.serverName = info.getServerName();
		extraData.roleId = info.getRoleId();
		extraData.roleName = info.getRoleName();
		extraData.roleLevel = info.getRoleLevel();
		extraData.isCreateRole = justCreateRole;//标识当前上报的是否为用户新创建角色，是为true，不是为false
		// A new role sends its creation time. Otherwise the level-up time is sent, even for role
		// change, role exit and save.
		extraData.updateTime = justCreateRole ? info.getCreateRoleTime() : info.getRoleUpLevelTime();//玩家创建角色或升级角色时的时间
		JalreMexSDK.getInstance().submitExtraData(extraData);
	}


}
