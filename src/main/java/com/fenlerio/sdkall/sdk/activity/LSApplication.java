package com.fenlerio.sdkall.sdk.activity;

import com.jalremex.gamesdk.JalreMexApplication;

/**
 * Application subclass that calls the RequestInctence singleton's initApp right after the parent's
 * setup.
 */
public class LSApplication extends JalreMexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		RequestInctence.getInstance().initApp(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
