package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the address it is sent (Navigator.openWebView) in a web view that keeps its own links.
 */
public class WebViewActivity extends Activity {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);

		webView.loadUrl(getIntent().getStringExtra(CharDecoder.getChars("", 73)));
	}
}
