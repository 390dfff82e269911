/*
 * Replaces SdkHelper's native methods under Robolectric. Each shadow passes its name and arguments
 * to record, which prints the call and appends it to the static calls list as the name followed by
 * Arrays.toString of the arguments, such as nativeLogoutResult[]. SdkHelperTest clears that list
 * before each case and reads it to see what would reach native code.
 */
package com.telrovo.wssg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Stands for the game's native side: a shadow of SdkHelper's native methods that records and
 * prints each call with its arguments.
 */
@DoNotInstrument
@Implements(SdkHelper.class)
public class NativeSide {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String name, Object... args) {
		String call = name + Arrays.toString(args);
		System.out.println("native " + call);
		calls.add(call);
	}

	@Implementation
	protected static void nativeInitSuccess(String clientid) {
		record("nativeInitSuccess", clientid);
	}

	@Implementation
	protected static void nativeLoginResult(int resultid, String uid, String token, String userName, String pf, String pfKey, String packageName) {
		record("nativeLoginResult", resultid, uid, token, userName, pf, pfKey, packageName);
	}

	@Implementation
	protected static void nativeLogoutResult() {
		record("nativeLogoutResult");
	}

	@Implementation
	protected static void nativeReciveGoogleItems(String param) {
		record("nativeReciveGoogleItems", param);
	}
}
