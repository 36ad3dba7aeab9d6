/*
 * Base adapter between a game and a third-party login and payment SDK. It first fetches platform
 * settings from the SDK server, then hands init, login, pay, exit and logout to abstract doThird*
 * methods that subclasses implement. Server replies come back through loadData and loadEmptyData,
 * keyed by a request number: 1 init, 3 token check, 4 role report, 5 order, 6 online report, 8
 * registration report. Third-party outcomes come back through the shared thirdSdkListener, and
 * both paths pass their results to the game's SDKListener on the UI thread. Calls are expected in
 * the order init, login, role info, pay, with isInit, isLogin and the stored role info gating each
 * later step. mCtx is cast to Activity everywhere, so it must hold an Activity.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenlerio.sdkall.constants.Constants;
import com.fenlerio.sdkall.dialog.SDKDialog;
import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.ChargeResult;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.RegData;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.entity.Session;
import com.fenlerio.sdkall.http.network.NetworkImpl;
import com.fenlerio.sdkall.interfaces.ISdkInterface;
import com.fenlerio.sdkall.listener.OnThirdSdkListener;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.request.Api;
import com.fenlerio.sdkall.response.InitResponse;
import com.fenlerio.sdkall.response.PayResponse;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.response.SignInfoResponse;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.SDKLog;
import com.fenlerio.sdkall.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AllMainRequest implements ISdkInterface {
	public static final String TAG = "AllMainRequest";
	protected Context mCtx;
	/**
	 * Set only when the init response (what 1) succeeds; dotargetSDKInit reads it to decide
	 * whether the third-party init can start yet.
	 */
	private boolean isGetInitSuccess;
	private boolean isLogin;
	/**
	 * Lets only the first role-login report (info type 1) of a login session through;
	 * onLogoutSuccess resets it so the next login reports again.
	 */
	private boolean isRoleLogin = false;
	private boolean isshowingSplash;
	Session msession;
	private boolean isLandScape;
	/**
	 * Static, so it is shared by every instance. While true, loadData stops after storing the
	 * platform info instead of starting the third-party init, and login returns without calling
	 * the listener.
	 */
	public static boolean updating;
	public Args arg;
	public static String mAppid;
	private IGetDataImpl iGetDataImpl;
	private boolean isInit;
	private boolean isshowedSplash;
	LSPlatform mplatformInfo = new LSPlatform();
	RoleInfos sdkgameinfo;
	LSPayInfo backPayInfo;
	ChargeResult mChargeResult;
	SdkInitInfo sdkInitInfo;
	CallbackInfo callbackInfo = new CallbackInfo();
	SDKListener mSDKListener;
	private Timer timer;
    /**
     * Read from the manifest meta-data "game_splash" in the constructor; it chooses between the
     * splash-first and the direct init path in init and dotargetSDKInit.
     */
    private boolean isshowsplashFrist = true;
    /**
     * Attempt counter for role reports, starting at 1. Successful role and online reports both
     * reset it to 1, so the two kinds of report share it.
     */
    private int roleTime = 1;
    
    
	/**
	 * Captures the orientation once and passes the subclass's version name to the shared
	 * GetDataImpl singleton. Because getSDKVersionName is called from this constructor, a
	 * subclass's version of it runs before that subclass's own fields are set up.
	 */
	public AllMainRequest(Context context) {
		super();
		this.mCtx = context;
		Log.e(TAG, "----------------------- AllMainRequest construtor -------------------------");
		iGetDataImpl = GetDataImpl.getIntance(context);
		this.isLandScape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		mSdkDialog = new SDKDialog(context);
		printSDKVersion(getSDKVersionName());
		GetDataImpl.getIntance(mCtx).setPlatFromVersion(getSDKVersionName());
		isshowsplashFrist = Utils.getbooleanMeTaData(context, "game_splash");
		      
		LogUtil.log(" mCtx 1--->>"+mCtx);
	}

	private void printSDKVersion(String versionName) {
		LogUtil.log("--------->sdk_version_name=" + versionName);
	}



	/**
	 * 需要子类实现的获取SDKVersion的方法
	 * 
	 * @return
	 */
	public abstract String getSDKVersionName();

	/**
	 * 获取目标平台的平台id
	 */
	public abstract String getTargetPlatgormId();

	/**
	 * Keeps the args and shows a blocking dialog. The server's answer arrives later in loadData
	 * with what 3, which hides the dialog and reports the login.
	 */
	public void checkTokenByServer(Args arg) {
		this.arg = arg;
		showDialog("验证中...");
		iGetDataImpl.submitArgs2Server(arg, mplatformInfo);
	}

	/**
	 * Single callback for server replies that carry data. Each case hides any dialog it owns and
	 * turns the response code (1 means success here) into state changes or listener calls.
	 */
	@Override
	public void loadData(int what, Response response) {
		LogUtil.log("----------- AllMainRequest loadData -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:"
				+ response.getMsg() + " | what:" + what);
		switch (what) {
		case 1:// 初始化
			hideDialog();
			// 请求平台信息
			InitResponse platformInfoResponse = (InitResponse) response;
			LogUtil.log("------------ init 1---------------" + response.getCode());
			// A successful init stores the platform info and then either waits (updating) or
			// continues to the third-party init.
			if (response.getCode() == 1) {
				mplatformInfo = platformInfoResponse.getData();
				SDKLog.d("..." + platformInfoResponse.getData().toString());
				isGetInitSuccess = true;
				if (updating)
					return;
				
				//获取到平台信息,初始化第三方SDK
				dotargetSDKInit();
			} else {
				SDKLog.d("get PlatformInfo fail beacuse network");
				// Any non-1 init code opens the retry dialog; pressing retry calls init again with
				// the saved arguments.
				reconnection();
			}

			break;

		case 3:// token验证

			hideDialog();
			SignInfoResponse response3 = (SignInfoResponse) response;

			// A null response keeps whatever session was stored before. If the session is still
			// null, the method returns without calling the game listener, and the dialog is
			// already hidden.
			if (response3 != null) {
				LogUtil.log("------------1---------------");
				msession = response3.getData();
			}
			if (msession == null) {
				LogUtil.log("------ msession is null ------");
				return;
			}

			// On success the session is published to GetDataImpl and copied into callbackInfo. The
			// login callback and the floating button are then posted to the UI thread, because
			// this reply may arrive on another thread.
			if (response.getCode() == 1) {//验证成功
				GetDataImpl.mSession = msession;
				SDKLog.d("登录成功  获取签名信息 = " + msession.sign
						+ " , 时间戳 = " + msession.loginTime);
				this.callbackInfo.desc = "登录成功";
				if (msession.loginTime != null)
					this.callbackInfo.timestamp = "" + msession.loginTime;
				if (msession.sign != null)
					this.callbackInfo.sign = "" + msession.sign;
				this.callbackInfo.statusCode = 0;
				this.callbackInfo.user_id = msession.platformUserId;
				LogUtil.log("------------2---------------");
				isLogin = true;
				((Activity) mCtx).runOnUiThread(new Runnable() {
					public void run() {
						LogUtil.log("------------3---------------");
						mSDKListener.onLogin(callbackInfo, 0);
						//登录成功后显示浮标
						showFlaot((Activity) mCtx);
					}
				});
				System.out.println("---------------获取用户信息成功！----------------");
			} else {//验证失败
				hideDialog();
				((Activity) mCtx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtil.log("------------4---------------");
						mSDKListener.onLogin(null, -25);
					}
				});
			}
			break;

		case 5:// 订单号获取

			hideDialog();
			PayResponse payResponse = (PayResponse) response;
			// A null payload, a non-1 code and a missing order number each report -34. Only a
			// non-null order number goes on to showPayView, together with the pay info that
			// requestOrderId stored.
			if (payResponse.getData() == null) {
				SDKLog.d("get orderId Fail");
				LogUtil.log("------------1---------------");
				mSDKListener.onPay(-34);

			} else if (response.getCode() != 1) {
				SDKLog.d("get orderId Fail");
				LogUtil.log("------------2---------------");
				LogUtil.log("pay erro msg--->>"+response.getMsg());
				mSDKListener.onPay(-34);
			} else {
				ChargeResult chargeResult = payResponse.getData();
				LogUtil.log("chargeResult--->>>" + chargeResult.toString());
				if (chargeResult.order_number == null) {
					LogUtil.log("------------3---------------");
					mSDKListener.onPay(-34);
				} else {
					SDKLog.d("get orderId success");
					showPayView(backPayInfo, chargeResult);
				}
			}
			break;

		case 4:

			if (response.getCode() == 1) {
				LogUtil.log("------------角色信息上报ok---------------");
				roleTime = 1;
			} else {
				LogUtil.log("------------角色信息上报fail---------------");

				// Each failure increments the counter and resubmits the stored role. For example,
				// after three failed replies the counter reaches 4, which is above 3, so a restart
				// is scheduled with a 1500 ms delay; the resubmission has already been sent by
				// then.
				roleTime = roleTime + 1;

				// 失败后重新上报
				upRoleInfo(sdkgameinfo, mplatformInfo);

				// 3次之后重启游戏
				if (roleTime > 3) {
					((Activity) mCtx).runOnUiThread(new Runnable() {
						public void run() {
							restartGame("信息错误，正在从新启动游戏！",1500);
						}
					});

				}
			}

			break;

		case 6:
			if (response.getCode() == 1) {
				LogUtil.log("------------在线上报ok---------------");
				roleTime = 1;
			} else {
				LogUtil.log("------------在线上报fail---------------");
			}

			break;

		case 8:

			if (response.getCode() == 1) {
				LogUtil.log("------------ 注册上报成功 -------------");
			} else {
				LogUtil.log("------------ 注册上报失败 -------------");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Called when a reply has no usable data. Only the init request (what 1) opens the retry
	 * dialog; other requests just hide the dialog and log.
	 */
	@Override
	public void loadEmptyData(int what, Response response) {
		hideDialog();
		LogUtil.log("----------- AllMainRequest loadEmptyData -----------");
		LogUtil.log("loadEmptyData error code:" + response.getCode()
				+ " | msg:" + response.getMsg() + " | what:" + what);
		switch (what) {
		case 1:
			reconnection();
			break;

		default:
			break;
		}
	}

	@Override
	public void login() {
		LogUtil.log("AllMainRequest: game call sdkLogin()");
		if (!NetworkImpl.isNetworkConnected(mCtx)) {
			Toast.makeText(mCtx,"网络不可用",Toast.LENGTH_SHORT).show();
			return;
		}
		// 判断是否init
		if (!isInit) {
			LogUtil.log("-------------- sdk is not init --------------" + isInit);
			mSDKListener.onLogin("登录失败", -21);
			return;
		}
		if (updating) {
			LogUtil.log("-------------- sdk is need update --------------");
			return;
		}
		doThirdLogin(thirdSdkListener);
	}

	@Override
	public void logout() {
		Log.d(TAG, "BaseMainRequest : game call sdkLogout()");
		if (!isLogin) {
			SDKLog.d("is not login");
			mSDKListener.onLogout(-1);
			return;
		}
  
		doThirdLogout(thirdSdkListener);

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	/**
	 * Hides the floating button while paused. handlerToolFloat also rebinds mCtx to this activity.
	 */
	@Override
	public void onPause(Activity activity) {
		LogUtil.log("BaseMainRequest:onPause()");
		handlerToolFloat(activity, false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	/**
	 * Shows the floating button again on resume and rebinds mCtx to the resumed activity.
	 */
	@Override
	public void onResume(Activity activity) {
		LogUtil.log("BaseMainRequest:onResume()");
		handlerToolFloat(activity, true);
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}
 
	/**
	 * Checks run in this order: network, required fields (-31), login (-33), role info. The
	 * floating button is hidden before validation and is shown again by onPaySuccess or onPayFail.
	 */
	@Override
	public void pay(LSPayInfo payInfo) {

		if (!NetworkImpl.isNetworkConnected(mCtx)) {
			Toast.makeText(mCtx,"网络不可用",Toast.LENGTH_LONG).show();
			return;
		}
        
		handlerToolFloat((Activity) mCtx, false);
		if (TextUtils.isEmpty(payInfo.getRoleId())
				|| TextUtils.isEmpty(payInfo.getRoleName())
				|| TextUtils.isEmpty(payInfo.getProductId())
				|| TextUtils.isEmpty(payInfo.getProductName())
				|| TextUtils.isEmpty(payInfo.getMoney())) {
			Log.d("GameSdk", "提交的订单参数不足 必须参数没有找到");
			SDKLog.p("payInfo  ", " " + payInfo.toString());
			mSDKListener.onPay(-31);
			return;
		}
			SDKLog.p("mCtx  ", " " + ((Activity) mCtx).getLocalClassName());
			SDKLog.p("payInfo  ", " " + payInfo.toString());
			// 判断是否登录
			if (!isLogin) {
				LogUtil.log("--------- no login -----------");
				mSDKListener.onPay(-33);
				return;
			}
			// 判断RoleInfo是否为空
			if (sdkgameinfo == null) {
				Toast.makeText(mCtx, "请先创建角色或者角色登录", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			LogUtil.log("--------- requestOrderId start -----------");
			requestOrderId(payInfo);
		
			

	}

	/**
	 * A delay of 0 becomes 1500 ms. The method resets login state through onLogoutSuccess, shows
	 * the toast when it is not empty, and after the delay sets an alarm to relaunch the app and
	 * ends the process. For example, restartGame("", 0) exits after 1500 ms, and the launch intent
	 * fires about 1500 ms after that.
	 */
	public void restartGame(final String toastStr, int delait) {
		
		if(delait==0){
			delait= 1500;
		}
		getTargetsdkListener().onLogoutSuccess();
		((Activity)mCtx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!toastStr.equals(""))
				  Toast.makeText(mCtx,toastStr, Toast.LENGTH_SHORT).show();
				
			}
		});
		
	     // new Handler() binds to the calling thread's looper, so this method must be called from
	     // a thread that has one; loadData posts its call to the UI thread for this reason.
	     new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// restart game
				PackageManager mPackageManager = mCtx.getPackageManager();
				Intent mStartActivity = mPackageManager.getLaunchIntentForPackage(mCtx
						.getPackageName());
				// FLAG_CANCEL_CURRENT replaces any pending intent left from an earlier restart
				// with the same request code. FLAG_IMMUTABLE is required when creating
				// PendingIntents on recent Android versions.
				PendingIntent mPendingIntent = PendingIntent.getActivity(
						mCtx, 123456, mStartActivity,
						PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				AlarmManager mgr = (AlarmManager) mCtx
						.getSystemService(Context.ALARM_SERVICE);
				// The alarm has to be registered before System.exit, because nothing in this
				// process runs after it.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1500,
						mPendingIntent);
				System.exit(0);
				
			}
		},delait);
		
	}
    

	/**
	 * 请求订单号
	 * 
	 * @param backPayInfo
	 */

	protected void requestOrderId(LSPayInfo backPayInfo) {

		this.backPayInfo = backPayInfo;
		ChargeData data = new ChargeData();
		data.money = backPayInfo.getMoney();
		data.roleId = backPayInfo.getRoleId();
		data.number = backPayInfo.getGoodAccunt();
		data.roleName = backPayInfo.getRoleName();
		data.googName = backPayInfo.getProductName();
		data.productId = backPayInfo.getProductId();
		data.cpOrderId = backPayInfo.getCpOrderId();
		data.callBackInfo = backPayInfo.getCallBackStr();
		
		try {
			if (sdkgameinfo != null)
				data.serverId = sdkgameinfo.getServerId();
		} catch (Exception e) {
			LogUtil.log("--------- pay serverId is null -----------");
			e.printStackTrace();
		}
		LogUtil.log("--------- requestOrderId 1 -----------");
		showDialog("加载中...");
		SDKLog.d("begin to get orderID");

		iGetDataImpl.getOrderIdfromSdkServe(mplatformInfo, data);
	}

	/**
	 * Keeps the server's charge result and hides the floating button. Completion comes back
	 * through onPaySuccess or onPayFail, which show the button again.
	 */
	public void showPayView(LSPayInfo backPayInfo, ChargeResult chargeResult) {
		this.mChargeResult = chargeResult;
		LogUtil.log("--------- showPayView start -----------");
		handlerToolFloat((Activity) mCtx, false);
		
		
		doThirdPay(backPayInfo, chargeResult, thirdSdkListener);
	}

	@Override
	public void sdkExit() {
		Log.e(TAG, "AllMainRequest : game call sdkExit()");
		if (isexitbyExitView()) {
			// 第三方渠道的退出流程
			doThirdExit(thirdSdkListener);
		} else {
           
			AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setMessage("您是否确定退出游戏？");
			builder.setTitle("温馨提示");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					doThirdExit(thirdSdkListener);
					
				}
			});
			builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					dialog.dismiss();
					mSDKListener.onExit(-37);
				}
			});
			AlertDialog alert = builder.create();
			// Not cancelable, so a back press cannot close the dialog without a result reaching
			// the game.
			alert.setCancelable(false);
			alert.show();
		}

	}
	

	/**
	 * 
	 * @return true 直接进入第三方退出流程 false 先弹出退出确认对话框，确认后再进入第三方退出流程
	 */
	public abstract boolean  isexitbyExitView();
	
	@Override
	public void sdkRoleInfo(RoleInfos roleInfo) {
        
		Log.d(TAG, "AllMainRequest : game call sdkRoleInfo()");

		if(roleInfo!=null)
		
		{
			SDKLog.d("roleInfo type = " + roleInfo.getInfoType());
			SDKLog.d("roleInfo: "+roleInfo.toString());
			
			sdkgameinfo = roleInfo;
			// 游戏请求提交角色信息
			if (roleInfo.getInfoType() == 0) {// 创建角色
				// Api.ROLE_INFO is a shared static, so the path set here stays in place for later
				// role submissions, including the retries from loadData case 4.
				Api.ROLE_INFO = "Sdk/Install/player";
				upRoleInfo(roleInfo, mplatformInfo);
				doThirdNewRole(roleInfo);
			} else if (roleInfo.getInfoType() == 1) {// 角色登录
				// The first type-1 report of a session submits the role, calls doThirdSaveRole and
				// starts the online-report timer. Repeats are ignored until logout clears
				// isRoleLogin.
				if (!isRoleLogin) {

					isRoleLogin = true;
					Api.ROLE_INFO = "Sdk/Login/player";
					upRoleInfo(roleInfo, mplatformInfo);
					// 进入游戏
					doThirdSaveRole(roleInfo);
					// 可以请求在线上报的定时器
					onlineTime(roleInfo, mplatformInfo);
				} else {
					Log.d(TAG, "isRoleLogin=true");
				}

			} else if (roleInfo.getInfoType() == 2) {// 角色升级
				doThirdRoleChange(roleInfo);
			} else if (roleInfo.getInfoType() == 3) {// 角色退出
				doThirdRoleExit(roleInfo);
			}

			
		}else
		{
			Log.d(TAG, "AllMainRequest :roleInfo为空");
		}
		
		
	
	}

	



	/**
	 * Requires the "com_sdk_version" meta-data; the value "-1" throws. The method builds a new
	 * platform record with the app key, the app name and the game's version code and name, then
	 * posts the server request to the UI thread. The reply arrives as loadData or loadEmptyData
	 * with what 1.
	 */
	public void getPlatfromInfo(final SDKListener saSdkListener) {
		

		String version_code = Utils.getNOXMeTaData(mCtx, "com_sdk_version");
		SDKLog.p("sdk_version", version_code);
		if ("-1".equals(version_code)) {
			throw new NullPointerException("未在配置文件中配置com_sdk_version");
		}
		String packageName = mCtx.getPackageName();

		final LSPlatform platformInfo = new LSPlatform();
		// Because of the string concatenation, a null meta-data value is stored as the text "null"
		// rather than as null.
		platformInfo.appKey = "" + Utils.getMeTaData(mCtx, "ls_appkey");
		platformInfo.appname = getApplicationName();
		
		try {
			platformInfo.curGameVersionCode = String.valueOf(mCtx.getPackageManager().getPackageInfo(packageName, 0).versionCode);
			platformInfo.curGameVersionName = mCtx.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be found, both version fields become empty strings and the
			// request still goes out.
			platformInfo.curGameVersionCode = "";
			platformInfo.curGameVersionName = "";
			e.printStackTrace();
		}
		
		
		if (!((Activity)mCtx).isFinishing())
			showDialog("初始化...");
		SDKLog.d("begin to get PlatformInfo from SdkServe");
		
		// Without a network, no request is sent: the user gets a toast, the dialog is hidden, and
		// the retry dialog opens.
		if (NetworkImpl.isNetworkConnected(mCtx)) {
			((Activity) mCtx).runOnUiThread(new Runnable() {
				public void run() {
					iGetDataImpl.getPlatformInfofromSdkServe(platformInfo);
				}
			});
		} else {
			
			SDKLog.e("No network ");
			Toast.makeText(mCtx, "无法连接网络,请检查网络情况!", Toast.LENGTH_SHORT)
					.show();
			hideDialog();
			reconnection();
		}
	}

	// //////////////////////////////////////////////////////////////////
	// ////////////////流 程 控 制 相 关////////////////////////
	// //////////////////////////////////////////////////////////////////

	private SDKDialog mSdkDialog;
	/**
	 * The one listener passed to every doThird* call. It updates the login and init flags and
	 * forwards each outcome to the game's SDKListener on the UI thread.
	 */
	OnThirdSdkListener thirdSdkListener = new OnThirdSdkListener() {

		@Override
		public void onInitSucces() {
			LogUtil.log("---------------init Success---------------");
			System.out.println("---------------初始化成功 ----------------");
			// This flag is what lets login through, and what makes a later init call go straight
			// to doThirdInit.
			isInit = true;
			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSDKListener.onInit(0);
					System.out.println("---------------初始化成功 2----------------");
				}
			});
		}

		@Override
		public void onInitFail(final String msg, final int statuCode) {
			LogUtil.log("---------------init Fail---------------");
			System.out.println("---------------初始化失败----------------");
			isInit = false;
			// Status 1 is rejected with an exception, so failure callbacks must use another code.
			// Any other code opens the retry dialog.
			if (statuCode == 1) {
				throw new IllegalArgumentException("失败状态码不符合");
			}

			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					reconnection();
					System.out.println("---------------初始化失败 2----------------");
				}
			});
		}

		@Override
		public void onLoginSuccess(final CallbackInfo loginInfo) {
			LogUtil.log("---------------login success---------------");
			System.out.println("---------------登录成功----------------");
			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (loginInfo == null) {
						mSDKListener.onLogin("logincall is null",
								-23);
						return;
					}
					// 验证判断platformId
					if (loginInfo.platform_id == null
							|| "".equals(loginInfo.platform_id)) {
						mSDKListener.onLogin("platformId is null",
								-24);
						return;
					}
					isLogin = true;
					mplatformInfo.appname = getApplicationName();
					mplatformInfo.platformUserId = loginInfo.user_id;
					mplatformInfo.platformUsername = loginInfo.platformUsername;
					callbackInfo = loginInfo;
                    GetDataImpl.curPlatformInfo = mplatformInfo;
					System.out.println("---------------登录成功 2----------------");
					mSDKListener.onLogin(callbackInfo, 0);
				}
			});
		}

		@Override
		public void onLoginFail(final String msg, final int statuCode) {
			LogUtil.log("---------------login fail---------------");
			System.out.println("---------------登录失败----------------");
			// As with init, status 1 throws. Any other code is shown in a toast and passed to the
			// game unchanged.
			if (statuCode == 1) {
				throw new IllegalArgumentException("失败状态码不符合");
			}

			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(mCtx,msg, Toast.LENGTH_SHORT).show();
					mSDKListener.onLogin(msg, statuCode);
					System.out.println("---------------登录失败 2----------------");
				}
			});
		}

		@Override
		public void onPaySuccess(String msg) {

			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onPay(0);
					System.out.println("---------------支付成功----------------");
				}
			});
			// Runs on the calling thread, right after posting the pay result, and shows the
			// floating button that pay and showPayView hid.
			handlerToolFloat((Activity) mCtx, true);
		}

		@Override
		public void onPayFail(String msg, final int statuCode) {
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onPay(statuCode);
				}
			});
			handlerToolFloat((Activity) mCtx, true);
		}

		@Override
		public void onExitSuccess() {
			LogUtil.log("---------------exit success---------------");
			isLogin = false;
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (sdkgameinfo != null) {

						LogUtil.log("退出信息上报");
						sdkgameinfo.setInfoType(3);

						sdkRoleInfo(sdkgameinfo);
					}
					mSDKListener.onExit(0);
					System.out.println("---------------退出成功----------------");
				}
			});
		}

		@Override
		public void onExitFail(final String msg, final int statuCode) {
			LogUtil.log("---------------exit fail---------------");
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onExit(statuCode);
					System.out.println("---------------退出失败----------------");
				}
			});
		}

		@Override
		public void onLogoutSuccess() {
			LogUtil.log("---------------logout success---------------");
			isLogin = false;
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mChargeResult = null;
					isRoleLogin = false;
					if (timer != null)
						timer.cancel();
					mSDKListener.onLogout(0);
					System.out.println("---------------注销成功----------------");
				}
			});
		}

		@Override
		public void onLogoutFail(final String msg, final int statuCode) {
			LogUtil.log("---------------logout fail---------------");
			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mCtx, msg, Toast.LENGTH_SHORT).show();
					mSDKListener.onLogout(statuCode);
					System.out.println("---------------失败----------------");
				}
			});
		}

		@Override
		public void onShareSuccess() {

			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onShare(0);

					System.out.println("---------------Facebook" + "分享成功----------------");
				}
			});
		}

		@Override
		public void onSelfPlatformLoginSuccess(Session session,
				LSPlatform sdkPlatformInfo) {

			((Activity) mCtx).runOnUiThread(new Runnable() {

				@Override
				public void run() {

					getTargetsdkListener().onLogoutSuccess();

				}
			});

		}

		@Override
		public void onShareFail() {

			((Activity) mCtx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSDKListener.onShare(-1);
					System.out.println("---------------Facebook" + "分享失败----------------");
				}
			});
		}

	};

	/**
	 * Cannot be dismissed. "Retry" calls init with the saved init info and listener; "exit" kills
	 * the process.
	 */
	private void reconnection() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setMessage("初始化失败,请重试!");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				init(sdkInitInfo, mSDKListener);
			}
		});
		builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * Posted to the UI thread, so any thread may call it. Setting the dialog to null after
	 * dismissing it makes showDialog build a fresh one next time.
	 */
	protected void hideDialog() {
		((Activity) mCtx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if ((mSdkDialog != null) && mSdkDialog.isShowing()) {
					mSdkDialog.dismiss();
					mSdkDialog.cancel();
					mSdkDialog = null;
				}
			}
		});

	}

	/**
	 * Rebuilds the dialog on demand after hideDialog or sdkDestroy cleared it. Nothing is shown
	 * while the activity is finishing.
	 */
	protected void showDialog(final String msg) {
		((Activity) mCtx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mSdkDialog == null) {
					mSdkDialog = new SDKDialog(mCtx);
				}
				if (!((Activity) mCtx).isFinishing())
					mSdkDialog.showDialog(msg);
			}
		});

	}

	public abstract void showFlaot(Activity mContext);

	public abstract void hideFlaot(Activity mContext);

	/**
	 * 浮标的显示与隐藏
	 * 
	 * @param context
	 * @param isShow
	 */
	public void handlerToolFloat(Activity context, boolean isShow) {
		this.mCtx = context;
		if (isShow) {
			showFlaot(context);
		} else {
			hideFlaot(context);
		}
	}

	public LSPlatform getplatformInfo() {
		return mplatformInfo;
	}
	public OnThirdSdkListener getTargetsdkListener() {
		return thirdSdkListener;
	}
	public Session getSession() {
		return msession;
	}
	/**
	 * Clears the flags, the listener and the platform info, dismisses any open dialog, recycles
	 * the data layer and stops the online timer. init has to run again before login.
	 */
	@Override
	public void sdkDestroy() {
	 
		SDKLog.d("进行sdkDestroy");
		isInit = false;
		isLogin = false;
		mSDKListener = null;
		mplatformInfo = null;
		if (mSdkDialog != null) {
			if (mSdkDialog.isShowing()) {
				mSdkDialog.dismiss();
				mSdkDialog.cancel();
			}
		}
		mSdkDialog = null;
		if (iGetDataImpl != null)
			iGetDataImpl.recyle();
		mChargeResult = null;
		if (timer != null)
			timer.cancel();

	}

	public boolean isLogin() {
		return isLogin;
	}

	@Override
	public void init(SdkInitInfo sdkInitInfo, SDKListener listener) {
		LogUtil.log(" mCtx 2--->>"+mCtx);
		if (isInit) {

			doThirdInit(thirdSdkListener);
			return;
		}
		
		Log.e(TAG, "----------------------- AllMainRequest init -------------------------");
		if (listener == null) {
			LogUtil.log("OnSDKListener is null");
			return;
		}
		this.sdkInitInfo = sdkInitInfo;
		mSDKListener = listener;

		if (NetworkImpl.isNetworkConnected(mCtx)) {
			LogUtil.log("isshowsplashFrist===>>"+isshowsplashFrist);
			//isshowsplashFrist == true --> 先走闪屏流程,然后再初始化第三方SDK
			if (isshowsplashFrist) {
				getPlatfromInfo(listener);
				if (isshowedSplash) {
					LogUtil.log("============== isshowedSplash  显示过了闪屏页面=============");
					return;
				} else {
					LogUtil.log("============== showSplash() =============");
					showSplash();
					return;
				}
			} else {
				// 直接初始化第三方SDK
				getPlatfromInfo(listener);
			}
		} else {
			Toast.makeText(mCtx, "网络不可用", Toast.LENGTH_SHORT).show();
			reconnection();
			return;
		}
	}

	/**
	 * 闪屏流程，直接进入第三方SDK初始化
	 */
	private void showSplash() {

		dotargetSDKInit();
	}

	
	/**
	 * Called both right after the request starts (via showSplash) and again when loadData receives
	 * the init reply. For example, with splash on: init sends the request, this call finds
	 * isGetInitSuccess false and shows the loading dialog; later loadData sets the flag and calls
	 * again, and doThirdInit runs. With splash off, the only call comes from loadData, so the
	 * third-party init waits for the reply.
	 */
	private void dotargetSDKInit() {
		LogUtil.log("isshowsplashFrist 2-->>" + isshowsplashFrist + " | isGetInitSuccess-->" + isGetInitSuccess);
		if (!isshowsplashFrist) {
			LogUtil.log("-----------------begin to init targetSdk 1----------------");
			hideDialog();
			doThirdInit(thirdSdkListener);
		} else {
			if (isGetInitSuccess && !isshowingSplash) {
				((Activity) mCtx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtil.log("-----------------begin to init targetSdk 2----------------");
						hideDialog();
						doThirdInit(thirdSdkListener);
					}
				});
			} else if (!isGetInitSuccess && !isshowingSplash){
				LogUtil.log("-----------------TEXT_LOADING_INIT_BEGIN----------------");
				Constants.getInstance();
				showDialog("初始化...");
			}
		}
	}

	/**
	 * Subclasses report each outcome through the listener passed in, which is thirdSdkListener in
	 * every call here.
	 */
	public abstract void doThirdInit(OnThirdSdkListener listener);

	public abstract void doThirdLogin(OnThirdSdkListener listener);

	public abstract void doThirdPay(LSPayInfo backPayInfo,ChargeResult chargeResult, OnThirdSdkListener listener);

	public abstract void doThirdRoleExit(RoleInfos roleInfo);

	public abstract void doThirdRoleChange(RoleInfos roleInfo);

	public abstract void doThirdSaveRole(RoleInfos roleInfo);

	public abstract void doThirdNewRole(RoleInfos roleInfo);

	public abstract void doThirdExit(OnThirdSdkListener listener);

	public abstract void doThirdLogout(OnThirdSdkListener listener);

	public void setPlatformInfo(LSPlatform mplatformInfo) {
		this.mplatformInfo = mplatformInfo;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	@Override
	public void setcurrentmCtx(Activity currentmCtx) {
		this.mCtx = currentmCtx;
	}

	public SDKListener getmSdkListener() {
		return mSDKListener;
	} 

	/**
	 * 角色信息提交
	 * 
	 * @param roleinfo
	 * @param platFromInfo
	 */
	private void upRoleInfo(RoleInfos roleinfo, LSPlatform platFromInfo) {

		iGetDataImpl.submitGameRoleInfo(toGameRoleInfo(roleinfo), platFromInfo);

	}

	/**
	 * Cancels the previous role's timer and then reports every 300000 ms (5 minutes), starting
	 * after 5000 ms. The reports run on the Timer's own thread with the role and platform objects
	 * captured at role login.
	 */
	private void onlineTime(final RoleInfos roleInfo,
			final LSPlatform mplatformInfo) {

		// 停止上一个角色的在线上报
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				LogUtil.log("onlineTime");
				online(roleInfo, mplatformInfo);
			}
		}, 5000, 1000 * 60 * 5);
	}

	private void online(RoleInfos roleinfo, LSPlatform platFromInfo) {

		iGetDataImpl.submitOnlineInfo(toGameRoleInfo(roleinfo), platFromInfo);

	}

	/**
	 * The role as the role and online reports send it. An empty role name is replaced by the role id.
	 */
	private LSGameRoleInfo toGameRoleInfo(RoleInfos roleinfo) {
		LSGameRoleInfo gameRoleInfo = new LSGameRoleInfo();
		gameRoleInfo.roleId = roleinfo.getRoleId();
		if (TextUtils.isEmpty(roleinfo.getRoleName())) {
			gameRoleInfo.roleName = roleinfo.getRoleId();
		} else {
			gameRoleInfo.roleName = roleinfo.getRoleName();
		}

		gameRoleInfo.roleLevel = roleinfo.getRoleLevel();
		gameRoleInfo.serverId = roleinfo.getServerId();
		gameRoleInfo.serverName = roleinfo.getServerName();
		gameRoleInfo.infoType = roleinfo.getInfoType();
		gameRoleInfo.createRoleTime = roleinfo.getCreateRoleTime();
		gameRoleInfo.roleUpLevelTime = roleinfo.getRoleUpLevelTime();
		gameRoleInfo.partyName = roleinfo.getPartyName();
		gameRoleInfo.vip = roleinfo.getVip();
		gameRoleInfo.balance = roleinfo.getBalance();
		return gameRoleInfo;
	}

	public RoleInfos getGameRoleInfo() {

		return sdkgameinfo;
	}

	/**
	 * Returns the label of the app's own package as it is shown to users.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mCtx.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					mCtx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	@Override
	public String getGameAppId() {
		// The game id comes from the "ls_game_id" manifest meta-data.
		return Utils.getMeTaData(mCtx, "ls_game_id");
	}

	/**
	 * 注册成功的时候调用
	 * 
	 * @param regData
	 */
	public void regSuccess(RegData regData) {
		iGetDataImpl.submitRegData2Server(regData);
	}
	
	/**
	 * Parses the "pk_version" meta-data as an int. Any exception during lookup or parsing yields
	 * 0; for example "12" gives 12 and "abc" gives 0.
	 */
	public int getVersion(){
		try {
			String version = Utils.getMeTaData(mCtx, "pk_version");
			int v = Integer.parseInt(version);
			LogUtil.log("version ======================>>>>>>"+v);
			return v;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
