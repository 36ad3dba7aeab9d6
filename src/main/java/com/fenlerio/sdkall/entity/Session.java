/*
 * Session data for a logged-in player that round-trips through org.json: buildJson writes each
 * field into a fresh object under its own name, and parseJson reads the same keys back. Both work
 * on the json field inherited from JsonParseInterface, through its put and get helpers. gmUid and
 * productId are written only when non-null. productId is read back as null when its key is missing
 * or null, while the int and double fields are read with a default of 0.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends JsonParseInterface {

	private static String CLASS_NAME = "Session";
	@Deprecated
	public String userId;
	public String platformUserId;
	public String userAccount;
	public String password;
	public double money;
	public String loginTime;
	public String sign;
	public String newPassword;
	public int accountType;
	public String nickName;
	public String sex;
	public String birthday;

	public String bindMobile;
	public String bindEmail;
	public String qq;
	/**
	 * 是否代售点
	 */
	public int isAgentPubeit;
	/**
	 * 是否开通快捷支付
	 */
	public int isfastPay;

	/**
	 * 免登陆支付
	 */
	public int noLoginPay;

	/**
	 * 是否绑定代售点
	 */
	public int isShowBind;

	public String tokenId;

	public String gmUid;
	/**
	 * Boxed so that null can stand for no product, which the int fields cannot tell apart from 0.
	 */
	public Integer productId;

	/**
	 * Replaces any json held from an earlier parseJson or buildJson with a new object, so the
	 * result reflects only the current field values.
	 */
	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			// userId is still written here and read in parseJson despite its @Deprecated mark.
			put("userId", userId);
			put("platformUserId", platformUserId);
			put("userAccount", userAccount);
			put("password", password);
			put("money", money);
			put("loginTime", loginTime);
			put("sign", sign);
			put("newPassword", newPassword);
			put("accountType", accountType);
			put("nickName", nickName);
			put("sex", sex);
			put("birthday", birthday);
			put("bindMobile", bindMobile);
			put("bindEmail", bindEmail);
			put("qq", qq);
			put("isAgentPubeit", isAgentPubeit);
			put("isfastPay", isfastPay);
			put("noLoginPay", noLoginPay);
			put("isShowBind", isShowBind);
			put("tokenId", tokenId);
			if (gmUid != null)
				put("gmUid", gmUid);
			if (productId != null)
				put("productId", productId.intValue());

			return json;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached only when a put throws JSONException, so callers get null rather than a partly
		// filled object.
		return null;

	}

	@Override
	public String getShortName() {
		return "session";
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null argument leaves every field and the stored json unchanged.
		if (json == null)
			return;
		// Stored before the reads below, since the get helpers are given only a key and a default.
		this.json = json;
		userId = getString("userId");
		platformUserId = getString("platformUserId");
		userAccount = getString("userAccount");
		password = getString("password");
		// Missing numeric keys take the default passed here, e.g. money becomes 0.0 and
		// accountType 0.
		money = getDouble("money", 0.0);
		loginTime = getString("loginTime");
		sign = getString("sign");
		newPassword = getString("newPassword");
		accountType = getInt("accountType", 0);
		nickName = getString("nickName");
		sex = getString("sex");
		birthday = getString("birthday");
		bindMobile = getString("bindMobile");
		bindEmail = getString("bindEmail");
		qq = getString("qq");
		isAgentPubeit = getInt("isAgentPubeit", 0);
		isfastPay = getInt("isfastPay", 0);
		noLoginPay = getInt("noLoginPay", 0);
		isShowBind = getInt("isShowBind", 0);
		tokenId = getString("tokenId");

		gmUid = getString("gmUid");
		// productId stays null when the payload has no such key, so buildJson leaves it out.
		productId = json.isNull("productId") ? null : getInt("productId", 0);
	}

	@Override
	public String toString() {
		// Lists every field except gmUid, with productId shown as null when absent.
		return "Session [userId=" + userId + ", userAccount=" + userAccount
				+ ", password=" + password + ", money=" + money
				+ ", loginTime=" + loginTime + ", sign=" + sign
				+ ", newPassword=" + newPassword + ", accountType="
				+ accountType + ", nickName=" + nickName + ", sex=" + sex
				+ ", birthday=" + birthday + ", bindMobile=" + bindMobile
				+ ", bindEmail=" + bindEmail + ", qq=" + qq + ", isAgentPubeit="
				+ isAgentPubeit + ", isfastPay=" + isfastPay
				+ ", noLoginPay=" + noLoginPay + ", isShowBind=" + isShowBind
				+ ", tokenId=" + tokenId + ", platformUserId=" + platformUserId
				+ ", productId=" + productId+ "]";
	}

}
