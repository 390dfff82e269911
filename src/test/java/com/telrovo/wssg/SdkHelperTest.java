package com.telrovo.wssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hoolai.open.fastaccess.channel.FastSdk;
import com.hoolai.open.fastaccess.channel.callback.PayProduct;

import java.io.File;
import java.net.InetAddress;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Each job of SdkHelper, called as the game's native code calls it, after wssg has started. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {
	private wssg activity;

	@Before
	public void start() {
		NativeSide.calls.clear();
		// setup() drives the activity through its start-up lifecycle, so onCreate has already run
		// FastSdk.init and set the OBB flag.
		activity = Robolectric.buildActivity(wssg.class).setup().get();
	}

	/** What the channel SDK stand-in was handed, its log lines joined. */
	private static String sdk() {
		// Lines are joined with a newline so a test can match the end of an entry; that is how the
		// community check tells the one-argument invokeSpecialFunction from the four-argument one.
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FastSdk")) {
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}

	private static String lastCall() {
		return NativeSide.calls.get(NativeSide.calls.size() - 1);
	}

	@Test
	public void startHandsTheSdkTheListenerAndSetsTheObbFlag() throws Exception {
		assertSame(activity, wssg.getContext());
		assertTrue(NativeSide.calls.get(0).startsWith("nativeInitSuccess["));
		assertFalse(SdkHelper.isCurVersionObbExist());

		ShadowEnvironment.addExternalDir("sdcard");
		new File(activity.getObbDir(), "main.1.com.telrovo.wssg.obb").createNewFile();
		// A second activity is started after the file exists, so its onCreate sets the flag anew;
		// the file name matches what onCreate builds for version code 1.
		Robolectric.buildActivity(wssg.class).setup();
		assertTrue(SdkHelper.isCurVersionObbExist());
	}

	@Test
	public void loginReportsTheSdksUserToNative() {
		SdkHelper.login();
		assertTrue(sdk().contains("login null"));
		assertTrue(lastCall(), lastCall().matches("nativeLoginResult\\[" + SdkHelper.LOGIN_SUCCESS + ", [-0-9a-f]{36}, [-0-9a-f]{36}, guest-\\w{8}, standin, , com.telrovo.wssg\\]"));
	}

	@Test
	public void logoutAndSwitchAccountReportLogout() {
		SdkHelper.logout();
		SdkHelper.switchAccount();
		// subList(1, 3) skips the init entry at index 0; switchAccount also ends in a logout
		// result.
		assertEquals("[nativeLogoutResult[], nativeLogoutResult[]]", NativeSide.calls.subList(1, 3).toString());
	}

	private static void pay(String order, String itemId) {
		SdkHelper.pay(order, "p1", "player", "cb", 30, 0, "url", "gems", 9, "gold", "ext", "6.99", itemId, "EUR");
	}

	@Test
	public void payUsesTheMatchingProduct() {
		// A non-matching product is added first, so the lookup has to pick by item id.
		FastSdk.addProduct(new PayProduct("other", "1", "JPY", "¥1"));
		FastSdk.addProduct(new PayProduct("gem30", "30", "USD", "$30"));
		pay("order1", "gem30");
		// With the matching product, amount is its price 30 and currency is its USD; count 300 is
		// the same without a product.
		assertTrue(sdk(), sdk().contains("pay itemId=gem30 itemName=gems amount=30 count=300 callbackInfo=ext "
				+ "{isSupportThirdPayment=true, payType=1, currency=USD}"));
	}

	@Test
	public void payWithoutProductCutsServerNameAndSendsServerIdAsCurrency() {
		pay("order2", "unknown");
		// With no product found, a toast reports that product information could not be fetched,
		// yet the payment still goes out: amount 6 is 6.99 without its fraction, and currency is
		// EUR, the last argument.
		assertEquals("获取商品信息失败", ShadowToast.getTextOfLatestToast());
		assertTrue(sdk(), sdk().contains("pay itemId=unknown itemName=gems amount=6 count=300 callbackInfo=ext "
				+ "{isSupportThirdPayment=true, payType=1, currency=EUR}"));
	}

	@Test
	public void emptyOrderIsAThirdPartyPay() {
		// An empty order id sends a fixed item 1 named item, amount 1, count 1, payType 2 and no
		// currency.
		pay("", "gem30");
		assertTrue(sdk(), sdk().contains("pay itemId=1 itemName=item amount=1 count=1 callbackInfo=ext "
				+ "{isSupportThirdPayment=true, payType=2}"));
	}

	@Test
	public void priceListMapsItemsToPriceTags() throws Exception {
		FastSdk.addProduct(new PayProduct("gem60", "60", "USD", "$60"));
		SdkHelper.getGoogleItemList();
		String call = lastCall();
		assertTrue(call, call.startsWith("nativeReciveGoogleItems["));
		// substring(24, length - 1) strips the 24 characters of nativeReciveGoogleItems[ and the
		// closing bracket, leaving a JSON object that maps each item id to its price tag.
		assertEquals("$60", new JSONObject(call.substring(24, call.length() - 1)).getString("gem60"));
	}

	@Test
	public void consumeItemNeedsFunction103Listed() {
		// consumeItem reaches the SDK only while code 103 is listed; the four-argument call logs
		// the token and the info.
		FastSdk.getSpecialFunctionCodes().remove("103");
		SdkHelper.consumeItem("tok", "info");
		assertFalse(sdk().contains("invokeSpecialFunction"));

		FastSdk.getSpecialFunctionCodes().put("103", "consume");
		SdkHelper.consumeItem("tok", "info");
		assertTrue(sdk().contains("invokeSpecialFunction 103 tok info"));
	}

	@Test
	public void communityPageOnlyOnItsChannel() {
		FastSdk.getSpecialFunctionCodes().put("7", "community");
		SdkHelper.goToCommunity("standin", 7);
		assertTrue(sdk(), sdk().contains("invokeSpecialFunction 7\n"));

		SdkHelper.goToCommunity("other", 7);
		assertEquals("非指定渠道，进入失败", ShadowToast.getTextOfLatestToast());
	}

	private static String roleData(int infoType) {
		SdkHelper.setRoleData(infoType, "r1", "hero", "12", "z3", "zone three", "t", "500", "clan", "c1", "role", "job",
				"1.2", "7", "af_buy", "ph", "cf");
		String log = sdk();
		// Only the text from the last setUserExtData line on is kept, so earlier calls in the same
		// test cannot match.
		return log.substring(log.lastIndexOf("setUserExtData"));
	}

	@Test
	public void roleDataReachesTheSdk() {
		String data = roleData(1);
		// SERVER_ID= followed by the map's comma separator checks that the server id is sent
		// empty.
		for (String entry : new String[] {"ACTION=1", "ROLE_ID=r1", "ROLE_NAME=hero", "ROLE_LEVEL=12", "ZONE_ID=z3",
				"ZONE_NAME=zone three", "SERVER_ID=,", "BALANCE=500", "VIP=1", "PARTY_NAME=clan", "APP_VERSION=1.2",
				"APP_RES_VERSION=7"}) {
			assertTrue(data, data.contains(entry));
		}
	}

	@Test
	public void roleDataActionFollowsInfoType() {
		// infoType 0 gives ACTION=3, 2 gives 2 and 1 gives 1 (as above); 5 and 6 send the event
		// name af_buy as ACTION, and only 5 adds PHYLUM and CLASSFIELD.
		assertTrue(roleData(0).contains("ACTION=3"));
		assertTrue(roleData(2).contains("ACTION=2"));
		String event = roleData(5);
		assertTrue(event, event.contains("ACTION=af_buy") && event.contains("PHYLUM=ph") && event.contains("CLASSFIELD=cf"));
		event = roleData(6);
		assertTrue(event, event.contains("ACTION=af_buy") && !event.contains("PHYLUM"));
	}

	@Test
	public void facebookShareOfALink() {
		SdkHelper.fbShare(1, "https://example.org/event");
		assertTrue(sdk(), sdk().contains("facebookShare LINK https://example.org/event"));
	}

	@Test
	public void facebookShareNeedsAPathButForTheBundledImage() {
		SdkHelper.fbShare(1, "");
		assertFalse(sdk().contains("facebookShare"));

		// Type 1 with an empty path shares nothing, while type 2 falls back to a picture written
		// into the files folder and shares it as an IMAGE.
		SdkHelper.fbShare(2, "");
		File picture = new File(activity.getFilesDir(), "gg_huodong_2.png");
		assertTrue(picture.length() > 0);
		assertTrue(sdk(), sdk().contains("facebookShare IMAGE " + picture.getAbsolutePath()));
	}

	@Test
	public void openUrlStartsAView() {
		SdkHelper.openUrl("https://example.org/");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.org/", started.getDataString());
	}

	@Test
	public void webviewOfTheGivenSizeLoadsTheUrl() {
		SdkHelper.openWebview(300, 200, "https://example.org/news");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the WebView as its first child, whose layout params
		// carry the requested 300 by 200.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://example.org/news", shadowOf(web).getLastLoadedUrl());
		assertEquals(300, web.getLayoutParams().width);
		assertEquals(200, web.getLayoutParams().height);
	}

	@Test
	public void exitFinishesTheActivity() {
		SdkHelper.exitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appFactsComeFromTheManifest() {
		// The values come from the test build's manifest; a meta-data key that is not there gives
		// null.
		assertEquals("1.0", SdkHelper.getGameVersion());
		assertEquals("com.telrovo.wssg", SdkHelper.getBuildID());
		assertEquals("wssg", SdkHelper.getAppName());
		assertEquals("cocos2dcpp", SdkHelper.getMetaDataWithKey("android.app.lib_name"));
		assertNull(SdkHelper.getMetaDataWithKey("absent"));
	}

	@Test
	public void udidIsTheDeviceIdElseAndroidId() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		// READ_PHONE_STATE is granted but no device id is set yet, so the Android id is used; once
		// the telephony shadow has a device id, that is preferred.
		assertEquals("android-id", SdkHelper.getUdid());

		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-id");
		assertEquals("device-id", SdkHelper.getUdid());
	}

	@Test
	public void deviceFacts() throws Exception {
		String ip = SdkHelper.getLocalIpAddress();
		assertTrue(ip, ip.isEmpty() || !InetAddress.getByName(ip).isLoopbackAddress());

		assertFalse(SdkHelper.isAndroidEmulator());
		// A fingerprint starting with generic is enough for isAndroidEmulator to answer true.
		ShadowBuild.setFingerprint("generic/sdk_phone/generic:15/test-keys");
		assertTrue(SdkHelper.isAndroidEmulator());

		// A sticky broadcast is what registerReceiver(null, ...) returns; level 21 of scale 50
		// gives 42.
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
		assertEquals(42, SdkHelper.getBatteryLevel());
	}

	private static int networkType(int type, String extraInfo) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		// extraInfo carries the name that tells CMNET from CMWAP on a mobile connection.
		shadowOf(info).setExtraInfo(extraInfo);
		ConnectivityManager cm = (ConnectivityManager) wssg.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
		return SdkHelper.getNetworkType();
	}

	@Test
	public void networkTypeByConnection() {
		assertEquals(SdkHelper.NETTYPE_WIFI, networkType(ConnectivityManager.TYPE_WIFI, null));
		assertEquals(SdkHelper.NETTYPE_CMNET, networkType(ConnectivityManager.TYPE_MOBILE, "CMNET"));
		// cmwap in lower case still gives NETTYPE_CMWAP; an empty extra, or no active network,
		// gives 0.
		assertEquals(SdkHelper.NETTYPE_CMWAP, networkType(ConnectivityManager.TYPE_MOBILE, "cmwap"));
		assertEquals(0, networkType(ConnectivityManager.TYPE_MOBILE, ""));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, SdkHelper.getNetworkType());
	}

	@Test
	public void safeAreaIsTheNotchUnlessOverridden() {
		assertEquals(0, SdkHelper.getSafeAreaLeft());
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
		// The cutout's safe insets are left 40 and top 30; idling the main looper lets the new
		// insets reach the decor view before they are read.
		state.setDisplayCutout(new DisplayCutout(Insets.of(40, 30, 0, 0), null, null, null, null));
		root.getInsetsController().onStateChanged(state);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, SdkHelper.getSafeAreaLeft());
		assertEquals(0, SdkHelper.getSafeAreaRight());

		// Setting safeAreaLeftAlways to 0 overrides the 40-pixel notch; it goes back to -1 in
		// finally because the static field outlives this test.
		SdkHelper.safeAreaLeftAlways = 0;
		try {
			assertEquals(0, SdkHelper.getSafeAreaLeft());
		} finally {
			SdkHelper.safeAreaLeftAlways = -1;
		}
	}

	@Test
	public void savedPictureIsAnnouncedToTheGallery() {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The file lands in getPhotoAlbumPath under the given name; a name containing a folder
		// gives null instead.
		File saved = SdkHelper.saveBitmap("shot.png", bitmap);
		assertEquals(new File(SdkHelper.getPhotoAlbumPath(), "shot.png"), saved);
		assertTrue(saved.length() > 0);
		assertNull(SdkHelper.saveBitmap("album/shot.png", bitmap));

		// noticeToSystem asks the media scanner to scan the saved file and toasts that it was
		// saved; for a missing file it only toasts a failure.
		SdkHelper.noticeToSystem("shot.png");
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
		assertEquals("保存成功：shot.png", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingPictureIsNotAnnounced() {
		SdkHelper.noticeToSystem("missing.png");
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void copiedTextIsOnTheClipboard() {
		SdkHelper.copyUrlToBoard("https://example.org/invite");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://example.org/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Registers a fake store activity for a VIEW intent on the URI, so the package manager reports
	 * a handler for it.
	 */
	private void resolves(String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}

	@Test
	public void ratingOpensTheStoreApp() {
		resolves("market://details?id=com.telrovo.wssg");
		SdkHelper.goToGooglePlayStore();
		assertEquals("market://details?id=com.telrovo.wssg", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void ratingFallsBackToTheWebPageThenToALog() {
		// With neither URI resolving, no activity is started; once the web page resolves, it is
		// opened instead.
		SdkHelper.goToGooglePlayStore();
		assertNull(shadowOf(activity).getNextStartedActivity());

		resolves("https://play.google.com/store/apps/details?id=com.telrovo.wssg");
		SdkHelper.goToGooglePlayStore();
		assertEquals("https://play.google.com/store/apps/details?id=com.telrovo.wssg",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void smallHelpers() {
		// String2Int gives 0 for text that is not a whole number and for null.
		assertEquals(42, SdkHelper.String2Int("42"));
		assertEquals(0, SdkHelper.String2Int("4x"));
		assertEquals(0, SdkHelper.String2Int(null));
		SdkHelper.uploadZoneId("u1", "z9");
		assertTrue(ShadowLog.getLogsForTag(SdkHelper.TAG).get(0).msg.contains("zoneId::::z9uidu1"));
		assertFalse(SdkHelper.isEnbaleShareGame());
	}
}
