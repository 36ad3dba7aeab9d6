/*
 * Singleton front the game calls. init must run first: it stores the activity that logout,
 * submitExtraData and onActivityResult later use, fills gameParams from manifest meta-data and the
 * device, and starts QuickSdkManager. onLoginResult keeps the uid from a login reply in userBean.
 * The lifecycle, login, pay and exit methods use the activity their caller passes, not the stored
 * one.
 */
package com.jalremex.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalremex.gamesdk.bean.GameParams;
import com.jalremex.gamesdk.bean.PayParams;
import com.jalremex.gamesdk.bean.ResponseBean;
import com.jalremex.gamesdk.bean.UserBean;
import com.jalremex.gamesdk.bean.UserExtraData;
import com.jalremex.gamesdk.util.CommonUtils;
import com.jalremex.gamesdk.util.SPUtils;

import java.util.UUID;

/**
 * The GG SDK's entry: each call is handed to QuickSdkManager, which drives the channel SDK and
 * the GG server.
 */
public class JalreMexSDK {

    /**
     * Sent to the server as gameParams.sdkVersion.
     */
    public static final String SDK_VERSION = "1.0.0";

    /**
     * Created on the first getInstance call.
     */
    private static JalreMexSDK instance;

    /**
     * Values sent with each server request; every field stays null until init fills it.
     */
    public GameParams gameParams = new GameParams();
    /**
     * Null until onLoginResult runs.
     */
    public UserBean userBean;
    public LogoutCallback onLogoutCallback;

    /**
     * Set by init; logout, submitExtraData and onActivityResult pass this activity on.
     */
    private Activity activity;

    public static JalreMexSDK getInstance() {
        if (instance == null) {
            instance = new JalreMexSDK();
        }
        return instance;
    }

    /**
     * Fills gameParams from the meta-data and the device, then sets up the channel SDK.
     */
    public void init(Activity activity) {
        this.activity = activity;
        // Missing meta-data gives "" rather than null, because CommonUtils.getMetaData returns ""
        // for it.
        gameParams.gameId = CommonUtils.getMetaData(activity, "GG_GAME_ID");
        gameParams.channelId = CommonUtils.getMetaData(activity, "GG_CHANNEL_ID");
        gameParams.key = CommonUtils.getMetaData(activity, "GG_APP_KEY");
        // channelName holds the package name.
        gameParams.channelName = activity.getPackageName();
        try {
            // If the package lookup fails, packageVersion stays null and init carries on.
            gameParams.packageVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        gameParams.deviceType = "android";
        // The ANDROID_ID string is what goes in deviceImei.
        gameParams.deviceImei = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = SPUtils.getInstance().getString("uuid");
        // An empty stored value counts as missing. A random UUID is made once and saved, so later
        // inits on the same install reuse it.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put("uuid", uuid);
        }
        gameParams.uuid = uuid;
        gameParams.sdkVersion = SDK_VERSION;

        // Notifiers are set up first, then the channel SDK is started, then its onCreate runs with
        // the same activity.
        QuickSdkManager.getInstance().initNotifiers();
        QuickSdkManager.getInstance().initSdk(activity);
        QuickSdkManager.getInstance().onCreate(activity);
    }

    public void setOnLogoutCallback(LogoutCallback onLogoutCallback) {
        this.onLogoutCallback = onLogoutCallback;
    }

    public void login(Activity activity, ApiCallback callback) {
        QuickSdkManager.getInstance().login(activity, callback);
    }

    /**
     * Keeps the user the login check returned.
     */
    public void onLoginResult(ResponseBean bean) {
        // Each call replaces any earlier user.
        userBean = new UserBean();
        // optString gives "" when the reply has no uid. bean.jsonObj must not be null, or this
        // line throws.
        userBean.uid = bean.jsonObj.optString("uid");
    }

    public void logout(LogoutCallback callback) {
        QuickSdkManager.getInstance().logout(activity, callback);
    }

    public void pay(Activity activity, PayParams params) {
        QuickSdkManager.getInstance().pay(activity, params);
    }

    public void sdkExit(Activity activity, SdkExitCallBack callBack) {
        QuickSdkManager.getInstance().exit(activity, callBack);
    }

    public void submitExtraData(UserExtraData data) {
        QuickSdkManager.getInstance().setGameRoleInfo(activity, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QuickSdkManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        // No activity is passed here, unlike onActivityResult.
        QuickSdkManager.getInstance().onNewIntent(intent);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart(Activity activity) {
        QuickSdkManager.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        QuickSdkManager.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        QuickSdkManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        QuickSdkManager.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        QuickSdkManager.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        QuickSdkManager.getInstance().onDestroy(activity);
    }
}
