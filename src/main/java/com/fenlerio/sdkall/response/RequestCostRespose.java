package com.fenlerio.sdkall.response;

/**
 * 道具数量在线请求回复
 */
public class RequestCostRespose extends Response {
}
