/*
 * Collects a snapshot of the Android device and the host app once, in the constructor, and
 * serializes it through buildJson under the short name "properties". The snapshot covers
 * identifiers from Utils helpers, build data, screen metrics, the package version, an IP string
 * from Utils, the network type, and an IMEI plus Wi-Fi MAC string. Because collection happens only
 * at construction, the fields reflect the state at that moment. The Context must provide window,
 * Wi-Fi and package services. buildJson writes fourteen keys, including the static sdkVersion and
 * sdkType. currentUUID is gathered but appears only in toString.
 */
package com.fenlerio.sdkall.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.fenlerio.sdkall.http.network.NetworkImpl;
import com.fenlerio.sdkall.interfaces.JsonParseInterface;
import com.fenlerio.sdkall.utils.SDKLog;
import com.fenlerio.sdkall.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备属性封装类
 */
public class DeviceProperties extends JsonParseInterface {

    /**
     * 版本
     */
    public static String sdkVersion = "1.1.0";
    /**
     * 机型
     */
    public String phoneModel;
    /**
     * 手机IMEI
     */
    public String imei;
    /**
     * 游戏版本
     */
    public String gameVersionName;
    /**
     * 游戏版本号
     */
    public String gameVersionNo;
    /**
     * 手机屏幕DPI
     */
    public int densityDpi;
    /**
     * 屏幕宽度
     */
    public int displayScreenWidth;
    /**
     * 屏幕高度
     */
    public int displayScreenHeight;
    /**
     * 网络信息
     */
    public String networkInfo;
    /**
     * 程序包名
     */
    public String packageName;
    /**
     * IMEI + WiFiMac
     */
    public String deviceParams;
    /**
     * 客户端类型
     */
    public static final String sdkType = "0";

    /**
     * 系统版本
     */
    public String sysVersion;
    /**
     * Android ID
     */
    public String currentUUID;
    /**
     * 手机IP地址
     */
    public String phoneMac = "";

    /**
     * Fills every instance field in order; the later steps read the context's resources, window
     * manager and package manager.
     */
    public DeviceProperties(Context context) {
        imei = Utils.getIMEI(context);
        currentUUID = Utils.getAndroidId(context);
        // The API level is stored as decimal text, for example "30". phoneModel takes
        // Build.MANUFACTURER.
        sysVersion = String.valueOf(Build.VERSION.SDK_INT);
        phoneModel = Build.MANUFACTURER;
        Log.d("QianYou", "SDK版本  -->" + sdkVersion);
        // 获取屏幕参数
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills displayMetrics with the default display's pixel size and density, which
        // the steps below read.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        densityDpi = displayMetrics.densityDpi;
        // 获取方向
        int orientation = context.getResources().getConfiguration().orientation;
        Log.d("QianYou", "orientation----->" + orientation);
        int orientation_portrait = Configuration.ORIENTATION_PORTRAIT;
        Log.d("QianYou", "orientation_portrait" + "----->"
                + orientation_portrait);
        // The shorter side is always stored as width and the longer as height, whatever the
        // rotation. For example, 2400x1080 in landscape is recorded as width 1080 and height 2400.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {// 横向
            displayScreenWidth = displayMetrics.heightPixels;
            displayScreenHeight = displayMetrics.widthPixels;
        } else {// 纵向
            displayScreenWidth = displayMetrics.widthPixels;
            displayScreenHeight = displayMetrics.heightPixels;
        }
        packageName = context.getPackageName();
        Log.d("QianYou", "应用程序包名-->" + packageName);
        PackageManager pkgManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // versionCode is turned into text. If the package lookup fails, both version fields
            // stay null and construction continues.
            packageInfo = pkgManager.getPackageInfo(context.getPackageName(), 0);
            gameVersionName = packageInfo.versionName;
            gameVersionNo = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Replaces the empty-string default with whatever Utils.getStringIPAdress returns.
        phoneMac = Utils.getStringIPAdress(context);
        networkInfo = NetworkImpl.getNetworkTypeName(context);
        // A null type name becomes "unknown", so networkInfo is never null after construction.
        if (networkInfo == null) {
            networkInfo = "unknown";
        }
        // Runs after imei is set, because getDeviceParams starts its string with that field.
        deviceParams = getDeviceParams(context);
        SDKLog.p("sdkVersion", sdkVersion);
        SDKLog.p("phoneModel", phoneModel);
        SDKLog.p("phoneMac", phoneMac);
        SDKLog.p("sysVersion", sysVersion);
        SDKLog.p("networkInfo", networkInfo);
    }

    /**
     * Appends imei first; a null imei adds the text "null", as StringBuilder does. The Wi-Fi MAC
     * is added only when the WifiManager, its connection info and the MAC are all non-null.
     * Otherwise the result is just the IMEI part.
     */
    private String getDeviceParams(Context context) {
        // IMEI+WiFiMac拼接
        StringBuilder sb = new StringBuilder();
        sb.append(imei);
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null == wm ? null : wm
                .getConnectionInfo();
        if (null != info) {
            String mac = info.getMacAddress();
            if (null != mac) {
                sb.append(mac);
            }
        }
        return sb.toString();
    }

    @Override
    public JSONObject buildJson() {
        try {
            // A fresh object on each call, filled by the inherited put helper. If any put throws a
            // JSONException, the catch returns null instead.
            json = new JSONObject();
            put("sdkVersion", sdkVersion);
            put("phoneModel", phoneModel);
            put("imei", imei);
            put("gameVersionName", gameVersionName);
            put("gameVersionNo", gameVersionNo);
            put("densityDpi", densityDpi);
            put("displayScreenWidth", displayScreenWidth);
            put("displayScreenHeight", displayScreenHeight);
            put("networkInfo", networkInfo);
            put("packageName", packageName);
            put("deviceParams", deviceParams);
            put("sdkType", sdkType);
            put("sysVersion", sysVersion);
            put("phoneMac", phoneMac);
            toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public String getShortName() {
        return "properties";
    }

    @Override
    public void parseJson(JSONObject json) {

    }

    @Override
    public String toString() {
        return "DeviceProperties [sdkVersion=" + sdkVersion + ", phoneModel="
                + phoneModel + ", imei=" + imei + ", gameVersionName "
                + gameVersionName + ", gameVersionNo=" + gameVersionNo
                + ", densityDpi=" + densityDpi + ", displayScreenWidth="
                + displayScreenWidth + ", displayScreenHeight="
                + displayScreenHeight + ", networkInfo=" + networkInfo
                + ", packageName=" + packageName + ", deviceParams="
                + deviceParams + ", currentUUID=" + currentUUID + ", currentDouId="
                + ", sdkType=" + sdkType + ", sysVersion=" + sysVersion
                + "phoneMac=" + phoneMac + "]";
    }

}
