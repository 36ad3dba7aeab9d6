/*
 * Bridges script commands from the Cocos game engine to the LSManager SDK and reports SDK outcomes
 * back to script. Script calls visitCmd with a command name and JSON text. visitCmd dispatches to
 * methods that parse the JSON and post the SDK call to the stored activity's UI thread. SDK
 * outcomes arrive on mListener, which turns each into a cmdResult call carrying the command name,
 * "0" for success or "1" for failure, and optional JSON info. initAppInstance must run first,
 * since most methods use _appInstance and the lifecycle hooks use _updateOnlineTimer. When useSdk
 * is false, initSDK, exitGame and the lifecycle forwarding return early, but the timer hooks still
 * run.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.fenlerio.sdkall.LSManager;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;

import org.cocos2dx.javascript.Util.GameEngineFactory;
import org.cocos2dx.javascript.Util.cocosCreatorUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtil
{

	/**
	 * _initSdkFlag marks an init as started and _initSdkFinished marks it confirmed by onInit.
	 * Together they let initSDK start the SDK once, ignore calls while init is pending, and
	 * re-report success afterwards.
	 */
	private static boolean _initSdkFlag = false;
	private static boolean _initSdkFinished = false;

	private static int _gameUserID = -1;
	private static int _gameServerID = -1;

	private static String privateKey = "%{privateKey}%";

	private static String appKey = "%{appKey}%";
	private static String appSecret = "%{appSecret}%";

	private static int luaFunctionId = 0;
	private static int payLuaFunctionId = 0;
	private static int bindAccountLuaFunctionId = 0;

	private static int switchLuaFunctionId = -1;

	public static String _currentLoginPluginId = "0";

	private static String cancelText = "cancel";

	private static String confirmText = "confirm";

	private static String quitText = "quit";

	private static AppActivity _appInstance;

	private static Bundle _bundle;

	/**
	 * Created once by initAppInstance and shared by the lifecycle hooks and mListener. onPause,
	 * onResume and onDestroy dereference it before checking useSdk.
	 */
	private static UpdateOnlineTimer _updateOnlineTimer = null;

	/**
	 * When false, init, exit and the Activity lifecycle forwarding skip the SDK, while command
	 * methods such as pay and Login still call LSManager.
	 */
	public static boolean useSdk = true;

	public static void registerListenFuncID(int ListenFunctionID)
	{
		print("listenFunctionid=[" + ListenFunctionID + "]");
		// The numeric id is registered as its decimal string.
		GameEngineFactory.getInstance().resigterFunc(String.valueOf(ListenFunctionID));
	}

	public static void registerUnityListenFuncID(String ListenFunctionName,
			String className)
	{
		JSONObject jo = null;
		try {
			jo = new JSONObject();
			jo.put("listenFunctionName", ListenFunctionName);
			jo.put("listenClassName", className);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException from put is only printed, and whatever was put so far is still
		// registered.
		GameEngineFactory.getInstance().resigterFunc(jo.toString());
	}

	public static void registerListenFunc(String listenFunction)
	{
		print("listenFunction=[" + listenFunction + "]");
		cocosCreatorUtil.getInstance().resigterFunc(listenFunction);
	}

	public static void downloadNewPackage(String channelId)
	{
	}

	public static void exitGame()
	{
		if (!useSdk)
			return;

		LSManager.getInstace().sdkExit();
	}

	public static String getAPKExpansionFilesInfo()
	{
		return AppActivity.getAPKExpansionFilesInfo();
	}

	public static void getInternationalProductList()
	{
	}

	public static String getUseSdk() {
		print("getUseSdk====" + useSdk);

		// Returned as the text "true" or "false", so script receives a string.
		return useSdk+"";
	}

	public static String GetChannelId()
	{
		return LSManager.getInstace().getChannelId();
	}

	/**
	 * Must run before initSDK and any lifecycle hook. It stores the activity and saved state that
	 * visitCmd's init command later uses. It creates the timer only on the first call but calls
	 * initTimer every time.
	 */
	public static void initAppInstance(AppActivity appInstance, Bundle savedInstanceState) {
		_appInstance = appInstance;
		_bundle = savedInstanceState;
		if (_updateOnlineTimer == null)
			_updateOnlineTimer = new UpdateOnlineTimer();
		_updateOnlineTimer.initTimer(appInstance);
	}

	/**
	 * Uses the stored _appInstance, not the appInstance argument; savedInstanceState is only passed
	 * on to the SDK's onCreate.
	 */
	public static void initSDK(AppActivity appInstance, Bundle savedInstanceState)
	{
		Log.d("debug", "AppActivity====>" + _appInstance.toString());

		if(!useSdk)
			return;

		// Three states: both false starts init; flag set but not finished (init pending) does
		// nothing; both true replies success at once without initialising again.
		if (_initSdkFlag == false && _initSdkFinished == false) {

			_initSdkFlag = true;

			// Init is only attempted with Wi-Fi or mobile data. Otherwise a dialog is shown and
			// _initSdkFlag stays set, and both dialog buttons end the process.
			boolean isNetAvaliable = GameDotUtil.isWiFi(_appInstance)
					|| GameDotUtil.isMobileData(_appInstance);

			if (!isNetAvaliable) {
				AlertDialog.Builder builder = new AlertDialog.Builder(_appInstance);
				builder.setMessage("您當前的網絡不可用，請打開網絡重新登入游戲");
				builder.setTitle("提示");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("確認",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = null;
								// Above API 10 the generic wireless settings action is used; older
								// versions target the settings component by class name.
								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
									intent = new Intent("android.settings.WIRELESS_SETTINGS");
								} else {
									intent = new Intent();
									intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
									intent.setAction("android.intent.action.VIEW");
								}
								_appInstance.startActivity(intent);
								// The game process ends right after the settings screen is
								// started.
								System.exit(0);
							}
						});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});
				builder.show();
				return;
			}

			SdkInitInfo sdkInfo = new SdkInitInfo();
			sdkInfo.setCtx(_appInstance);
			// The result comes back asynchronously through mListener.onInit, which sets
			// _initSdkFinished on success.
			LSManager.getInstace().init(sdkInfo, mListener);
			// onCreate is forwarded only once init is requested, with the saved state that
			// initAppInstance stored when reached via visitCmd.
			LSManager.getInstace().onCreate(savedInstanceState);
			Log.d("debug", "hysdk====>initSDK");
		}
		else if(_initSdkFinished && _initSdkFlag)
		{
			cmdResult("sdkcmd_init", "0", "");
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onActivityResult(_appInstance, requestCode, resultCode, data);
	}

	public static void onBackPressed()
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onBackPressed();
	}

	public static void onDestroy()
	{
		_updateOnlineTimer.onDestroy();
		if(!useSdk)
			return;

		LSManager.getInstace().sdkDestroy();
	}

	public static void onNewIntent(Intent intent)
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onNewIntent(_appInstance, intent);
	}

	public static void onPause()
	{
		_updateOnlineTimer.onPause();
		if(!useSdk)
			return;

		LSManager.getInstace().onPause(_appInstance);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(!useSdk)
			return;

		LSManager.getInstace().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void onRestart()
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onRestart(_appInstance);
	}

	public static void onResume()
	{
		_updateOnlineTimer.onResume();
		if(!useSdk)
			return;

		LSManager.getInstace().onResume(_appInstance);
	}

	public static void onStart()
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onStart(_appInstance);
	}

	public static void onStop()
	{
		if(!useSdk)
			return;

		LSManager.getInstace().onStop(_appInstance);
	}

	public static void openURL(String jsonData)
	{
	}

	/**
	 * Expects JSON with all eight string keys below. A missing key throws JSONException, which is
	 * printed, and then neither a payment nor a result reaches script. The mapping does not follow
	 * the names: privateData becomes the callback string, productType the game gold and
	 * productCount the goods count. The outcome returns through mListener.onPay.
	 */
	public static void pay(String jsonData) {
		try {
			final JSONObject json = new JSONObject(jsonData);
			final String productId = json.getString("productId");
			final String privateData = json.getString("privateData");
			final String productType = json.getString("productType");
			final String productName = json.getString("productName");
			final String productCount = json.getString("productCount");
			final String gameUserId = json.getString("gameUserId");
			final String gameUserName = json.getString("gameUserName");
			final String price = json.getString("price");
			final LSPayInfo lsPayInfo = new LSPayInfo();
			lsPayInfo.setProductId(productId);
			lsPayInfo.setCallBackStr(privateData);
			lsPayInfo.setGameGold(productType);
			lsPayInfo.setProductName(productName);
			lsPayInfo.setGoodAccunt(productCount);
			lsPayInfo.setRoleId(gameUserId);
			lsPayInfo.setRoleName(gameUserName);
			lsPayInfo.setMoney(price);
			// Posted to the activity's UI thread, as in the other command methods.
			Runnable payRunnable = new Runnable() {
				public void run() {
					LSManager.getInstace().pay(lsPayInfo);
				}
			};
			_appInstance.runOnUiThread(payRunnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void checkServer(String jsonData) {

	}

	/**
	 * infoType is 0 for register, 1 for login and 2 for level-up, as chosen in visitCmd. VIP and
	 * balance are always sent as "0".
	 */
	public static void sdkRoleInfo(String jsonData, int infoType) {
		// Every key below is required, or the exception is printed and nothing is sent. The
		// level-up time is always sent empty.
		try {
			JSONObject json = new JSONObject(jsonData);
			final String roleName = json.getString("gameUserName");
			final String roleId = json.getString("gameUserId");
			final String level = json.getString("roleLevel");
			final String serverName = json.getString("serverName");
			final String serverId = json.getString("serverId");
			final String createRoleTime = json.getString("registerTime");
			final String groupName = json.getString("guild_name");
			final RoleInfos roleInfo = new RoleInfos();
			roleInfo.setInfoType(infoType);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleLevel(level);
			roleInfo.setServerName(serverName);
			roleInfo.setServerId(serverId);
			roleInfo.setCreateRoleTime(createRoleTime);
			roleInfo.setRoleUpLevelTime("");
			roleInfo.setPartyName(groupName);
			roleInfo.setVip("0");
			roleInfo.setBalance("0");

			Runnable analyticsRunnable = new Runnable() {
				public void run() {
					LSManager.getInstace().sdkRoleInfo(roleInfo);
				}
			};
			_appInstance.runOnUiThread(analyticsRunnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only shareLink is read. mListener.onShare reports a successful share, while failures are
	 * only logged.
	 */
	public static void share(String jsonData) {
		try {
			JSONObject json = new JSONObject(jsonData);
			final String strShareUrl = json.getString("shareLink");
			Runnable shareRunnable = new Runnable() {
				public void run() {
					LSManager.getInstace().share(strShareUrl);
				}
			};
			_appInstance.runOnUiThread(shareRunnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * hbOpen and hbClose only post showElp or hideElp to the UI thread and report nothing back.
	 */
	public static void hbOpen() {

		Runnable hbOpenRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().showElp();
			}
		};
		_appInstance.runOnUiThread(hbOpenRunnable);
	}

	public static void hbClose() {
		Runnable hbCloseRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().hideElp();
			}
		};
		_appInstance.runOnUiThread(hbCloseRunnable);
	}

	public static void cs() {
		Runnable csRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().cs();
			}
		};
		_appInstance.runOnUiThread(csRunnable);
	}

	public static void customEvent(String jsonData) {

	}

	public static void showUserCenter() {
		Runnable ucRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().showUserCenter();
			}
		};
		_appInstance.runOnUiThread(ucRunnable);
	}

	public static void logout() {
		Runnable logoutRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().logout();
			}
		};
		_appInstance.runOnUiThread(logoutRunnable);
	}

	public static void Login() {
		Runnable loginRunnable = new Runnable() {
			public void run() {
				LSManager.getInstace().login();
			}
		};
		_appInstance.runOnUiThread(loginRunnable);
	}

	/**
	 * Prints the prefix directly followed by the current time in milliseconds, with no separator.
	 */
	public static void unixtimestamp(String prefix)
	{
		System.out.println(prefix + System.currentTimeMillis());
	}

	/**
	 * Unlike the other JSON commands, a parse error or a missing msg key is thrown to the caller
	 * instead of being printed. The clipboard is written on the UI thread under the label "Copied
	 * Text".
	 */
	public static void copyToClipboard(String jsonData) throws JSONException
	{
		JSONObject json = new JSONObject(jsonData);
		final String strText = json.getString("msg");
		final Context mContext = _appInstance;
		Runnable copyRunnable = new Runnable() {
			public void run() {
				ClipboardManager mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData mClip = ClipData.newPlainText("Copied Text", strText);
				mClipboard.setPrimaryClip(mClip);
			}
		};
		_appInstance.runOnUiThread(copyRunnable);
	}

	public static void print(String msg)
	{
		System.out.println("======sdkLog=======" + msg);
	}

	/**
	 * Entry point for script commands. info is raw JSON passed on unparsed. The three analytics
	 * commands differ only in the info type passed to sdkRoleInfo. Several commands map to empty
	 * methods and do nothing.
	 */
	public static void visitCmd(String cmd, String info) throws JSONException
	{
		Log.d("debug", "hysdk>>>>>>cmd====>" + cmd + "info====>" + info);

		switch (cmd) {
			case "sdkcmd_init":
				initSDK(_appInstance, _bundle);
				break;
			case "sdkcmd_login":
				Login();
				break;
			case "sdkcmd_pay":
				pay(info);
				break;
			case "sdkcmd_share":
				share(info);
				break;
			// An account switch is carried out as a logout, so its result arrives as sdkcmd_logout
			// from onLogout.
			case "sdkcmd_accountswitch":
				logout();
				break;
			case "hy_sdk_cmd_user_center":
				showUserCenter();
				break;
			case "sdkcmd_register_analytics":
				sdkRoleInfo(info, 0);
				break;
			case "hy_sdk_cmd_int_product_lst":
				getInternationalProductList();
				break;
			case "hy_sdk_cmd_custom_event":
				customEvent(info);
				break;
			case "sdkcmd_login_analytics":
				sdkRoleInfo(info, 1);
				break;
			case "hy_sdk_cs":
				cs();
				break;
			case "sdkcmd_uplevel_analytics":
				sdkRoleInfo(info, 2);
				break;
			case "hy_sdk_cmd_check_server":
				checkServer(info);
				break;
			case "SDK_CMD_HBOPEN":
				hbOpen();
				break;
			case "SDK_CMD_HBCLOSE":
				hbClose();
				break;
			// Unknown commands are only logged; no result is sent to script.
			default:
				Log.d("debug", "hysdk>>>>>>cmd not found =====>" + cmd);
				break;
		}

	}

	/**
	 * Same as cmdResult apart from an extra log line.
	 */
	public static void cmdRespon(String cmd, String code, String info)
	{
		print("=============WXB(cmdRespon)============cmd：" + cmd + "     ============code："
				+ code + "  ========info：" + info);
		cmdResult(cmd, code, info);
	}

	/**
	 * The single path back to script: every listener callback and the repeated init reply pass
	 * through here with the stored activity.
	 */
	public static void cmdResult(String cmd, String code, String info)
	{
		print("cmdRespon cmd=[" + cmd + "], code=[" + code + "], info=[" + info + "]");
		cocosCreatorUtil.getInstance().CmdResult(_appInstance, cmd, code, info);
	}

	/** sdk回調 **/
	public static SDKListener mListener = new SDKListener() {
		@Override
		public void onInit(int code) {
			if (code == 0) { // 初始化成功
				Log.d("debug", "hysdk====>Init Suc!!!");
				_initSdkFinished = true;
				cmdResult("sdkcmd_init", "0", "");
			} else // 初始化失敗
			{
				Log.e("debug", "hysdk====>Init failed!!!");
				// Clearing both flags lets the next sdkcmd_init start init again.
				_initSdkFlag = false;
				_initSdkFinished = false;
				cmdResult("sdkcmd_init", "1", "");
			}
		}

		@Override
		public void onLogin(Object obj, int code) {
			if (code == 0) { // 登入成功
				Log.d("debug", "hysdk====>Login Suc");
				CallbackInfo info = (CallbackInfo) obj;
				JSONObject jo = new JSONObject();
				try {
					jo.put("statusCode", info.statusCode);
					// The user id is the channel name prefixed to the SDK user id; for example,
					// channel "abc" and user_id 42 give "abc42".
					jo.put("userId", LSManager.getInstace().getChannelName() + info.user_id);
					jo.put("nickName", info.user_name);
					jo.put("platform_id", info.platform_id);
					jo.put("timestamp", info.timestamp);
					jo.put("sign", info.sign);
					jo.put("desc", info.desc);
					jo.put("code", info.code);
					jo.put("platformUsername", info.platformUsername);
					jo.put("token", info.token);
					jo.put("is_reg", info.is_reg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cmdResult("sdkcmd_login", "0", jo.toString());
				// Online tick counting runs only between a successful login and a successful
				// logout.
				_updateOnlineTimer.setRun(true);
			} else // 登入失敗
			{
				Log.e("debug", "hysdk====>Login failed!!!!");
				cmdResult("sdkcmd_login", "1", "");
			}
		}

		@Override
		public void onPay(int code) { // 0：支付成功
			if (code == 0) {
				Log.d("debug", "hysdk====>Pay Suc");
				cmdResult("sdkcmd_pay", "0", "");
			} else {
				Log.e("debug", "hysdk====>Pay Failed!!!");
				cmdResult("sdkcmd_pay", "1", "");
			}
		}

		@Override
		public void onLogout(int code) {
			if (code == 0) {
				Log.d("debug", "hysdk====>Logout Suc");
				cmdResult("sdkcmd_logout", "0", "");
				_updateOnlineTimer.setRun(false);
			} else {
				Log.e("debug", "hysdk====>Logout failed!!!");
			}
		}

		@Override
		public void onShare(int code) {
			if (code == 0) {
				cmdResult("sdkcmd_share", "0", "");
				Log.d("debug", "hysdk====>Share Suc");
			} else {
				Log.e("debug", "hysdk====>Share Failed");
			}
		}

		@Override
		public void onExit(int code) {
			if (code == 0) { // sdk退出流程，在這裡殺死進程
				// Only an exit with code 0 tears the SDK down and kills the process; other codes
				// leave the game running.
				LSManager.getInstace().sdkDestroy();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	};

}
