package com.fenlerio.sdkall.response;

/**
 * 游戏积分查询回复
 */
public class BanlanceRespose extends Response {
}
