/*
 * Carries the Android Context and a debug flag for SDK setup; debug stays false until
 * setDebug(true), and the context is null until setCtx runs.
 */
package com.fenlerio.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
	private boolean debug = false;
	private Context mCtx;

	public Context getCtx() {
		return mCtx;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setCtx(Context ctx) {
		mCtx = ctx;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

}
