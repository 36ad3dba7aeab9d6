/*
 * Holds the platform and game identity: app id and key, platform id, user id and name, and
 * extension fields. It also holds current and new version data, and converts to and from a
 * JSONObject under the short name "platforminfo". buildJson writes twelve keys, while parseJson
 * reads all sixteen fields. versionCode, updateUri, gameNewVersionUrl and gameNewVersionInfo are
 * therefore filled by parsing or direct assignment but never written out.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台信息封装
 */
public class LSPlatform extends JsonParseInterface {

	/**
	 * CP 游戏ID
	 */
	public String appId;
	/**
	 * CP 游戏秘钥
	 */
	public String appKey;
	/**
	 * 平台ID
	 */
	public String platformId;
	/**
	 * 平台用户ID
	 */
	public String platformUserId;
	/**
	 * CP自定义扩展字段
	 */
	public String appExt;
	/**
	 * 平台登录用户名
	 */
	public String platformUsername;
	/**
	 * CP扩展字段2
	 */
	public String appExt2;
	/**
	 * 游戏名称
	 */
	public String appname;
	/**
	 * 平台自定义扩展字段
	 */
	public String ext;
	/**
	 * 平台自定义扩展字段2
	 */
	public String ext2;
	/**
	 * 游戏新版本号
	 */
	public String versionCode;
	/**
	 * 更新地址
	 */
	public String updateUri;
	/**
	 * 游戏当前版本号
	 */
	public String curGameVersionCode = "";
	
	/**
	 * 游戏当前版本名称
	 */
	public String curGameVersionName = "";
	
	/**
	 * 游戏更新地址
	 */
	public String gameNewVersionUrl = "";
	
	/**
	 * 游戏更新信息
	 */
	public String gameNewVersionInfo = "";

	@Override
	public JSONObject buildJson() {
		try {

			// A fresh object on each call, so a previously parsed json is replaced rather than
			// extended.
			json = new JSONObject();
			put("appId", appId);
			put("appKey", appKey);
			put("platformId", platformId);
			put("platformUserId", platformUserId);
			put("appExt", appExt);
			put("platformUsername", platformUsername);
			put("appExt2", appExt2);
			put("appname", appname);
			put("ext", ext);
			put("ext2", ext2);
			put("curGameVersionCode", curGameVersionCode);
			put("curGameVersionName", curGameVersionName);
			return json;
		} catch (JSONException e) {
			// On a JSONException the partly filled object is returned rather than null.
			e.printStackTrace();
			toString();
			System.out.println("json--->>>" + json.toString());
			return json;
		}
	}

	@Override
	public String getShortName() {
		return "platforminfo";
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null argument keeps every field, including the empty-string version defaults,
		// unchanged.
		if (json == null)
			return;
		// Stored first because getString reads from this instance's json by key alone.
		this.json = json;
		appId = getString("appId");
		appKey = getString("appKey");
		platformId = getString("platformId");
		platformUserId = getString("platformUserId");
		appExt = getString("appExt");
		platformUsername = getString("platformUsername");
		appExt2 = getString("appExt2");
		appname = getString("appname");
		ext = getString("ext");
		ext2 = getString("ext2");
		versionCode = getString("versionCode");
		updateUri = getString("updateUri");
		// The empty-string defaults of the four version fields are replaced by getString's result
		// for each key.
		curGameVersionCode = getString("curGameVersionCode");
		curGameVersionName = getString("curGameVersionName");
		gameNewVersionUrl = getString("gameNewVersionUrl");
		gameNewVersionInfo = getString("gameNewVersionInfo");
	}

	@Override
	public String toString() {
		return "QYPlatform [appId=" + appId + ", appKey=" + appKey
				+ ", platformId=" + platformId + ", platformUserId="
				+ platformUserId + ", appExt=" + appExt + ", appExt2="
				+ appExt2 + ", appname=" + appname + ", ext=" + ext + ", ext2="
				+ ext2 + ", curGameVersionCode=" + curGameVersionCode
				+ ", curGameVersionName=" + curGameVersionName
				+ ", gameNewVersionUrl=" + gameNewVersionUrl
				+ ", gameNewVersionInfo=" + gameNewVersionInfo + "]";
	}

}
