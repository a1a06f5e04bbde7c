package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.welvovel.tabletplanet.apiJS.APIJSInterface;

/**
 * Web component: shows the node's page of the publication in a web view, with the JavaScript API.
 */
public class ContentView extends BaseCanvasView {

	protected ToggleWebView webView = null;
	protected APIJSInterface jsInterface = null;

	public ContentView(Context context) {
		super(context);
	}

	// The address shown: the node's file in the publication.
	protected String getAddress() {
		String file = node.getAttribute(StringDecoder2.getChars("", 22));
		if (file == null) {
			return null;
		}
		return StringDecoder2.getChars("", 6) + node.getTag() + file;
	}

	private final void startLoad() {
		if (webView != null || node == null) {
			return;
		}
		String address = getAddress();
		if (address == null) {
			return;
		}
		// The page scale of the publication, as PagerView scales its pages.
		float scale = AppConfig.getInstance().getScale(((HostActivity) getContext()).getToken());

		FeedEntry session = null;
		if (getContext() instanceof SessionSource) {
			session = ((SessionSource) getContext()).getSession();
		}
		jsInterface = new APIJSInterface(session);
		jsInterface.setScale(Math.round(scale * 100));

		webView = new ToggleWebView(getContext());
		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		webView.addJavascriptInterface(jsInterface, StringDecoder2.getChars("", 31));
		webView.setWebViewClient(new WebViewClient());
		webView.setZoom(scale);
		webView.setInitialScale(Math.round(scale * 100));
		addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.loadUrl(address);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startLoad();
	}

	@Override
	protected void onDetachedFromWindow() {
		refresh();
		super.onDetachedFromWindow();
	}

	// The page is shown: load the content if not done yet.
	@Override
	public void resetState() {
		startLoad();
	}

	// The web view takes touches only while its page is the active one.
	@Override
	public void setActive(boolean state) {
		if (webView != null) {
			webView.setTouchEnabled(state);
		}
	}

	// Pauses the page's scripts and media.
	@Override
	public void finish() {
		if (webView != null) {
			webView.onPause();
		}
	}

	// Resumes what finish paused.
	@Override
	public void stop() {
		if (webView != null) {
			webView.onResume();
		}
	}

	// Frees the web view.
	@Override
	public void refresh() {
		if (webView != null) {
			removeAllViews();
			webView.destroy();
			webView = null;
		}
		if (jsInterface != null) {
			jsInterface.clearState();
			jsInterface = null;
		}
	}

	// Only the file name, not the full path.
	@Override
	public String getSummary() {
		String address = getAddress();
		if (address == null) {
			return null;
		}
		return address.substring(address.lastIndexOf('/') + 1);
	}
}
