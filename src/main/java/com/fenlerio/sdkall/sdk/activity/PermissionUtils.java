package com.fenlerio.sdkall.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个权限的检查与申请
 */
public class PermissionUtils {

	public interface PermissionCheckCallBack {
		/** 全部权限已授予 */
		void onHasPermission();

		/** 用户拒绝过, 还可以再次申请 */
		void onUserHasAlreadyTurnedDown(String... permission);

		/** 用户拒绝过并选择不再询问, 或第一次申请 */
		void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
	}

	private static String[] getDenied(Context context, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		return denied.toArray(new String[denied.size()]);
	}

	/**
	 * Sorts the current state: all granted, some turned down but still askable (the system would
	 * show a rationale), or none askable, which is also the state before the first request.
	 */
	public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
		String[] denied = getDenied(context, permissions);
		if (denied.length == 0) {
			callBack.onHasPermission();
		} else if (shouldShowRationale(context, denied)) {
			callBack.onUserHasAlreadyTurnedDown(denied);
		} else {
			callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
		}
	}

	public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
	}

	/**
	 * Sorts the answer to a request the same way as checkMorePermissions.
	 */
	public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
		checkMorePermissions(context, permissions, callBack);
	}

	private static boolean shouldShowRationale(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
				return true;
			}
		}
		return false;
	}
}
