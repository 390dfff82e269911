// Stand-in for the cocos2d-x engine's Java side: the game's writable path is the running activity's files folder.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static String getCocos2dxWritablePath() {
		return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
	}
}
