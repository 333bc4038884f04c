/*
 * Runs a web payment: the static pay method creates an order number, saves it as "payOrder", sets
 * "payStart" and opens this activity with a URL-encoded POST body, which onCreate posts to the
 * gateway in a WebView. Links with app schemes are handed to other apps through ACTION_VIEW, and
 * the static isOpen flag stops later redirects to the same app being opened again. Whether the
 * payment went through is learned afterwards via PayWap.checkPayState.
 */
package com.prirara.app.reader02.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class PostActivity extends Activity {
	public WebView webView;
	public static boolean isOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_post);
		initWebView();
		// Starting this activity without the "postData" extra makes postData null and the post
		// below throws.
		String postData = getIntent().getStringExtra("postData");
		String url = "http://pay.chenghepay.cn/gateway/";
		// Static, so it is reset for each new payment page.
		isOpen = false;
		webView.postUrl(url, postData.getBytes());
	}

	/**
	 * Makes the order, keeps it as payOrder for PayWap.checkPayState, and opens the payment page
	 * with it. Only the server's payState answer tells that it was paid.
	 */
	public static void pay(Activity activity, String amount, String title, String extra, String notifyUrl) {
		String order = PayWap.getInstance().setRand(activity);
		AppConfig.getInstance().putString("payOrder", order);
		AppConfig.getInstance().putBoolean("payStart", true);
		String postData;
		try {
			// amount and order go in unencoded; the order holds only digits and the IMEI slice.
			postData = "amount=" + amount + "&orderNo=" + order + "&title=" + URLEncoder.encode(title, "utf-8")
					+ "&extra=" + URLEncoder.encode(extra, "utf-8") + "&notifyUrl=" + URLEncoder.encode(notifyUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not expected to run.
			throw new IllegalStateException(e);
		}
		activity.startActivity(new Intent(activity, PostActivity.class).putExtra("postData", postData));
	}

	/**
	 * 初始化WebView
	 */
	public void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// After one app link has been opened, further tenpay or weixin links are
					// swallowed; ordinary non-empty links load in the WebView, and empty links or
					// app-scheme links fall through to ACTION_VIEW.
					if (isOpen && (url.contains("wx.tenpay.com") || url.startsWith("weixin"))) {
						return true;
					} else if (url != null && !url.equals("") && !url.startsWith("weixin") && !url.startsWith("alipays")) {
						return super.shouldOverrideUrlLoading(webView, url);
					}
					// Set before startActivity, so it stays true even when no app can handle the
					// link and the toast below is shown.
					isOpen = true;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(PostActivity.this, "暂不支持该种支付方式，请换其他支付方式", Toast.LENGTH_LONG).show();
				}
				return true;
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView == null) {
			return;
		}
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
		return super.onKeyUp(keyCode, event);
	}

}
