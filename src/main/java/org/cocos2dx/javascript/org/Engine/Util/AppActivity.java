/*
 * Keeps the most recently created instance in a static field and hands itself and its saved state
 * to SdkUtil in onCreate. Every other override shown calls the framework's own handling first and
 * then the matching SdkUtil method, covering start, restart, resume, pause, stop, destroy, new
 * intents, activity results, permission results and back presses. A static method reads that
 * stored instance to list the files in the app's OBB folder as JSON.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's Activity: it hands itself to SdkUtil and forwards its lifecycle there.
 */
public class AppActivity extends Activity {

	private static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before SdkUtil starts, so the static getAPKExpansionFilesInfo can reach this
		// activity; a later onCreate replaces it.
		instance = this;
		SdkUtil.initAppInstance(this, savedInstanceState);
	}

	/**
	 * The APK expansion files in the app's OBB folder, as a JSON array of {"name","size"}; "[]"
	 * when there are none or shared storage is not available.
	 */
	public static String getAPKExpansionFilesInfo() {
		JSONArray files = new JSONArray();
		File obbDir = instance.getObbDir();
		// listFiles gives null for a folder it cannot read; the loop condition treats that the
		// same as no files.
		File[] obbs = obbDir == null ? null : obbDir.listFiles();
		try {
			for (int i = 0; obbs != null && i < obbs.length; i++) {
				// size is the file length in bytes, e.g. one file gives
				// [{"name":"a.obb","size":2048}].
				files.put(new JSONObject().put("name", obbs[i].getName()).put("size", obbs[i].length()));
			}
		} catch (JSONException e) {
			// Entries added before a failure are still returned.
			e.printStackTrace();
		}
		return files.toString();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkUtil.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkUtil.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkUtil.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkUtil.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkUtil.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkUtil.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkUtil.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkUtil.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SdkUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity by default, before SdkUtil is told.
		SdkUtil.onBackPressed();
	}
}
