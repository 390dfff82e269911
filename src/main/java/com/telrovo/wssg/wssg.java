/*
 * Runs the game's activity on top of the cocos2d-x one. onCreate hands FastSdk a listener that
 * passes the SDK's init, sign-in and sign-out results to SdkHelper's native methods. It then
 * records in SdkHelper.isObbExist whether the expansion file for the installed version is present.
 * The web view and toast methods post their work with runOnUiThread, so a caller on another thread
 * still has it done on the main thread.
 */
package com.telrovo.wssg;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.hoolai.open.fastaccess.channel.ChannelListener;
import com.hoolai.open.fastaccess.channel.FastSdk;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class wssg extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK's answers reach the game only through this listener.
		FastSdk.init(this, new ChannelListener() {
			@Override
			public void onInitSuccess(String clientId) {
				SdkHelper.nativeInitSuccess(clientId);
			}

			@Override
			public void onLoginSuccess(String uid, String token, String userName, String pf, String pfKey) {
				// The SDK supplies five values; the package name is appended so native code
				// receives it with the result.
				SdkHelper.nativeLoginResult(SdkHelper.LOGIN_SUCCESS, uid, token, userName, pf, pfKey, getPackageName());
			}

			@Override
			public void onLogout() {
				SdkHelper.nativeLogoutResult();
			}
		});
		try {
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			// For version code 1 of com.telrovo.wssg the file sought is
			// main.1.com.telrovo.wssg.obb in getObbDir(); if the package lookup throws, isObbExist
			// keeps its old value.
			SdkHelper.isObbExist = new File(getObbDir(), "main." + versionCode + "." + getPackageName() + ".obb").exists();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void openWebview(final int width, final int height, final String url) {
		runOnUiThread(new Runnable() {
			public void run() {
				WebView webView = new WebView(wssg.this);
				webView.loadUrl(url);
				// A dialog, so that back closes it.
				Dialog dialog = new Dialog(wssg.this);
				dialog.setContentView(webView, new ViewGroup.LayoutParams(width, height));
				dialog.show();
			}
		});
	}

	public void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(wssg.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void doExit() {
		finish();
	}

	public static boolean isAndroidEmulator() {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
				|| Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
				|| Build.PRODUCT.contains("sdk");
	}

	public int getBatteryLevel() {
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// The level is turned into a percentage with integer division: level 21 of scale 50 gives
		// 21*100/50 = 42, and a missing scale counts as 100.
		return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}
}
