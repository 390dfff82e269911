package com.telrovo.wssg;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchUtils {
	/**
	 * The depth of the display cutout in pixels: the left inset in landscape, the top inset
	 * otherwise; 0 without a cutout (none before Android 9) or before the window has insets.
	 */
	public static int getNotchHeight(Activity activity, boolean landscape) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return 0;
		}
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
		if (cutout == null) {
			return 0;
		}
		return landscape ? cutout.getSafeInsetLeft() : cutout.getSafeInsetTop();
	}
}
