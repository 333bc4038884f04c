/*
 * Sends a purchase to one of two payment helpers chosen by pay type, and later asks the server
 * whether the order saved under "payOrder" was paid, calling back into the activity on screen when
 * it was. AppConfig holds the shared state: PostActivity.pay writes "payOrder" and sets
 * "payStart", checkPayState reads both plus "paytype", and clears "payStart" once payment is
 * confirmed. The other methods build order numbers from part of the device IMEI and the current
 * time, and read the device's IPv4 address.
 */
package com.prirara.app.reader02.pay;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.avtivity.MainActivity;
import com.prirara.app.reader02.avtivity.VipJiaFenActivity;
import com.prirara.app.reader02.avtivity.VipListAppActivity;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.network.interfaces.OnStringResultListening;
import com.prirara.app.reader02.pay.payfubao.PayWapPFB;
import com.prirara.app.reader02.pay.zhifubao.ZhiFuPay;
import com.prirara.app.reader02.utils.SystemUtil;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.StringRequest;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PayWap {

	public static final String SECOND_APP_TIME = "SECOND_APP_TIME";
	public static final String SECOND_APP_NAME = "SECOND_APP_NAME";
	public static final String FIRST_APP_NAME = "FIRST_APP_NAME";
	public static final String FIRST_APP_TIME = "FIRST_APP_TIME";
	/**
	 * Pay type codes; in pay only PAY_VIP_TYPE picks a different helper, and checkPayState handles
	 * 4 and 5 the same way.
	 */
	public static final int PAY_VIP_TYPE = 1;
	public static final int PAY_FENSHEN_TYPE = 2;
	public static final int PAY_START_TYPE = 3;
	public static final int PAY_VIP_TYPE_FEN = 4;
	public static final int PAY_TIME_TYPE_FEN = 5;

	private static final String notify_url = HttpUrls.HOST_PAY_CALLBACK;//支付回调地址
	private static final String PAY_KEY = "YOUR_PAY_KEY";
	private static final String USER_ID = "YOUR_USER_ID";
	private static final String return_url = "http://www.baidu.com";
	/**
	 * Created on the first getInstance call and reused afterwards; getInstance takes no lock.
	 */
	private static PayWap pay;

	public static PayWap getInstance() {
		return pay == null ? (pay = new PayWap()) : pay;
	}

	/**
	 * A VIP purchase goes to PayWapPFB with all arguments unchanged; every other type goes to
	 * ZhiFuPay with the amount converted and the ids packed into extra.
	 */
	public void pay(Activity context, String title, String totalFee, String tradeNo, int payType) {
		if (payType == PAY_VIP_TYPE) {//会员
			PayWapPFB.getInstance().pay(context, title, totalFee, tradeNo, payType);
		} else {
			// extra is "userId;channel;tradeNo", so the receiving side can split it on semicolons.
			String extra = getUserId(context) + ";" + SystemUtil.getChannelName(context) + ";" + tradeNo;
			// totalFee is an integer count of hundredths, e.g. "1990" / 100f gives 19.9, sent as
			// "19.9", and "500" becomes "5.0"; text that is not an integer throws
			// NumberFormatException here.
			new ZhiFuPay(context).payV2("" + (Integer.parseInt(totalFee) / 100f), extra, title, title);

		}
		// Saved for every pay type, after the chosen helper's call returns.
		AppConfig.getInstance().putString("payIndex", tradeNo);
	}

	/**
	 * Sends params to the fixed gateway address through NetCommunicate; the string-result hook
	 * does nothing.
	 */
	public void updateInspTask(Activity context, String params) {
		String url = "http://pay.chenghepay.cn/gateway/";
		OnStringResultListening onStringResultListening = new OnStringResultListening() {
			@Override
			public void onResultStr(RequestQueue mQueue, StringRequest request) {
			}
		};
		Listener<String> listener = new Listener<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				result.toString();
				Map<String, String> bm = null;
				bm.containsKey("sign");
			}

			@Override
			public void onError(NetroidError error) {
				super.onError(error);
			}

			@Override
			public void onCancel() {
				super.onCancel();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onRetry() {
				super.onRetry();
			}

			@Override
			public void onUsedCache() {
				super.onUsedCache();
			}

			@Override
			public void onNetworking() {
				super.onNetworking();
			}

			@Override
			public void onProgressChange(long fileSize, long downloadedSize) {
				super.onProgressChange(fileSize, downloadedSize);
			}
		};
		NetCommunicate.executeNetHttpString(context, url, params, onStringResultListening, listener);
	}


	/**
	 * Characters 4 through 13 of the IMEI, so always ten characters; an IMEI shorter than 14
	 * characters throws StringIndexOutOfBoundsException.
	 */
	public String getUserId(Activity context) {
		return SystemUtil.getIMEI(context).substring(4, 14);
	}

	/**
	 * Builds an order number as a 14-digit timestamp, then the ten-character user id, then random
	 * digits padding that id part out to 14, giving 28 characters; orders made in the same second
	 * differ only by the four random digits.
	 */
	public String setRand(Activity context) {
		StringBuffer sb = new StringBuffer();
		Random rand = new Random();
		sb.append(getUserId(context));
		// With the ten-character id from getUserId this is always 4.
		int length = 14 - sb.length();
		for (int i = 0; i < length; i++) {
			int ran = rand.nextInt(10);
			sb.append("0123456789".substring(ran, ran + 1));
		}
		// A fixed locale keeps the timestamp in plain ASCII digits whatever the device language.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("zh", "CN"));
		return (df.format(new Date()) + "" + sb).toString();
	}

	/**
	 * Checks mobile data before Wi-Fi; returns "" when neither is connected, and null when mobile
	 * is connected but getLocalIpAddress finds no address.
	 */
	private String getIp(Activity context) {
		String ip = "";
		ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobNetInfo.isConnected()) {
			ip = getLocalIpAddress();
			System.out.println("本地ip-----" + ip);
		} else if (wifiNetInfo.isConnected()) {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			ip = intToIp(ipAddress);
			System.out.println("wifi_ip地址为------" + ip);
		}
		return ip;
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
	 * there is none or the interface list cannot be read.
	 */
	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("localip", ex.toString());
		}
		return null;
	}

	/**
	 * Reads the lowest byte as the first part: 0x0100A8C0 gives 192.168.0.1.
	 */
	public static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	/**
	 * Polls the server once per call; the caller must pass a MainActivity unless the stored pay
	 * type is 4 or 5.
	 */
	public void checkPayState(Activity activity) {
		Log.e("Test", "Test===checkPayState");
		// Without a started payment there is nothing to check, so no request is sent.
		if (!AppConfig.getInstance().getBoolean("payStart", false)) return;
		OnStringResultListening onStringResultListening = new OnStringResultListening() {
			@Override
			public void onResultStr(RequestQueue mQueue, StringRequest request) {
			}
		};
		Listener<String> listener = new Listener<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				Log.e("Test", "Test===return = " + result);
				// Only the exact reply "1" counts as paid; any other reply or an error leaves
				// "payStart" set, so a later call asks again.
				if (result != null && result.equals("1")) {
					Log.e("Test", "Test===start");
					// Cleared before the callback so later checks for the same order stop
					// querying.
					AppConfig.getInstance().putBoolean("payStart", false);
					int payType = AppConfig.getInstance().getInt("paytype", -1);
					// Types 4 and 5 can be paid from three screens, so the callback goes to
					// whichever of them is showing; other types assume MainActivity.
					if (payType == PayWap.PAY_TIME_TYPE_FEN || payType == PayWap.PAY_VIP_TYPE_FEN) {
						if (activity instanceof VipJiaFenActivity) {
							((VipJiaFenActivity) activity).payReturn();
						} else if (activity instanceof VipListAppActivity) {
							((VipListAppActivity) activity).payReturn();
						} else {
							((MainActivity) activity).payReturn();
						}
						return;
					}
					((MainActivity) activity).payReturn();

				}
			}

			@Override
			public void onError(NetroidError error) {
				super.onError(error);
			}

			@Override
			public void onCancel() {
				super.onCancel();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onRetry() {
				super.onRetry();
			}

			@Override
			public void onUsedCache() {
				super.onUsedCache();
			}

			@Override
			public void onNetworking() {
				super.onNetworking();
			}

			@Override
			public void onProgressChange(long fileSize, long downloadedSize) {
				super.onProgressChange(fileSize, downloadedSize);
			}
		};
		// An empty string is sent when no order was saved.
		String payOrder = AppConfig.getInstance().getString("payOrder", "");
		String params = HttpUrls.HOST_QUERY_PAYSTATE + "?payOrder=" + payOrder;
		// The order number travels in the URL query, so this overload takes no separate params.
		NetCommunicate.executeNetHttpString(activity, params, onStringResultListening, listener);
	}
}
