package com.fenlerio.sdkall.entity;

/**
 * 提交给服务器验证的参数, args 为 JSON 文本
 */
public class Args {

	public String args;
}
