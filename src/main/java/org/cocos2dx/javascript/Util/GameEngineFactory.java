package org.cocos2dx.javascript.Util;

/**
 * The engine bridge this build of the game uses: results of listeners registered here go back
 * through cocosCreatorUtil.
 */
public class GameEngineFactory {

	public static cocosCreatorUtil getInstance() {
		return cocosCreatorUtil.getInstance();
	}
}
