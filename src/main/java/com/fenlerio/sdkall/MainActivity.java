/*
 * Demo screen that drives the SDK through the LSManager singleton: onCreate builds a scrolling
 * column of buttons in code, and onClick maps each button id to one SDK call. Initialisation must
 * come first, because the listener's onInit with code 0 is what sets isInit and unlocks the other
 * buttons. The SDK callbacks report by appending text to tvResult. Lifecycle, key, intent, result
 * and permission events are forwarded to LSManager after the superclass handles them.
 */
package com.fenlerio.sdkall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Log area below the buttons; the listener callbacks and the channel-id button append lines to
	 * it.
	 */
	private TextView tvResult;
	/**
	 * Five-digit id made in onCreate and shared by the role uploads and the payment, so they all
	 * name the same role.
	 */
	private String mRoleId;
	/**
	 * savedInstanceState kept from onCreate and passed to the SDK's onCreate only when the init
	 * button is pressed; it is null on a fresh launch.
	 */
	private Bundle bundle;

	/**
	 * Set true only by onInit with code 0; a failed init leaves it false, so the guard in onClick
	 * keeps blocking.
	 */
	boolean isInit = false;

	@SuppressLint("ResourceType")
	@Override
	public void onClick(View v) {
		// Every id but 1 is refused with a toast until isInit is true, e.g. pressing login (id 2)
		// first only shows the toast and makes no SDK call.
		if (v.getId() != 1) {
			if (isInit == false) {
				Toast.makeText(getApplicationContext(), "请先初始化",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		switch (v.getId()) {
		case 1:// 初始化
			SdkInitInfo info = new SdkInitInfo();
			info.setCtx(this);
			info.setDebug(true);
			// init runs before the SDK's onCreate, handing over this activity as context, debug
			// mode on and mListener for the callbacks.
			LSManager.getInstace().init(info, mListener);

			LSManager.getInstace().onCreate(bundle);

			break;
		case 2:// 登陆
			LSManager.getInstace().login();
			break;
		case 3:// 创角
			LSManager.getInstace().sdkRoleInfo(getRoleInfo());
			break;
		case 4:// 选角
			LSManager.getInstace().sdkRoleInfo(getRoleInfo1());
			break;
		case 5:// 支付
			LSManager.getInstace().pay(getPayInfo());
			break;
		case 8:// 注销

			LSManager.getInstace().logout();
			break;
		case 9:// 退出

			LSManager.getInstace().sdkExit();
			break;
		case 10:
			String channelId = LSManager.getInstace().getChannelId();
			tvResult.append("\n渠道id: " + channelId);
			break;
		}
	}

	@SuppressLint("ResourceType")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.bundle = savedInstanceState;

		// FILL_PARENT is the older name for MATCH_PARENT; the scroll view and inner column fill
		// the screen while each button keeps its content height.
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ScrollView scrollContent = new ScrollView(this);
		scrollContent.setBackgroundColor(Color.BLACK);
		scrollContent.setLayoutParams(scrollParams);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(scrollParams);
		scrollContent.addView(linearLayout);

		// 初始化
		Button btnInit = new Button(this);
		btnInit.setLayoutParams(buttonParams);
		btnInit.setText("初始化");
		// Plain numeric ids 1, 2, 3, 4, 5, 8, 9 and 10 are set by hand and must match the cases in
		// onClick; ResourceType lint is suppressed for them.
		btnInit.setId(1);
		btnInit.setOnClickListener(this);
		linearLayout.addView(btnInit);

		// 登录
		Button btnLogin = new Button(this);
		btnLogin.setLayoutParams(buttonParams);
		btnLogin.setText("登 录");
		btnLogin.setId(2);
		btnLogin.setOnClickListener(this);
		linearLayout.addView(btnLogin);

		// 创角
		Button btnRole = new Button(this);
		btnRole.setLayoutParams(buttonParams);
		btnRole.setText("创 角");

		btnRole.setId(3);
		btnRole.setOnClickListener(this);
		linearLayout.addView(btnRole);
		Button btnRole1 = new Button(this);
		btnRole1.setLayoutParams(buttonParams);
		btnRole1.setText("选 角");
		btnRole1.setId(4);
		btnRole1.setOnClickListener(this);
		linearLayout.addView(btnRole1);
		// 支付
		Button btnPay = new Button(this);
		btnPay.setLayoutParams(buttonParams);
		btnPay.setText("支 付");
		btnPay.setId(5);
		btnPay.setOnClickListener(this);
		linearLayout.addView(btnPay);

		// 注销
		Button btnLogout = new Button(this);
		btnLogout.setLayoutParams(buttonParams);
		btnLogout.setText("注 销");
		btnLogout.setId(8);
		btnLogout.setOnClickListener(this);
		linearLayout.addView(btnLogout);

		// 退出
		Button btnExit = new Button(this);
		btnExit.setLayoutParams(buttonParams);
		btnExit.setText("退 出");
		btnExit.setId(9);
		btnExit.setOnClickListener(this);
		linearLayout.addView(btnExit);

		// 获取渠道id
		Button btnGetChannnel = new Button(this);
		btnGetChannnel.setLayoutParams(buttonParams);
		btnGetChannnel.setText("获取渠道id");
		btnGetChannnel.setId(10);
		btnGetChannnel.setOnClickListener(this);
		linearLayout.addView(btnGetChannnel);

		tvResult = new TextView(this);
		tvResult.setTextColor(Color.WHITE);
		tvResult.setText("");
		linearLayout.addView(tvResult);
		setContentView(scrollContent);

		mRoleId = getRandomRoldId();

	}

	SDKListener mListener = new SDKListener() {

		@Override
		public void onInit(int code) {
			if (code == 0) {
				isInit = true;
				tvResult.append("\n初始化成功");
			} else {
				tvResult.append("\n初始化失败");
			}

		}

		@Override
		public void onLogin(Object data, int code) {
			if (code == 0) {
				// On success the data is cast to CallbackInfo; on failure only its toString is
				// used.
				CallbackInfo info = (CallbackInfo) data;
				tvResult.append("\n" + info.toString());
			} else {
				tvResult.append("\n" + data.toString());
			}
		}

		@Override
		public void onLogout(int code) {
			// Only success is reported; a non-zero logout code leaves the log unchanged.
			if (code == 0) {
				tvResult.append("\n注销成功");
			}
		}

		@Override
		public void onExit(int code) {
			if (code == 0) {
				// On a confirmed exit the SDK is destroyed first, then the process is killed.
				LSManager.getInstace().sdkDestroy();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}

		@Override
		public void onPay(int code) {
			if (code == 0) {
				tvResult.append("\n支付流程完成");
			} else {
				tvResult.append("\n支付失败或者退出支付页面");
			}
		}

		@Override
		public void onShare(int code) {
			if (code == 0) {
				tvResult.append("\n分享完成");
			} else {
				tvResult.append("\n分享失败");
			}
		}
	};

	/**
	 * One object reused for every payment; getPayInfo sets its fields again on each call rather
	 * than making a new one.
	 */
	LSPayInfo paymentInfo = new LSPayInfo();

	private LSPayInfo getPayInfo() {
		paymentInfo.setCallBackStr("透传字段");
		// The order id is the current time in milliseconds, so presses in different milliseconds
		// get different ids.
		paymentInfo.setCpOrderId(String.valueOf(System.currentTimeMillis()));
		paymentInfo.setGameGold("元宝");
		paymentInfo.setProductName("60元宝");
		paymentInfo.setGoodAccunt("1");
		paymentInfo.setNoticeUrl("http://www.baidu.com");
		paymentInfo.setProductId("1");
		paymentInfo.setRate(10);
		paymentInfo.setRoleId(mRoleId);
		paymentInfo.setRoleName("大羊");
		paymentInfo.setMoney("6");
		return paymentInfo;
	}

	/**
	 * 随机生成5位角色id
	 */
	private String getRandomRoldId() {
		String str = "";
		for (int i = 0; i < 5; i++) {
			// Math.random() * 6 lies in [0, 6), so floor gives a digit 0 to 5, e.g. 0.53 * 6 =
			// 3.18 floors to 3; five digits are joined as text, e.g. "30521", and a leading 0 is
			// kept because the result is a String.
			final double rand = Math.random() * 6;
			final int rand2 = (int) Math.floor(rand);
			str += rand2;
		}
		return str;
	}

	/**
	 * 创建角色上传数据
	 */
	private RoleInfos getRoleInfo() {
		RoleInfos roldInfo = new RoleInfos();
		// Type 0 is what the create-role button sends; the other two builders match this one
		// except for types 1 and 2.
		roldInfo.setInfoType(0);
		roldInfo.setRoleId(mRoleId);
		roldInfo.setRoleLevel("88");
		roldInfo.setServerId("1000");
		roldInfo.setRoleName("大羊");
		roldInfo.setServerName("示例工作室");
		// Seconds since the epoch via integer division of milliseconds by 1000, turned into a
		// String by concatenating "", e.g. 1234567 ms gives "1234".
		roldInfo.setRoleUpLevelTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setCreateRoleTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setVip("0");
		roldInfo.setPartyName("冷血集中营");
		roldInfo.setBalance("0");
		return roldInfo;
	}

	/**
	 * 选择角色上传数据
	 */
	private RoleInfos getRoleInfo1() {
		RoleInfos roldInfo = new RoleInfos();
		roldInfo.setInfoType(1);
		roldInfo.setRoleId(mRoleId);
		roldInfo.setRoleLevel("88");
		roldInfo.setServerId("1000");
		roldInfo.setRoleName("大羊");
		roldInfo.setServerName("示例工作室");
		roldInfo.setRoleUpLevelTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setCreateRoleTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setVip("0");
		roldInfo.setPartyName("冷血集中营");
		roldInfo.setBalance("0");
		return roldInfo;
	}

	/**
	 * 角色上传数据（类型2）
	 */
	private RoleInfos getRoleInfo2() {
		RoleInfos roldInfo = new RoleInfos();
		roldInfo.setInfoType(2);
		roldInfo.setRoleId(mRoleId);
		roldInfo.setRoleLevel("88");
		roldInfo.setServerId("1000");
		roldInfo.setRoleName("大羊");
		roldInfo.setServerName("示例工作室");
		roldInfo.setRoleUpLevelTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setCreateRoleTime(System.currentTimeMillis() / 1000 + "");
		roldInfo.setVip("0");
		roldInfo.setPartyName("冷血集中营");
		roldInfo.setBalance("0");
		return roldInfo;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The SDK is told about the back press after the activity's own handling.
		LSManager.getInstace().onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passed with this activity so the SDK sees intents delivered to an already running
		// instance.
		LSManager.getInstace().onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LSManager.getInstace().onActivityResult(this, requestCode, resultCode,
				data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LSManager.getInstace().onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also reached on a normal finish; the exit callback calls sdkDestroy itself before
		// killing the process.
		LSManager.getInstace().sdkDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start, pause, stop, restart and resume are each forwarded with this activity after
		// super.
		LSManager.getInstace().onStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LSManager.getInstace().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LSManager.getInstace().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LSManager.getInstace().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LSManager.getInstace().onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key the SDK's exit flow starts and false is returned without calling
		// super.onKeyDown, so the default back handling there is skipped; the process ends only if
		// onExit later reports code 0.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LSManager.getInstace().sdkExit();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
