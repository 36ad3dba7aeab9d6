/*
 * Contract for a channel request, grouped in three parts. The first is the game-facing calls, such
 * as init, login, pay, exit and share. The second is the data-loading callbacks, keyed by a what
 * code and carrying a Response. The third is the Activity lifecycle and permission hooks that the
 * host activity forwards. init receives the SDKListener that later hands results to the game.
 */
package com.fenlerio.sdkall.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.response.Response;

/**
 * 渠道请求的接口,LSSdkManager 将游戏的调用转发到它的实现
 */
public interface ISdkInterface {

	String getGameAppId();

	/**
	 * Results of init and of the later calls reach the game through this listener, with code 0 for
	 * success.
	 */
	void init(SdkInitInfo sdkInitInfo, SDKListener listener);

	void login();

	void logout();

	void pay(LSPayInfo payInfo);

	void sdkRoleInfo(RoleInfos roleInfo);

	void sdkExit();

	void sdkDestroy();

	void sdkSwitchUser();

	void share(String info);

	void showUserCenter();

	void cs();

	void showElp();

	void hideElp();

	void setcurrentmCtx(Activity activity);

	void loadData(int what, Response response);

	void loadData2(int what, Response response);

	void loadEmptyData(int what, Response response);

	void loadEmptyData2(int what, Response response);

	void onCreate(Bundle savedInstanceState);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onBackPressed();

	void onNewIntent(Activity activity, Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * Takes the same arguments as Activity.onRequestPermissionsResult, so the host can forward
	 * them unchanged.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
