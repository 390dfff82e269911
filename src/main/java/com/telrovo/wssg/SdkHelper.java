/*
 * Static bridge that native game code calls to reach the Android activity (obtained with
 * wssg.getContext() and cast to wssg) and the FastSdk channel SDK, for login, payment, role
 * reporting, sharing, store lookups and device queries. Most SDK calls are posted to the UI thread
 * with runOnUiThread, and some results go back to native code through the native methods declared
 * here, such as nativeReciveGoogleItems. The class keeps static state that other code sets and
 * these getters read: the safe-area insets and the OBB flag. Every method that casts the context
 * needs the running context to be a wssg instance, or it throws ClassCastException.
 */
package com.telrovo.wssg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import com.hoolai.open.fastaccess.channel.FastSdk;
import com.hoolai.open.fastaccess.channel.PayCallback;
import com.hoolai.open.fastaccess.channel.PayParams;
import com.hoolai.open.fastaccess.channel.bi.SendBICallback;
import com.hoolai.open.fastaccess.channel.callback.FacebookShareCallback;
import com.hoolai.open.fastaccess.channel.callback.FacebookShareType;
import com.hoolai.open.fastaccess.channel.callback.PayProduct;
import com.hoolai.open.fastaccess.channel.callback.ProductCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper {
	/**
	 * Result codes. The switch-account pair runs the other way from the login pair: success is 2
	 * and failure is 3.
	 */
	public static final int LOGIN_FAILED = 0;
	public static final int LOGIN_SUCCESS = 1;
	public static final int SWITCH_ACCOUNT_FAILED = 3;
	public static final int SWITCH_ACCOUNT_SUCCESS = 2;
	private static String uid="";
	public static final String TAG = SdkHelper.class.getSimpleName();

	/**
	 * Safe-area values read by getSafeAreaLeft/getSafeAreaRight. safeAreaLeftAlways stays -1 until
	 * something sets an override, and safeAreaLeft holds the last measured notch value.
	 */
	public static int safeAreaRight = 0;
    public static int safeAreaLeft = 0;
    public static int safeAreaLeftAlways = -1;
    /**
     * Only read back through isCurVersionObbExist; it is set outside this class.
     */
    public static boolean isObbExist = false;
    /**
     * Worked out once, when the class loads: the external storage root when its state is "mounted"
     * (compared ignoring case), otherwise the fixed fallback path.
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase("mounted")
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private String serverName = "";
    private String serveId = "";
	/**
	 * Declared native, so their bodies come from the loaded native library and they can be called
	 * from Java to hand results back to the game.
	 */
	public native static void nativeInitSuccess(String clientid);
	public native static void nativeLoginResult(final int resultid,final String uid,final String token,final String userName,final String pf,final String pfKey,final String packageName);
	public native static void nativePayResult(final int resultid,final String itemId,final String packageName,final String listenerId);
	public native static void nativeLogoutResult();

	/**
	 * Delegates to the activity on the calling thread; unlike the SDK calls below, it does not
	 * post to the UI thread here.
	 */
	public static void openUrl(String url)
	{
		wssg context = (wssg)wssg.getContext();
		context.openUrl(url);
	}

	public static void openWebview(int width, int height, String url)
	{
		wssg context = (wssg)wssg.getContext();
		context.openWebview(width, height, url);
	}

	/**
	 * Posts FastSdk.login to the UI thread with a null second argument, so this method returns
	 * before login runs.
	 */
	public static void login(){ 
		final wssg context = (wssg)wssg.getContext();
		
		context.runOnUiThread(new Runnable() {
			public void run() {
				FastSdk.login(context, null);
				
			}
		});
		
	}
	
	public static void logout(){ 
		final wssg context = (wssg)wssg.getContext();
		
		context.runOnUiThread(new Runnable() {
			public void run() {
				FastSdk.logout(context, null);
			}
		});
		
	}
	/**
	 * Makes the same FastSdk.logout call as logout().
	 */
	public static void switchAccount(){
		final wssg context = (wssg)wssg.getContext();

		
		context.runOnUiThread(new Runnable() {
			public void run() {
				FastSdk.logout(context, null);
			}
		});
	}

    /**
     * Returns 0 when parsing fails: "12" gives 12, while "1.5", "3000000000" (past int range) and
     * null all throw NumberFormatException and give 0.
     */
    public static int String2Int(String str) {
        int data = 0;
        try {
            data = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * order must be non-null, since it is compared with equals. In the store path, serverName and
     * serverID are only used as the fallback amount and currency when the product is not found,
     * and money only feeds the count.
     */
    public static void pay(String order, String playerId, String playerName, String callBackStr, final int money, int payType, String payCallbackUrl, final String itemName, int level, String gameGold, final String extStr, final String serverName, final String itemId, final String serverID){

        //发起支付
		if (order.equals("")) {
            thirdPartPay(extStr);
        } else {
			final wssg context = (wssg)wssg.getContext();
			context.runOnUiThread(new Runnable() {
				public void run() {
					//从支付sdk中获取需要显示的商品列表信息
					List<String> itemIds = new LinkedList<String>();
					
					FastSdk.getProductInfo(itemIds, new ProductCallback() {
						@Override
						public void onProductInfo(List<PayProduct> products) {
							Log.i(TAG, "获取显示商品列表信息成功，信息：" + products.toString() + " itemId：" + itemId);
                            PayProduct payProduct = null;
							String pid = null;

                            // Takes the first product whose id equals itemId. Product ids must be
                            // non-null, or equals is called on null.
                            for (PayProduct product : products) {
								pid = product.getItemId();
								if (pid.equals(itemId)) {
								    payProduct = product;
								    break;
								}
						    }

							String amount = null;
							String currency = null;

							// Fallback when the lookup returned no matching product: the user sees
							// a toast, but the payment still goes ahead with values taken from the
							// arguments.
							if(payProduct == null) {
								context.showToast("获取商品信息失败");
								Log.i(TAG, "获取商品信息失败, itemId: " + itemId);
								// Truncates the parsed float, for example serverName "4.99" gives
								// amount "4". A non-numeric value throws NumberFormatException
								// here.
								amount = String.valueOf((int) Float.parseFloat(serverName));
								currency = serverID;
							} else {
								// getPrice() must hold an integer string, because it goes through
								// Integer.parseInt below.
								amount = payProduct.getPrice();
								currency = payProduct.getPriceLocal();
							}
							
							PayParams payParams = new PayParams();
				    		payParams.setItemId(itemId); 
							payParams.setItemName(itemName );
							// amount must be an integer string, or Integer.parseInt throws and the
							// pay call below is never reached.
							payParams.setAmount( Integer.parseInt(amount) );
							// Count is ten times money, for example money 6 gives count 60.
							payParams.setCount( money * 10 );
							payParams.setCallbackInfo( extStr );
							payParams.addExtendParam("isSupportThirdPayment", "true");
							// payType "1" marks this store-priced path, while thirdPartPay sends
							// "2".
							payParams.addExtendParam("payType", "1");
							payParams.addExtendParam("currency", currency);
					    	// Both callbacks are empty, so no payment outcome is passed to native
					    	// code from here.
					    	FastSdk.pay(context, payParams, new PayCallback() {
								@Override
								public void onFail(String arg0) {
								}

								@Override
								public void onSuccess(String arg0) {
								}
								
							});
						}
					
						@Override
						public void onFail(String arg0) {
							Log.i(TAG, "获取显示商品列表信息失败");
						}
					});
				}
			});
        }
    }

    /**
     * Pays with fixed item "1"/"item", amount 1 and count 1. Only extStr changes between calls, so
     * the data that tells payments apart rides in the callback info.
     */
    public static void thirdPartPay(final String extStr) {
        final wssg context = (wssg)wssg.getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayParams payParams = new PayParams();
                payParams.setItemId( "1" );
                payParams.setItemName( "item" );
                payParams.setAmount( 1 );
                payParams.setCount( 1 );
                payParams.setCallbackInfo( extStr );
                payParams.addExtendParam("isSupportThirdPayment", "true");
                payParams.addExtendParam("payType", "2");
                FastSdk.pay(context, payParams, new PayCallback() {
                    @Override
                    public void onFail(String arg0) {
                    }

                    @Override
                    public void onSuccess(String arg0) {
                    }

                });
            }
        });
    }
	
	/**
	 * run() fetches the context again instead of using the local, then calls doExit on the UI
	 * thread.
	 */
	public static void exitGame(){ 
		wssg context = (wssg)wssg.getContext();
		
		context.runOnUiThread(new Runnable() {
			public void run() {
				((wssg)wssg.getContext()).doExit();
			}
		});
	}
	/**
	 * Builds the ACTION value from infoType, fills a fixed set of keys from the arguments and
	 * posts them with FastSdk.setUserExtData on the UI thread. Arguments without a matching put
	 * below are not sent.
	 */
	public static void setRoleData(final int infoType, final String uid, final String actor, final String actorLevel, final String serverId,
			final String serverName, final String playerCreateTime, final String safeCode, final String playerClan, final String playerClanId,
			final String playerClanRole, final String playerClanJob, final String app_version, final String res_version,
			final String actionType, final String phylum, final String classfield) {
		final wssg context = (wssg)wssg.getContext();
		context.runOnUiThread(new Runnable() {
			public void run() {

				Map<String, String> userExtData = new HashMap<String, String>();

				// The default "2" covers infoType 2, 4 and any other value not handled by the
				// switch.
				String type = "2";
				switch (infoType) {
				case 0:
					type = "3";
					break;
				case 1:
					type = "1";
					break;
				case 3:
					type = "2";
					break;
				default:
					break;
				}
				// For 5 and 6 the switch result is ignored and actionType is sent as ACTION. Only
				// 5 also sends PHYLUM and CLASSFIELD.
				if (infoType == 5) {
					// AF事件上报
					userExtData.put("ACTION", actionType);
					userExtData.put("PHYLUM", phylum);
					userExtData.put("CLASSFIELD", classfield);
				}
                else if (infoType == 6) {
                    userExtData.put("ACTION", actionType);
					Log.i(TAG,"af事件: " + actionType);
                }
                else {
					userExtData.put("ACTION", type);
				}
				userExtData.put("ROLE_ID", uid);
				userExtData.put("ROLE_NAME", actor);
				userExtData.put("ROLE_LEVEL", actorLevel);
				// The game's server id and name go into the ZONE keys, while SERVER_ID and
				// SERVER_NAME are always sent empty.
				userExtData.put("ZONE_ID", serverId);
				userExtData.put("ZONE_NAME", serverName);
				userExtData.put("SERVER_ID", "");
				userExtData.put("SERVER_NAME", "");
				// safeCode is sent as BALANCE, and VIP is always "1".
				userExtData.put("BALANCE", safeCode);
				userExtData.put("VIP", "1");
				userExtData.put("PARTY_NAME", playerClan);
				userExtData.put("APP_VERSION", app_version);
				userExtData.put("APP_RES_VERSION",res_version);
				FastSdk.setUserExtData(wssg.getContext(), userExtData);
			}
		});
		
	}
	/**
	 * Only logs its arguments.
	 */
	public static void uploadZoneId(String uid,String zoneId){
		Log.e(TAG, "uploadZoneId"+ " = zoneId::::"+zoneId +"uid"+uid);
		
	}
	/**
	 * Returns the manifest versionName, or "" when the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getGameVersion() {
		String version = "";
		
		PackageManager packageManager = wssg.getContext().getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(wssg.getContext().getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "getGameVersion"+ " version = "+ version);
		return version;
	}
	
	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;
	/**
	 * Returns 0 when there is no active network, when a mobile network has null or empty extra
	 * info, or for a type that is neither mobile nor Wi-Fi. Wi-Fi gives 1. Mobile gives 3 when the
	 * extra info is "cmnet" in any case, and 2 otherwise.
	 */
	public static int getNetworkType() {
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) wssg.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (extraInfo == null || extraInfo.length() == 0) {
				return netType;
			}
			if (extraInfo.toLowerCase().equals("cmnet")) {
				netType = NETTYPE_CMNET;
			} else {
				netType = NETTYPE_CMWAP;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		}
		return netType;
	}
	
	/**
	 * Delegates to wssg.isAndroidEmulator and logs the result.
	 */
	public static final boolean isAndroidEmulator() {
		boolean bEmulator = wssg.isAndroidEmulator();
		Log.e("isAndroidEmulator", ": bEmulator = " + bEmulator);
		return bEmulator;
	}
	
	public static final int getBatteryLevel() {
		return ((wssg)wssg.getContext()).getBatteryLevel();
	}
	
	/**
	 * Always returns false.
	 */
	public static final boolean isEnbaleShareGame() {
		return false;
	}
	
	/**
	 * 保存图片到游戏可写目录
	 * @param picName  保存图片的名字
	 * @param bm       图片对象
	 */
	public static File saveBitmap(final String picName,Bitmap bm){
		// Writes the bitmap as PNG into the Cocos2d-x writable directory, replacing any file with
		// the same name. The quality of 100 has no effect, since PNG is lossless.
		Log.e(TAG, "保存图片");
		File f = new File(Cocos2dxHelper.getCocos2dxWritablePath()+"/", picName);
		if (f.exists()) {
			f.delete();
		}
		try (FileOutputStream out = new FileOutputStream(f)) {
			// compress reports failure by returning false, so it is turned into an IOException to
			// reach the cleanup branch.
			if (!bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("compress failed");
			}
			out.flush();
			Log.i(TAG, "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file is removed, so that it is not taken for a saved one.
			f.delete();
			return null;
		}
		// null is returned when writing failed.
		return f;
	}
	
	public static Bitmap pBitmap = null;

	public static final void getShareGame(final String uid, final String token,
			final int viewId, final String viewName,
			final String imageViewName, final String viewLabel,
			final String message) {
	}
	
	/**
	 * Uses the older android.text.ClipboardManager, hence the deprecation suppression. The copy
	 * and the toast both run on the UI thread.
	 */
	public static final void copyUrlToBoard(final String url) {
		((wssg)wssg.getContext()).runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation") 
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager) wssg.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(url);
				((wssg)wssg.getContext()).showToast("复制成功");
			}
		});
	}
	
	/**
	 * The same directory, with a trailing slash, that saveBitmap writes into, so names saved there
	 * can be passed to noticeToSystem.
	 */
	public static final String getPhotoAlbumPath() {
		// 拍照能保存的路径
		return Cocos2dxHelper.getCocos2dxWritablePath()+"/";

	}
	
	public static final void noticeToSystem(String filename) {
		Log.e("noticeToSystem", filename);
		// 拍照能保存的路径
		String path = getPhotoAlbumPath();
		File file = new File(path+filename);
        if(!file.exists()){
        	((wssg)wssg.getContext()).showToast("保存失败");
        	return;
        }
        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        
        Uri uri = Uri.fromFile(file);
        
        intent.setData(uri);
        wssg.getContext().sendBroadcast(intent);
        ((wssg)wssg.getContext()).showToast("保存成功："+filename);
	}
    
	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be IPv6 or
	 * link-local. It returns "" when none is found or a SocketException occurs.
	 */
	public static String getLocalIpAddress(){    
	  try{    
	    for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();){    
	      NetworkInterface intf = en.nextElement();    
	      for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();){    
	        InetAddress inetAddress = enumIpAddr.nextElement();    
	        if (!inetAddress.isLoopbackAddress()){ 
	        	return inetAddress.getHostAddress();    
	      } 
	    }    
	   }    
	  }catch (SocketException ex){    
	   Log.e("WifiPreference IpAddress", ex.toString());    
	  }
	  return "";    
	 } 
	/**
	 * Returns the package name.
	 */
	public static String getBuildID() {
		return wssg.getContext().getPackageName();
	}
	
	
	
	/**
	 * Runs only when the SDK lists a non-empty code under key "103". TextUtils.isEmpty also treats
	 * a missing (null) entry as empty. The result callback does nothing.
	 */
	public static void consumeItem(String token,String info) {
		  String code = FastSdk.getSpecialFunctionCodes().get("103");
		  if (!TextUtils.isEmpty(code)) {
		       FastSdk.invokeSpecialFunction(103, token, info, new SendBICallback() {
		                  @Override
		                  public void onResult(String result) {
		                 }
		              });
		  }
	}

	/**
	 * Prefers the telephony device id and falls back to ANDROID_ID only when getDeviceId returns
	 * null. If getDeviceId throws instead, for example SecurityException without phone-state
	 * permission, the catch returns "".
	 */
	public static String getUdid() {
		String udid="";
		try {
			// 1. getDeviceId
			TelephonyManager telephony = (TelephonyManager) wssg.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			if (telephony.getDeviceId() != null) {
				udid = telephony.getDeviceId();
			} else {
				// 2. android_id
				udid = Settings.Secure.getString(wssg.getContext().getApplicationContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return udid;
	}

    /**
     * A non-negative safeAreaLeftAlways overrides the measured value. Otherwise the notch is
     * measured on every call and the result is also stored in safeAreaLeft.
     */
    public static int getSafeAreaLeft() {
        int ret = 0;
        if (safeAreaLeftAlways >= 0) {
            ret = safeAreaLeftAlways;
        } else {
            ret = NotchUtils.getNotchHeight((wssg) wssg.getContext(), true);
            safeAreaLeft = ret;
        }
        return ret;
    }

    public static int getSafeAreaRight() {
        return safeAreaRight;
    }

    /**
     * Returns the isObbExist flag as it stands.
     */
    public static boolean isCurVersionObbExist() {
        if (isObbExist) {
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Returns the application meta-data string for key. A key that is missing or not a string
     * gives null, and "" is returned only when the package lookup throws.
     */
    public static String getMetaDataWithKey(String key) {
        String appMetaJson = "";
        try {
            ApplicationInfo appInfo = wssg.getContext().getPackageManager()
                    .getApplicationInfo(wssg.getContext().getPackageName(), PackageManager.GET_META_DATA);
            appMetaJson = appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appMetaJson;
    }

    /*
    functionId：渠道特殊功能的事件id
    */
    public static void goToCommunity(String channelS, int functionId) {
        // The channel must equal channelS exactly. The function id is looked up as a decimal
        // string, for example 7 becomes "7". A missing code does nothing without a message, while
        // a channel mismatch shows a toast.
        String localChannel = FastSdk.getChannelInfo().getChannel();
        if (localChannel.equals(channelS)) {
            boolean bCheck = FastSdk.getSpecialFunctionCodes().containsKey(""+functionId);
            if (bCheck){
                FastSdk.invokeSpecialFunction(functionId);
            }
        } else {
            ((wssg)wssg.getContext()).showToast("非指定渠道，进入失败");
        }
    }

    /*
    * shareType : 1: Link， 2: Image， 3: Video
    * sharePath：Link为URL，Video为视频地址，Image时使用内置图片
    * */
    public static void fbShare(int shareType, String sharePath) {
        // Empty paths end the call here except for type 2, which shares a bundled image. Type 0 or
        // any value outside 1 to 3 leaves type null, and that null is still passed to
        // facebookShare.
        if (sharePath.isEmpty() && shareType != 2) {
            return;
        }

        final wssg context = (wssg)wssg.getContext();

        FacebookShareType type = null;
        String path = sharePath;
        switch (shareType) {
            case 0:
                break;
            case 1:
                type = FacebookShareType.LINK;
                break;
            case 2:
                type = FacebookShareType.IMAGE;
                // 保存图片
                String picName = "gg_huodong_2.png";
                File f = new File(Cocos2dxHelper.getCocos2dxWritablePath()+"/", picName);
                if (!f.exists()) {
                    Resources resources = context.getResources();
                    int id = resources.getIdentifier("gg_huodong_2", "drawable", context.getPackageName());
                    Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
                    f = saveBitmap(picName, bitmap);
                    // Nothing is shared when the picture could not be saved.
                    if (f == null) {
                        return;
                    }
                }
                path = f.getAbsolutePath();
                break;
            case 3:
                type = FacebookShareType.VIDEO;
                break;
            default:
                break;
        }

        // Final copies so the anonymous Runnable can capture the chosen type and path.
        final FacebookShareType theType = type;
        final String theUrl = path;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FastSdk.facebookShare(theType, theUrl, new FacebookShareCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        Log.i(TAG, "onSuccess" + msg);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "onCancel");
                    }

                    @Override
                    public void onError(String msg) {
                        Log.i(TAG, "onError" + msg);
                    }
                });
            }
        });
    }

    public native static void nativeSdkShareCallback(String sdkType, String result);
    public native static void nativeResetNotch();
    public native static void nativeSetDriveDir(int planform);
    public native static void nativeVersionUpdate(String param);

    /**
     * Reads the label through labelRes. When the label is a literal string, labelRes is 0 and
     * getString throws, so the catch returns "".
     */
    public static String getAppName() {
        String appName = "";
        try {
            Context context = wssg.getContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public native static void nativeReciveGoogleItems(String param);
    /**
     * Sends native code a JSON object that maps each product id to its price tag, for example
     * products a and b give {"a":tagA,"b":tagB}. A repeated id keeps the last tag, and a failed
     * lookup sends "{}".
     */
    public static void getGoogleItemList() {
        final wssg context = (wssg)wssg.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                final JSONObject jsonList = new JSONObject();
                List<String> itemIds = new LinkedList<String>();

                FastSdk.getProductInfo(itemIds, new ProductCallback() {
                    @Override
                    public void onProductInfo(List<PayProduct> products) {
                        for (PayProduct product : products) {
                            String pid = product.getItemId();
                            String priceTag = product.getPriceTag();
                            try {
                                jsonList.put(pid, priceTag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.i(TAG, "获取显示商品列表信息成功，信息：" + jsonList.toString());
                        String param = jsonList.toString();
                        nativeReciveGoogleItems(param);
                    }

                    @Override
                    public void onFail(String arg0) {
                        Log.i(TAG, "获取显示商品列表信息失败");
                        nativeReciveGoogleItems("{}");
                    }
                });
            }
        });
    }

    public static void goToGooglePlayStore() {
        final wssg context = (wssg)wssg.getContext();

        try {
            Intent intentToGooglePlay = new Intent(Intent.ACTION_VIEW);
            intentToGooglePlay.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            intentToGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intentToGooglePlay.resolveActivity(context.getPackageManager()) != null) {
                // Google Play app is installed
                context.startActivity(intentToGooglePlay);
            } else {
                Intent intentToBrowser = new Intent(Intent.ACTION_VIEW);
                intentToBrowser.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                if ( intentToBrowser.resolveActivity(context.getPackageManager()) != null ) {
                    // web browser is installed
                    context.startActivity(intentToBrowser);
                } else {
                    Log.i(TAG, "Can not jump");
                }
            }
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "GoogleMarket Intent not found");
        }
    }
}
