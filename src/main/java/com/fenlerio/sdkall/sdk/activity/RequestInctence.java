/*
 * Singleton holding the Application given to initApp. getInstance creates the instance on its
 * first call, and application stays null until initApp runs.
 */
package com.fenlerio.sdkall.sdk.activity;

import android.app.Application;

/**
 * 持有应用的 Application, 由 LSApplication 启动时传入
 */
public class RequestInctence {

	private static RequestInctence instance;
	private Application application;

	private RequestInctence() {
	}

	public static RequestInctence getInstance() {
		if (instance == null) {
			instance = new RequestInctence();
		}
		return instance;
	}

	public void initApp(Application application) {
		this.application = application;
	}
}
