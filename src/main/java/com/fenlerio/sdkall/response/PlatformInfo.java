/*
 * Plain data holder for game platform settings and update information, exposed both as public
 * fields and through matching getters and setters that read and write the same fields with no
 * checks; toString joins every field into one bracketed line. Fields without an initializer start
 * as null or 0, while the update fields start as 0 or the empty string.
 */
package com.fenlerio.sdkall.response;

/**
 *	游戏平台信息
 */
public class PlatformInfo {    
	/**
	 * Public and reachable directly as well as through the accessors below, so a direct write
	 * skips the setter and is seen by the getter and by toString.
	 */
	public String appid; 
	public String appkey;
	public String xxwanAppkey;
	/**
	 * An int left unset stays 0, the same as an explicit zero, so a reader cannot tell the two
	 * apart.
	 */
	public int refreshtime; 
	public int platformId;
	public String platformUserId;
	public String appExt;
	public String platformUsername;
	public String appExt2;
	public String luntanUrl;
	public String appname;
	public String ext;
	public String ext2;
	
	//游戏新版本信息
	public int isGameHasNewVersion=0;//0无新版本  1有新版本
	public int isGameNeedForceUpdate=0;//是否强制更新  0否 1是
	//当前版本
	public String curGameVersionCode ="";
	public String curGameVersionName ="";
	//新版本信息
	public String gameNewVersionUrl ="";
	public String gameNewVersionInfo ="";
	
	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getXxwanAppkey() {
		return xxwanAppkey;
	}

	public int getRefreshtime() {
		return refreshtime;
	}

	public int getPlatformId() {
		return platformId;
	}

	public String getPlatformUserId() {
		return platformUserId;
	}

	public String getAppExt() {
		return appExt;
	}

	public String getPlatformUsername() {
		return platformUsername;
	}

	public String getAppExt2() {
		return appExt2;
	}

	public String getLuntanUrl() {
		return luntanUrl;
	}

	public String getAppname() {
		return appname;
	}

	public String getExt() {
		return ext;
	}

	public String getExt2() {
		return ext2;
	}


	public int getIsGameHasNewVersion() {
		return isGameHasNewVersion;
	}

	public int getIsGameNeedForceUpdate() {
		return isGameNeedForceUpdate;
	}

	public String getCurGameVersionCode() {
		return curGameVersionCode;
	}

	public String getCurGameVersionName() {
		return curGameVersionName;
	}
	public String getGameNewVersionUrl() {
		return gameNewVersionUrl;
	}

	public String getGameNewVersionInfo() {
		return gameNewVersionInfo;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setXxwanAppkey(String xxwanAppkey) {
		this.xxwanAppkey = xxwanAppkey;
	}

	public void setRefreshtime(int refreshtime) {
		this.refreshtime = refreshtime;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public void setPlatformUserId(String platformUserId) {
		this.platformUserId = platformUserId;
	}

	public void setAppExt(String appExt) {
		this.appExt = appExt;
	}

	public void setPlatformUsername(String platformUsername) {
		this.platformUsername = platformUsername;
	}

	public void setAppExt2(String appExt2) {
		this.appExt2 = appExt2;
	}

	public void setLuntanUrl(String luntanUrl) {
		this.luntanUrl = luntanUrl;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	/**
	 * Stores whatever int it receives, so values other than 0 or 1 pass through unchanged.
	 */
	public void setIsGameHasNewVersion(int isGameHasNewVersion) {
		this.isGameHasNewVersion = isGameHasNewVersion;
	}

	public void setIsGameNeedForceUpdate(int isGameNeedForceUpdate) {
		this.isGameNeedForceUpdate = isGameNeedForceUpdate;
	}

	public void setCurGameVersionCode(String curGameVersionCode) {
		this.curGameVersionCode = curGameVersionCode;
	}

	public void setCurGameVersionName(String curGameVersionName) {
		this.curGameVersionName = curGameVersionName;
	}

	public void setGameNewVersionUrl(String gameNewVersionUrl) {
		this.gameNewVersionUrl = gameNewVersionUrl;
	}

	public void setGameNewVersionInfo(String gameNewVersionInfo) {
		this.gameNewVersionInfo = gameNewVersionInfo;
	}

	@Override
	public String toString() {
		// Plain string concatenation: a null String field prints as the text null, and the ints
		// print as decimal, for example platformId=3.
		return "PlatformInfo [appid=" + appid + ", appkey=" + appkey
				+ ", xxwanAppkey=" + xxwanAppkey + ", refreshtime="
				+ refreshtime + ", platformId=" + platformId
				+ ", platformUserId=" + platformUserId + ", appExt=" + appExt
				+ ", platformUsername=" + platformUsername + ", appExt2="
				+ appExt2 + ", luntanUrl=" + luntanUrl + ", appname=" + appname
				+ ", ext=" + ext + ", ext2=" + ext2
				+ ",  isGameHasNewVersion=" + isGameHasNewVersion
				+ ", isGameNeedForceUpdate=" + isGameNeedForceUpdate
				+ ", curGameVersionCode=" + curGameVersionCode
				+ ", curGameVersionName=" + curGameVersionName
				+ ", gameNewVersionUrl=" + gameNewVersionUrl
				+ ", gameNewVersionInfo=" + gameNewVersionInfo+ "]";
	}

	
	
}
