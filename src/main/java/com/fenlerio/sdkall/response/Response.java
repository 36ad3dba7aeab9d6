/*
 * Base of the server replies: holds code and msg with getters and setters, and subclasses add a
 * typed data field.
 */
package com.fenlerio.sdkall.response;

/**
 * 服务器回复 {"code":..,"msg":..,"data":..}, code 1 为成功
 */
public class Response {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
