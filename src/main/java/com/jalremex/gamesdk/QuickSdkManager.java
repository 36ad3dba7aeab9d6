package com.jalremex.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalremex.gamesdk.bean.PayParams;
import com.jalremex.gamesdk.bean.ResponseBean;
import com.jalremex.gamesdk.bean.UserExtraData;
import com.jalremex.gamesdk.config.Api;
import com.jalremex.gamesdk.ui.activity.PayActivity;
import com.jalremex.gamesdk.ui.dialog.SdkExitDialog;
import com.jalremex.gamesdk.util.Arrays;
import com.jalremex.gamesdk.util.CommonUtils;
import com.jalremex.gamesdk.util.EncryptUtils;
import com.jalremex.gamesdk.util.OkHttpUtils;
import com.jalremex.gamesdk.util.ToastUtils;
import com.ixtsyvivo.Extend;
import com.ixtsyvivo.Payment;
import com.ixtsyvivo.Platform;
import com.ixtsyvivo.Sdk;
import com.ixtsyvivo.User;
import com.ixtsyvivo.entity.GameRoleInfo;
import com.ixtsyvivo.entity.OrderInfo;
import com.ixtsyvivo.entity.UserInfo;
import com.ixtsyvivo.notifier.ExitNotifier;
import com.ixtsyvivo.notifier.InitNotifier;
import com.ixtsyvivo.notifier.LoginNotifier;
import com.ixtsyvivo.notifier.LogoutNotifier;
import com.ixtsyvivo.notifier.PayNotifier;
import com.ixtsyvivo.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSdkManager {

    private String unionId = "";

    private ApiCallback loginCallback;
    private LogoutCallback logoutCallback;

    private volatile static QuickSdkManager instance;
    private SdkExitCallBack sdkExitCallBack;

    public static QuickSdkManager getInstance() {

        if (instance == null) {
            synchronized (QuickSdkManager.class) {
                if (instance == null) {
                    instance = new QuickSdkManager();
                }
            }
        }
        return instance;

    }


    /**
     * 初始化
     *
     * @param activity
     */
    public void initSdk(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String products_code = CommonUtils.getMetaData("GG_PRODUCT_CODE");
                String products_key = CommonUtils.getMetaData("GG_PRODUCT_KEY");
                products_code = products_code.replace("code=", "");
                products_key = products_key.replace("key=", "");
                Sdk.getInstance().init(activity, products_code, products_key);
            }
        });
    }

    /**
     * 登录
     *
     * @param loginCallback
     */
    public void login(Activity activity, final ApiCallback loginCallback) {

        this.loginCallback = loginCallback;

        User.getInstance().login(activity);

    }

    /**
     * 设置游戏角色信息
     *
     * @param activity
     * @param bean
     */
    public void setGameRoleInfo(Activity activity, UserExtraData bean) {
        GameRoleInfo data = new GameRoleInfo();
        data.setServerID(bean.serverId);
        data.setServerName(bean.serverName);
        data.setGameRoleID(bean.roleId);
        data.setGameRoleName(bean.roleName);
        data.setGameUserLevel(bean.roleLevel);
        data.setRoleCreateTime(bean.updateTime);
        data.setVipLevel("1");
        data.setPartyName("none");
        data.setGameBalance("none");
        data.setGameRoleGender("none");
        data.setGameRolePower("1");
        data.setPartyId("1");
        data.setPartyRoleId("1");
        data.setPartyRoleName("none");
        data.setProfession("none");
        data.setProfessionId("1");
        User.getInstance().setGameRoleInfo(activity, data, bean.isCreateRole);
    }

    /**
     * 支付
     *
     * @param bean
     */
    public void pay(final Activity activity, final PayParams bean) {

        Map<String, String> params = new HashMap<>();

        params.put("game_id", JalreMexSDK.getInstance().gameParams.gameId);
        params.put("channel_id", JalreMexSDK.getInstance().gameParams.channelId);
        params.put("uid", JalreMexSDK.getInstance().userBean.uid);
        params.put("package_name", JalreMexSDK.getInstance().gameParams.channelName);
        params.put("package_version", JalreMexSDK.getInstance().gameParams.packageVersion);
        params.put("server_id", bean.serverId);
        params.put("role_id", bean.roleId);
        params.put("role_name", bean.roleName);
        params.put("role_level", bean.roleLevel);
        params.put("cp_order_num", bean.cpOrderNum);
        params.put("total_fee", bean.totalFee);
        params.put("ext", bean.ext);
        params.put("version", "1.0");
        params.put("union_id", unionId);
        params.put("goodsid", TextUtils.isEmpty(bean.goodsId) ? bean.totalFee : bean.goodsId);
        params.put("goodsname", TextUtils.isEmpty(bean.goodsName) ? "" : bean.goodsName);
        params.put("time", CommonUtils.getCurrentTime());
        params.put("sign", EncryptUtils.encryptMD5ToString(JalreMexSDK.getInstance().gameParams.key + Arrays.sort(params)));
        OkHttpUtils.getInstance().post(Api.MAKEORDER, params, new NetCallback() {
            @Override
            public void onSuccess(final ResponseBean response) {

                if (EncryptUtils.encryptMD5ToString(JalreMexSDK.getInstance().gameParams.channelName).equalsIgnoreCase(response.jsonObj.optString("pt_order_num"))) {
                    Intent intent = new Intent();
                    intent.setClass(activity, PayActivity.class);
                    intent.putExtra("uid", JalreMexSDK.getInstance().userBean.uid);
                    intent.putExtra("game_id", JalreMexSDK.getInstance().gameParams.gameId);
                    intent.putExtra("package_name", JalreMexSDK.getInstance().gameParams.channelName);
                    intent.putExtra("package_version", JalreMexSDK.getInstance().gameParams.packageVersion);
                    intent.putExtra("server_id", bean.serverId);
                    intent.putExtra("role_id", bean.roleId);
                    intent.putExtra("role_name", bean.roleName);
                    intent.putExtra("role_level", bean.roleLevel);
                    intent.putExtra("cp_order_num", bean.cpOrderNum);
                    intent.putExtra("total_fee", bean.totalFee);
                    intent.putExtra("ext", bean.ext);
                    intent.putExtra("union_channel", JalreMexSDK.getInstance().gameParams.channelId);
                    activity.startActivity(intent);
                } else {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(response.jsonObj.optString("pt_order_num"));
                    float num = Integer.parseInt(bean.totalFee) / 100.0F;
                    orderInfo.setAmount(num);
                    orderInfo.setExtrasParams(bean.ext);
                    orderInfo.setGoodsID(response.jsonObj.optString("goodsId"));
                    orderInfo.setGoodsDesc(response.jsonObj.optString("productDesc"));
                    orderInfo.setGoodsName(response.jsonObj.optString("productName"));
                    orderInfo.setCount(1);
                    GameRoleInfo data = new GameRoleInfo();
                    data.setServerID(bean.serverId);
                    data.setServerName(bean.serverName);
                    data.setGameRoleID(bean.roleId);
                    data.setGameRoleName(bean.roleName);
                    data.setGameUserLevel(bean.roleLevel);
                    data.setRoleCreateTime(CommonUtils.getCurrentTime());
                    data.setVipLevel("1");
                    data.setPartyName("none");

                    Payment.getInstance().pay(activity, orderInfo, data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * 注销
     *
     * @param activity
     * @param logoutCallback
     */
    public void logout(Activity activity, LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
        User.getInstance().logout(activity);
    }


    public void exit(Activity activity, final SdkExitCallBack sdkExitCallBack) {

        this.sdkExitCallBack = sdkExitCallBack;
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            SdkExitDialog sdkExitDialog = new SdkExitDialog(activity);
            sdkExitDialog.setSDKExitCallBack(sdkExitCallBack);
            sdkExitDialog.show();
        }
    }

    /**
     * 初始化通知
     */
    public void initNotifiers() {

        Platform.getInstance()
                /**初始化回调**/
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                })
                /**登录回调**/
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Map<String, String> params = new HashMap<>();
                        params.put("game_id", JalreMexSDK.getInstance().gameParams.gameId);
                        params.put("app_uid", Extend.getInstance().getChannelType() + "#xt#" + userInfo.getUID());
                        params.put("app_token", userInfo.getToken());
                        params.put("device_type", JalreMexSDK.getInstance().gameParams.deviceType);
                        params.put("device_id", JalreMexSDK.getInstance().gameParams.deviceImei);
                        params.put("uuid", JalreMexSDK.getInstance().gameParams.uuid);
                        params.put("channel_id", JalreMexSDK.getInstance().gameParams.channelId);
                        params.put("package_name", JalreMexSDK.getInstance().gameParams.channelName);
                        params.put("package_version", JalreMexSDK.getInstance().gameParams.packageVersion);
                        params.put("sdk_version", JalreMexSDK.getInstance().gameParams.sdkVersion);
                        params.put("time", CommonUtils.getCurrentTime());
                        params.put("sign", EncryptUtils.encryptMD5ToString(JalreMexSDK.getInstance().gameParams.key + Arrays.sort(params)));
                        OkHttpUtils.getInstance().post(Api.CHECK_LOGIN, params, new NetCallback() {
                            @Override
                            public void onSuccess(ResponseBean bean) {
                                JalreMexSDK.getInstance().onLoginResult(bean);
                                try {
                                    JSONObject data = new JSONObject(bean.data);
                                    JSONObject obj = data.optJSONObject("data");
                                    unionId = obj.optString("union_id");
                                    obj.remove("app_uid");
                                    data.put("data", obj);
                                    loginCallback.onSuccess(data.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                })
                /**注销回调**/
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        if (logoutCallback == null) {
                            logoutCallback = JalreMexSDK.getInstance().onLogoutCallback;
                        }
                        logoutCallback.onLogout();
                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                })
                /**切换账号回调**/
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                })
                /**支付回调**/
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String SDKOrderID, String CPOrderID, String extrasParams) {

                    }

                    @Override
                    public void onCancel(String CPOrderID) {

                    }

                    @Override
                    public void onFailed(String CPOrderID, String message, String trace) {

                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // 这里处理退出逻辑
                        sdkExitCallBack.onSdkExit(1, "退出游戏");

                    }

                    @Override
                    public void onFailed(String message, String trace) {

                        sdkExitCallBack.onSdkExit(0, message);
                    }
                });
    }

    public void onCreate(Activity activity) {
        Sdk.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    public void onNewIntent(Intent newIntent) {
        Sdk.getInstance().onNewIntent(newIntent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
