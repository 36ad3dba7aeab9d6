/*
 * Holds one process-wide Context. init stores it only on the first call, getInstance returns null
 * until then, and destory clears both the instance and the context so a later init can set a new
 * one.
 */
package com.fenlerio.sdkall.utils;

import android.content.Context;

public class ContextUtil {

	private static ContextUtil instance;
	
	private Context mCtx;
	
	private ContextUtil(Context ctx){
		mCtx = ctx;
	}
	
	public static ContextUtil getInstance(){
		return instance;
	}
	/**
	 * 初始化单例对象
	 */
	public static void init(Context ctx){
		if(instance == null){
			instance =  new ContextUtil(ctx);
		}
	}
	/**
	 * 释放对象
	 */
	public void destory(){
		instance = null;
		mCtx = null;
	}
	public Context getmCtx() {
		return mCtx;
	}
	public void setmCtx(Context mCtx) {
		this.mCtx = mCtx;
	}
	
	
	
}
