/*
 * Plain holder for the login result. toString names all eleven fields, including sign and token,
 * so any log of it carries those values. statusCode is the only numeric field.
 */
package com.fenlerio.sdkall.entity;

/**
 * 登录结果, 即服务器登录验证回复中的 data
 */
public class CallbackInfo {

	public String desc;
	public String timestamp;
	public String sign;
	public int statusCode;
	public String user_id;
	public String platform_id;
	public String platformUsername;
	public String user_name;
	public String code;
	public String token;
	public String is_reg;

	@Override
	public String toString() {
		return "CallbackInfo [desc=" + desc + ", timestamp=" + timestamp
				+ ", sign=" + sign + ", statusCode=" + statusCode
				+ ", user_id=" + user_id + ", platform_id=" + platform_id
				+ ", platformUsername=" + platformUsername + ", user_name="
				+ user_name + ", code=" + code + ", token=" + token
				+ ", is_reg=" + is_reg + "]";
	}
}
