/*
 * The game-facing SDK type: every ISdkInterface call plus the channel's ID and name.
 */
package com.fenlerio.sdkall.interfaces;

/**
 * 游戏调用的SDK对外接口: 转发给渠道请求的全部调用, 加上渠道信息
 */
public interface ISdkOpenInterface extends ISdkInterface {

	String getChannelId();

	String getChannelName();
}
