package com.jalremex.gamesdk.bean;

/**
 * Game and device values sent with every GG server request, filled by JalreMexSDK.init.
 */
public class GameParams {
    public String gameId;
    public String channelId;
    public String channelName;
    public String packageVersion;
    public String key;
    public String deviceType;
    public String deviceImei;
    public String uuid;
    public String sdkVersion;
}
