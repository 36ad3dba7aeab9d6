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
 * 游戏调用的SDK对外接口
 */
public interface ISdkOpenInterface {

	String getChannelId();

	String getChannelName();

	String getGameAppId();

	void init(SdkInitInfo initInfo, SDKListener sdkListener);

	void login();

	void logout();

	void pay(LSPayInfo payInfo);

	void sdkRoleInfo(RoleInfos roleInfos);

	void sdkExit();

	void sdkDestroy();

	void sdkSwitchUser();

	void share(String info);

	void showUserCenter();

	void cs();

	void showElp();

	void hideElp();

	void setcurrentmCtx(Activity activity);

	void loadData(int whichSDK, Response response);

	void loadData2(int whichSDK, Response response);

	void loadEmptyData(int whichSDK, Response response);

	void loadEmptyData2(int whichSDK, Response response);

	void onCreate(Bundle savedInstanceState);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onBackPressed();

	void onNewIntent(Activity currentActivity, Intent intent);

	void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
