// Stand-in for the channel SDK, a sign-in, billing and share service that is not rebuilt here.
// Init succeeds at once; login signs in a local guest; every payment is answered unpaid; Facebook is not
// here, so a share fails. The catalogue and the special function codes hold only what a test adds.
// Every member logs what it was given.
package com.hoolai.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hoolai.open.fastaccess.channel.bi.SendBICallback;
import com.hoolai.open.fastaccess.channel.callback.FacebookShareCallback;
import com.hoolai.open.fastaccess.channel.callback.FacebookShareType;
import com.hoolai.open.fastaccess.channel.callback.PayProduct;
import com.hoolai.open.fastaccess.channel.callback.ProductCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FastSdk {
	private static final String TAG = "FastSdk";
	private static final ChannelInfo CHANNEL = new ChannelInfo("standin");
	private static final List<PayProduct> products = new ArrayList<PayProduct>();
	private static final Map<String, String> specialFunctionCodes = new HashMap<String, String>();
	private static ChannelListener listener;

	public static void init(Activity activity, ChannelListener channelListener) {
		Log.i(TAG, "init " + activity.getPackageName());
		listener = channelListener;
		listener.onInitSuccess(UUID.randomUUID().toString());
	}

	public static void login(Context context, Object extra) {
		Log.i(TAG, "login " + extra);
		String uid = UUID.randomUUID().toString();
		listener.onLoginSuccess(uid, UUID.randomUUID().toString(), "guest-" + uid.substring(0, 8), CHANNEL.getChannel(), "");
	}

	public static void logout(Context context, Object extra) {
		Log.i(TAG, "logout " + extra);
		listener.onLogout();
	}

	/** Adds a product to the catalogue: only a test calls it. */
	public static void addProduct(PayProduct product) {
		products.add(product);
	}

	/** An empty list of item ids asks for the whole catalogue. */
	public static void getProductInfo(List<String> itemIds, ProductCallback callback) {
		Log.i(TAG, "getProductInfo " + itemIds);
		List<PayProduct> found = new ArrayList<PayProduct>();
		for (PayProduct product : products) {
			if (itemIds.isEmpty() || itemIds.contains(product.getItemId())) {
				found.add(product);
			}
		}
		callback.onProductInfo(found);
	}

	public static void pay(Context context, PayParams params, PayCallback callback) {
		Log.i(TAG, "pay " + params);
		callback.onFail("unpaid");
	}

	public static void setUserExtData(Context context, Map<String, String> data) {
		Log.i(TAG, "setUserExtData " + data);
	}

	/** Code strings of the special functions that the channel offers; a test's own call adds them. */
	public static Map<String, String> getSpecialFunctionCodes() {
		return specialFunctionCodes;
	}

	public static void invokeSpecialFunction(int code) {
		Log.i(TAG, "invokeSpecialFunction " + code);
	}

	public static void invokeSpecialFunction(int code, String arg1, String arg2, SendBICallback callback) {
		Log.i(TAG, "invokeSpecialFunction " + code + " " + arg1 + " " + arg2);
	}

	public static ChannelInfo getChannelInfo() {
		return CHANNEL;
	}

	public static void facebookShare(FacebookShareType type, String path, FacebookShareCallback callback) {
		Log.i(TAG, "facebookShare " + type + " " + path);
		callback.onError("no Facebook here");
	}
}
