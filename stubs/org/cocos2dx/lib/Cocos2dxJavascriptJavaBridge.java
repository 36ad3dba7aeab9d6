package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here): it prints the
 * script text the game would evaluate.
 */
public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		System.out.println("evalString: " + script);
	}
}
