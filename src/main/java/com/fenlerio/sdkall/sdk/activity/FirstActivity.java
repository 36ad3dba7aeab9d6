/*
 * Entry activity that shows a full-screen black view, handles runtime permissions when needed,
 * then launches the activity whose class name comes from the "ls_original" metadata and closes
 * itself. Below Android 6.0 it launches at once. Otherwise it checks the storage and phone-state
 * permissions, requests them if any are missing, and launches once the request result comes back,
 * whether or not they were granted.
 */
package com.fenlerio.sdkall.sdk.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.LinearLayout;

import com.fenlerio.sdkall.utils.Utils;

public class FirstActivity extends Activity {
	/**
	 * Passed with each permission request and matched again in onRequestPermissionsResult, so both
	 * places use this one constant.
	 */
	private final int REQUEST_CODE_PERMISSIONS = 2;
	/**
	 * The same array is checked, requested and evaluated in the result handler, so a permission
	 * added here is covered by all three steps.
	 */
	private final String[] PERMISSIONS = new String[]{
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.READ_PHONE_STATE"};

	/**
	 * 获取原始  Activity
	 */
	private ComponentName getOriginalActivity(){
		try {
			// The metadata value is taken as a class name inside this app's own package; any
			// Throwable from the lookup is caught and leads to a null return.
			String orignalActivityName = Utils.getNOXMeTaData(this, "ls_original");
			return new ComponentName(getPackageName(), orignalActivityName);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 启动原始activity
	 */
	private void goMain(){
		ComponentName orignalActivityCN = getOriginalActivity();
		// A null here means the metadata lookup failed, and the activity crashes instead of
		// staying on the black screen.
		if(orignalActivityCN==null) 
			throw new RuntimeException("original activity not found");
		
        Intent intent = new Intent();
        intent.setComponent(orignalActivityCN);
        intent.setAction(Intent.ACTION_MAIN);
		// MAIN action plus LAUNCHER category start the target the same way the home screen would.
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so pressing back from the launched
		// activity does not return here.
		finish();
	}

	/**
	 * 初始化权限
	 */
	public void initPermission(Context context){
		// Only the already-granted case launches right away; both denial cases issue a new request
		// and wait for onRequestPermissionsResult.
		PermissionUtils.checkMorePermissions(context, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
			@Override
			public void onHasPermission() {
				Log.d("PermissionUtils", "checkMorePermissions:onHasPermission");
				goMain();
			}

			@Override
			public void onUserHasAlreadyTurnedDown(String... permission) {
				Log.d("PermissionUtils", "checkMorePermissions:onUserHasAlreadyTurnedDown");
				//用户之前拒绝过
				PermissionUtils.requestMorePermissions(context, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
			}

			@Override
			public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
				Log.d("PermissionUtils", "checkMorePermissions:onUserHasAlreadyTurnedDownAndDontAsk");
				//用户之前拒绝过并选择不再询问
				PermissionUtils.requestMorePermissions(context, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Black full-screen layout shown while the permission check or dialog is pending.
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setBackgroundColor(Color.BLACK);
		layout.setLayoutParams(layoutParams);
		setContentView(layout);

		// Before API 23 permissions are granted at install time, so there is nothing to ask.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// 6.0以下 不需要动态注册
			Log.d("PermissionUtils", "Build.VERSION.SDK_INT < 23");
			goMain();
		} else {
			Log.d("PermissionUtils", "Build.VERSION.SDK_INT >= 23");
			initPermission(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Results with any other request code are ignored.
		switch (requestCode) {
			case REQUEST_CODE_PERMISSIONS:
				// All three outcomes call goMain, so denying the permissions never blocks the game
				// from starting.
				PermissionUtils.onRequestMorePermissionsResult(this, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
					@Override
					public void onHasPermission() {
						Log.d("PermissionUtils", "onRequestPermissions:onHasPermission");
						goMain();
					}

					@Override
					public void onUserHasAlreadyTurnedDown(String... permission) {
						Log.d("PermissionUtils", "onRequestPermissions:onUserHasAlreadyTurnedDown");
						//用户之前拒绝过
						goMain();
					}

					@Override
					public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
						Log.d("PermissionUtils", "onRequestPermissions:onUserHasAlreadyTurnedDownAndDontAsk");
						//用户之前拒绝过并选择不再询问
						goMain();
					}
				});
				break;
		}
	}
}
