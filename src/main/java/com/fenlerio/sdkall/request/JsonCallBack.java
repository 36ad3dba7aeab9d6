/*
 * Turns the reply of one HTTP request into a Response object and hands it, tagged with the
 * request's type code, to LSSdkManager. onSuccess trims the raw body to its outermost braces and
 * calls doForResult with SUCCESS; onFailure calls it with ERROR and the failure text. With a
 * response class, code-1 replies go to loadData and all others to loadEmptyData; without one the
 * *2 methods are used, and failures always go to loadEmptyData.
 */
package com.fenlerio.sdkall.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.shumaguo.net.http.AjaxCallBack;

import com.fenlerio.sdkall.frame.LSSdkManager;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;

/**
 * 联网成功，且没有错误，回调，解析成JSON进行处理，若有错误，通知用户
 */
@SuppressLint("HandlerLeak")
public class JsonCallBack<T> extends AjaxCallBack<T> {

	/**
	 * Values for the what argument of doForResult; any other value is handled like ERROR through
	 * the default branch.
	 */
	private final int SUCCESS = 1;
	private final int ERROR = -1;
	private Class<?> clazz;
	/**
	 * Used only as a null check: a callback built with no context reports nothing at all.
	 */
	private Activity activity;
	private String key;
	private int type;

	public JsonCallBack() {
	}

	/**
	 * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
	 * here.
	 */
	public JsonCallBack(Context context) {
		this.activity = (Activity) context;
	}

	public JsonCallBack(Context context, Class<?> clazz) {
		this.clazz = clazz;
		this.activity = (Activity) context;

	}

	/**
	 * Constructor used by Api; clazz must be Response or a subclass, because the parsed object is
	 * cast to Response.
	 */
	public JsonCallBack(Context context, Class<?> clazz, int type) {
		super();
		this.clazz = clazz;
		this.type = type;
		this.activity = (Activity) context;
	}

	/**
	 * 处理请求结果：SUCCESS时解析返回数据并回调，其它值按失败处理
	 * 
	 * @param what
	 * @param response
	 * @param failureMsg
	 */
	public void doForResult(int what, String response,
			final String failureMsg) {
		LogUtil.log("-------doForResult----1----msg:" + failureMsg);

		// Without an activity both success and failure are dropped before any dispatch.
		if (activity == null)
			return;

		switch (what) {

		case ERROR:
		default:
			LogUtil.log("-------doForResult----2----");
			// 请求失败时，code置为-1
			if (activity != null) {
				// A new Response carries the failure with code -1 and the failure text as
				// message, and is sent to loadEmptyData with this type.
				Response responses = new Response();
				if (responses.getCode() != 1) {
					responses.setCode(-1);
					responses.setMsg(failureMsg);
					LSSdkManager.getInstace().loadEmptyData(this.type,
							responses);
				}
			}
			break;
		case SUCCESS:
			LogUtil.log("-------doForResult----3----");

			if (clazz != null) {
				LogUtil.log("-------doForResult----4----" + response);
				// The reply is mapped onto the class given at construction. Code 1 goes to
				// loadData; any other code goes to loadEmptyData. A reply that cannot be parsed
				// goes to loadEmptyData with code -1.
				Response res = (Response) JsonUtil.read2Object(response, clazz);

				if (res != null && res.getCode() == 1) {
					LogUtil.log("-------doForResult----5----");
				}

				if (res == null) {
					res = new Response();
					res.setCode(-1);
				}
				if (res.getCode() != 1) {
					LSSdkManager.getInstace().loadEmptyData(this.type, res);

				} else {

					// Only exceptions thrown by loadData are caught; those from loadEmptyData
					// propagate out of onSuccess.
					try {
						LogUtil.log("========= 经过回调的地方 ==========");
						LSSdkManager.getInstace().loadData(this.type, res);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} else {
				// Callbacks built without a class parse into the base Response and report through
				// loadData2 and loadEmptyData2.
				LogUtil.log("-------doForResult----6----");
				Response res = (Response) JsonUtil.read2Object(response,
						Response.class);

				if (res != null && res.getCode() == 1) {
					LogUtil.log("-------doForResult----7----");
				}

				LogUtil.log("-------doForResult----8----");
				if (res == null) {
					res = new Response();
					res.setCode(-1);
				}
				if (res.getCode() != 1) {
					LSSdkManager.getInstace().loadEmptyData2(this.type, res);

				} else {

					try {
						LSSdkManager.getInstace().loadData2(this.type, res);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			break;
		}
	}

	/**
	 * Keeps the text from the first '{' to the last '}' inclusive, so ab{x}cd becomes {x}, then
	 * passes it to TextUtil.string2Json; a body without both braces is returned untouched.
	 */
	private String dealWithString(T t) {
		// 在最后拼写json的时候传来的是一个string 有多余的字符串
		String response = t.toString();
		if (response != null) {
			if (response.contains("{") && response.contains("}")) {
				response = response.substring(response.indexOf("{"),
						response.lastIndexOf("}") + 1);
				response = TextUtil.string2Json(response);
			}
		}
		return response;
	}

	/**
	 * @param strMsg
	 *            错误信息
	 */
	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		LogUtil.log("-------onFailure--------");
		doForResult(ERROR, null, strMsg);
	}

	@Override
	public void onSuccess(T t) {
		super.onSuccess(t);
		// onSuccess expects a non-null result, since t.toString() is called here before
		// doForResult runs.
		LogUtil.log("-------onSuccess--->t:" + t.toString());
		doForResult(SUCCESS, dealWithString(t), null);
	}

}
