package com.syrotro.gcloud.msdk.pelronix.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The built-in browser WebViewManager opens: shows the page named in the intent and runs the
 * script calls WebViewManager.callJS sends it.
 */
public class WebViewActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		String userAgent = getIntent().getStringExtra(WebViewManager.EXTRA_USER_AGENT);
		if (userAgent != null) {
			// The extra text is appended to the WebView's own agent string, so pages still see the
			// default agent plus this suffix.
			webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + userAgent);
		}
		setContentView(webView);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handle(intent);
	}

	/**
	 * Runs for the first intent and for each later one; either extra may be absent, and when both
	 * come the page load starts before the script.
	 */
	private void handle(Intent intent) {
		String url = intent.getStringExtra(WebViewManager.EXTRA_KEY_URL);
		if (url != null) {
			webView.loadUrl(url);
		}
		String js = intent.getStringExtra(WebViewManager.EXTRA_KEY_CALLJS_CONFIG);
		if (js != null) {
			webView.evaluateJavascript(js, null);
		}
	}
}
