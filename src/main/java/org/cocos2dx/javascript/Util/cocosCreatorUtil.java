/*
 * Builds a JavaScript call naming the registered listener function, with the three result strings
 * as arguments, and evaluates it in the engine on the activity's UI thread.
 */
package org.cocos2dx.javascript.Util;

import android.util.Log;

import org.cocos2dx.javascript.org.Engine.Util.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Hands SDK results to the script: the registered listener is called in the engine as
 * listener("cmd","code","info").
 */
public class cocosCreatorUtil {

	private static cocosCreatorUtil instance;
	/**
	 * Name of the script function to call; null until resigterFunc, and results are dropped while
	 * it is null.
	 */
	private String listenFunc;

	public static cocosCreatorUtil getInstance() {
		if (instance == null) {
			instance = new cocosCreatorUtil();
		}
		return instance;
	}

	public void resigterFunc(String listenFunc) {
		this.listenFunc = listenFunc;
	}

	public void CmdResult(AppActivity activity, String cmd, String code, String info) {
		if (listenFunc == null) {
			Log.e("cocosCreatorUtil", "no listener registered, dropped " + cmd);
			return;
		}
		// JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes and
		// control characters, so any text stays a valid literal: listener f, cmd login, code 0 and
		// info a"b give f("login","0","a\"b");.
		final String script = listenFunc + "(" + JSONObject.quote(cmd) + "," + JSONObject.quote(code)
				+ "," + JSONObject.quote(info) + ");";
		// CmdResult may be called from any thread; the script string is built here and evaluated
		// later on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
