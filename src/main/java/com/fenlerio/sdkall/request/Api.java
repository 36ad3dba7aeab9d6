/*
 * Single shared client that sends every SDK request as a signed JSON POST. Each public method
 * joins SERVER_URL with one path constant, passes the caller's params through getEntitys, which
 * adds a sign field and serializes them, and hands the body, a response class and a type code to
 * HttpManager. The callback class decides how the reply is reported: JsonCallBack for init,
 * register, order, online and role calls, JsonCallBack2 for balance, token, in-app and cost calls.
 * SERVER_URL and ROLE_INFO are plain static strings that must be set before the matching calls
 * run.
 */
package com.fenlerio.sdkall.request;

import android.app.Activity;

import cn.shumaguo.net.HttpManager;
import cn.shumaguo.net.http.AjaxParams;

import com.fenlerio.sdkall.response.BanlanceRespose;
import com.fenlerio.sdkall.response.InitResponse;
import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.response.PayResponse;
import com.fenlerio.sdkall.response.RequestCostRespose;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.MD5Utils;
import com.fenlerio.sdkall.utils.Utils;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例 包装好URL路径和所需要的成员变量 提供调用接口
 */
public class Api {

	public static final String GET_SIGN_INFO = "a=getUserInfo&";
	public static final String INIT = "Sdk/Install/index";
	public static final String LOGIN = "Sdk/Poly/Login";
	public static final String REGISTER = "Sdk/Poly/Register";
	public static final String IS_USED = "Sdk/Payment/isInApp";
	public static final String ORDER_INFO = "Sdk/Poly/order";
	public static final String SVERVICE_PAY_HTML = "Sdk/Payment/pay"; // 服务器支付HTML
	/**
	 * Not final and has no initial value; submitRoleInfo appends it to SERVER_URL, so it must be
	 * assigned before that call.
	 */
	public static String ROLE_INFO; // 角色信息提交地址
	public static final String REQUEST_COST = "Sdk/Poly/notify"; // 获取道具数量的在线请求
	public static final String CHECK_BALANCE = "Sdk/Poly/balance"; // 查询游戏积分
	/**
	 * Paths are appended with no separator, so this value must end with '/' for, e.g., INIT to
	 * form base/Sdk/Install/index.
	 */
	public static String SERVER_URL;
	public static String ONLINE_INFO = "Sdk/Install/online"; // 在线上报

	String service = "";

	private static Api api;

	private HttpManager http;

	/**
	 * Holds the entity most recently built by getEntitys and is shared by all requests through the
	 * single instance.
	 */
	HttpEntity entity = null;

	private Api() {
		http = HttpManager.getInstance();
	}

	/**
	 * The first call builds the instance and later calls return the same one; HttpManager is
	 * fetched once at that point.
	 */
	public static Api create() {
		if (api == null)
			api = new Api();
		return api;
	}

	/**
	 * The signature is computed from the value Utils.getMeTaData returns for ls_appkey together
	 * with params before sign is added, then written into the caller's params, which this call
	 * therefore modifies. If either exception is thrown, the entity field keeps its earlier value
	 * and that is returned, which is null on the first call.
	 */
	private HttpEntity getEntitys(Activity activity, JSONObject params) {

		try {
			String sign_appkey = MD5Utils.getSignString(
					Utils.getMeTaData(activity, "ls_appkey"), params);
			params.put("sign", sign_appkey);
			entity = new StringEntity(params.toString(), "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return entity;

	}

	/**
	 * Signs params the same way as getEntitys and logs them, then returns the given AjaxParams
	 * unchanged, or a new empty one when null is passed.
	 */
	private AjaxParams getParams(Activity activity, AjaxParams parameter,
			JSONObject params) {
		if (parameter == null)
			parameter = new AjaxParams();

		try {
			String sign_appkey = MD5Utils.getSignString(
					Utils.getMeTaData(activity, "ls_appkey"), params);
			params.put("sign", sign_appkey);
			new StringEntity(params.toString(), "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LogUtil
				.log(" data:" + params.toString());

		LogUtil.log("test url=====>>>" + SERVER_URL);
		LogUtil.log("Api.params===>>>" + parameter.toString());

		return parameter;
	}

	// 验证游戏金额
	public void checkBanlance(Activity activity, JSONObject params,
			final int type) {
		String url = SERVER_URL + CHECK_BALANCE;
		// JsonCallBack2 reports both success and failure through the *2 handlers of LSSdkManager,
		// whichever response class is given.
		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack2(activity, BanlanceRespose.class, type));
	}

	// 验示用户TOKEN是否有效
	public void checkToken(Activity activity, final int type, JSONObject params) {
		// The token check posts to the LOGIN path and reads the reply as LoginResponse.
		String url = SERVER_URL + LOGIN;
		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack2(activity, LoginResponse.class, type));
	}

	// 获取服务器订单信息
	public void getOrderInfo(Activity activity, JSONObject params,
			final int type) {
		String url = SERVER_URL + ORDER_INFO;

		// With a class given, JsonCallBack sends a code-1 reply to loadData and any other reply to
		// loadEmptyData.
		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack(activity, PayResponse.class, type));
	}

	// 游戏初始化
	public void inti(Activity activity, final int type, JSONObject params) {
		String url = SERVER_URL + INIT;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack(activity, InitResponse.class, type));
	}

	// 查询游戏商品是否配置
	public void isInApp(Activity activity, JSONObject params, final int type) {
		String url = SERVER_URL + IS_USED;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack2(activity, Response.class, type));

	}

	// 注册
	public void register(Activity activity, final int type, JSONObject params) {
		String url = SERVER_URL + REGISTER;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack(activity, Response.class, type));
	}

	// 获取道具数量在线请求
	public void requestCost(Activity activity, JSONObject params,
			final int type) {
		String url = SERVER_URL + REQUEST_COST;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack2(activity, RequestCostRespose.class, type));
	}

	// 提交在线数据
	public void submitOnline(Activity activity, final int type,
			JSONObject params) {
		String url = SERVER_URL + ONLINE_INFO;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack(activity, Response.class, type));
	}

	// 提交角色信息
	public void submitRoleInfo(Activity activity, final int type,
			JSONObject params) {
		// ROLE_INFO supplies the path here instead of a constant.
		String url = SERVER_URL + ROLE_INFO;

		http.post(url, getEntitys(activity, params), "application/json",
				new JsonCallBack(activity, Response.class, type));
	}
}
