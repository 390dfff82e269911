package com.telrovo.wssg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches wssg as Android does, then does the native game's part: signs in, reads the
 * version and the app name, and asks for the store price list. Run by `mvn -q test -Dtest=GameStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(wssg.class).setup();
		SdkHelper.login();
		System.out.println("version " + SdkHelper.getGameVersion());
		System.out.println("app name " + SdkHelper.getAppName());
		SdkHelper.getGoogleItemList();
	}
}
