/*
 * Shows a subscription page in a full-screen web view and lets that page drive the activity
 * through a JavaScript bridge. onCreate reads the subscription id and subscription data from the
 * intent extras, applies immersive and window flags, picks an orientation, and builds a frame
 * holding a configured web view. The page is loaded only when the window gains focus, through
 * loadSubscriptionPage, which attaches JsObject and loads the URL once. The page can then close
 * the activity, cancel the subscription (which records an event before finishing), or read back
 * the subscription string. onDestroy replaces the page and frees the view's memory.
 */
package com.welvovel.tpviewer.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.Logger;
import com.jalnovo.dssmith.android.NetworkFailure;
import com.jalnovo.dssmith.android.StringDecoder;
import com.jalnovo.dssmith.android.StringDecoder2;
import com.jalnovo.dssmith.android.UiResources;

/**
 * An activity that shows a store subscription page in a web view.
 */
public class RRTPStoreSubscriptionActivity extends Activity {
    /**
     * The web view showing the subscription page.
     */
    private WebView webView = null;

    /**
     * Encoded into the page URL and sent with the cancel event. It stays null when the intent has
     * no extras.
     */
    private String subscriptionId = null;

    /**
     * Returned unchanged to the page through JsObject.getSubscription.
     */
    private String subscription = null;

    private String origin = null;

    /**
     * Guards loadSubscriptionPage so the bridge is added and the URL loaded only once, even though
     * the window can gain focus many times.
     */
    private boolean jsBridgeAttached = false;

    /**
     * Attaches the JavaScript bridge and loads the subscription page, only the first time.
     */
    private final void loadSubscriptionPage() {
        try {
            String server = AppConfig.getInstance().getBaseUrl();
            // A null view skips loading and leaves jsBridgeAttached false, so a later focus gain
            // can try again.
            if (webView != null) {
                Logger.logDebug(this, StringDecoder2.getChars("", 89) + subscriptionId);
                if (!jsBridgeAttached) {
                    jsBridgeAttached = true;
                    // The interface is added before loadUrl because a WebView exposes a newly
                    // added interface only to pages loaded afterwards.
                    webView.addJavascriptInterface(
                            new JsObject(), StringDecoder2.getChars("", 361));
                    // The URL is built from a decoded prefix, the base URL from AppConfig, a
                    // decoded path, the URL-encoded subscription id and a decoded suffix. Encoding
                    // keeps characters such as & or / in the id from changing the URL's structure.
                    webView.loadUrl(
                            StringDecoder2.getChars("", 5) + server +
                                    StringDecoder2.getChars("", 81) + Uri.encode(subscriptionId) + StringDecoder2.getChars("", -71));
                }
            }
        } catch (NetworkFailure e) {
        }
    }

    private final void releaseWebView() {
        if (webView != null) {
            // Replaces the current page with a decoded URL and then frees the view's memory. The
            // webView field itself is not cleared.
            webView.loadUrl(StringDecoder.subSequence(3465, ""));
            webView.freeMemory();
        }
    }

    /**
     * Chooses sensor portrait, sensor landscape or unspecified from the display modes UiResources
     * supports. For example, a 5.0 screen with phonePortrait supported forces portrait even if
     * portrait is not listed. A 6.0 screen with only landscape supported gets sensor landscape.
     * With none of the three modes supported, the orientation is left unspecified.
     */
    private final void updateOrientation() {
        try {
            boolean forcePortrait;
            // Portrait is forced on small screens (under 5.5) when that mode is supported
            if ((UiResources.isInSupportedModes(AppConfig.DisplayMode.phonePortrait)
                    && AppConfig.getInstance().screenSize < 5.5)) {
                forcePortrait = true;
            } else {
                forcePortrait = false;
            }

            // Portrait wins over landscape when both modes are supported.
            if (UiResources.isInSupportedModes(AppConfig.DisplayMode.portrait) || forcePortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                if (UiResources.isInSupportedModes(AppConfig.DisplayMode.landscape)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        } catch (NetworkFailure e) {
        }
    }

    /**
     * Runs from onCreate right after the view is created and before any URL is loaded, so these
     * settings apply to the first page. JavaScript and DOM storage are enabled for the page and
     * its bridge, while caching is off so each load fetches the page again.
     */
    private final void configureWebView() {
        try {
            webView.setBackgroundColor(Color.BLACK);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAppCacheEnabled(false);

            // Set databases storage.
            String path = getApplicationContext().getDir(StringDecoder.subSequence(-20, ""), Context.MODE_PRIVATE).getPath();
            // The database directory is an app-private folder from the application context, which
            // getDir creates if it is missing.
            webView.getSettings().setDatabasePath(path);
        } catch (NetworkFailure e) {
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without extras, all three fields stay null.
        if (getIntent().getExtras() != null) {
            subscriptionId = getIntent().getExtras().getString(StringDecoder.subSequence(5, ""));
            subscription = getIntent().getExtras().getString(StringDecoder.subSequence(-89, ""));
            origin = getIntent().getExtras().getString(StringDecoder.subSequence(5, ""));
        }

        // The immersive flags are set here and set again on each focus gain in
        // onWindowFocusChanged, because the system can clear them when the bars are revealed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }

        super.onCreate(savedInstanceState);

        // Update for resized orientation settings.
        updateOrientation();

        // Window flags depend on the global setting and the platform version.
        if (UiResources.analyticsEnabled) {
            // When UiResources.analyticsEnabled is set, the system bars stay visible: from
            // Lollipop on they have drawn backgrounds, and on earlier versions the status bar is
            // translucent. Otherwise the window goes fully full-screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                );
            } else {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                );
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        FrameLayout rootFrame = new FrameLayout(this);
        rootFrame.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));

        // The view is created and configured before setContentView, so it exists by the time focus
        // arrives and loadSubscriptionPage runs.
        webView = new WebView(this);
        configureWebView();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        rootFrame.addView(webView, layoutParams);
        setContentView(rootFrame);
    }

    @Override
    public void onDestroy() {
        try {
            Logger.logDebug(this, StringDecoder2.getChars("", 68));

            // Release the resources.
            releaseWebView();

            super.onDestroy();
        } catch (NetworkFailure e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
            }

            // Loading happens here rather than in onCreate, and jsBridgeAttached stops later focus
            // gains from reloading.
            loadSubscriptionPage();
        }
    }

    /**
     * Records a tracking event carrying the subscription id, then finishes. closeActivity finishes
     * without recording the event.
     */
    public void cancelSubscription() {
        try {
            AppConfig.getInstance().trackEvent(StringDecoder2.getChars("", 6), subscriptionId);
            finish();
        } catch (NetworkFailure e) {
        }
    }

    /**
     * A bridge class to expose JavaScript methods.
     */
    class JsObject {
        /**
         * Exposed to the page as close(). It ends the activity without tracking.
         */
        @JavascriptInterface
        public void close() {
            try {
                closeActivity();
            } catch (NetworkFailure e) {
            }
        }

        /**
         * Despite its name, this calls cancelSubscription, which tracks the cancel event and then
         * calls the activity's own finish.
         */
        @JavascriptInterface
        public void finish() {
            try {
                cancelSubscription();
            } catch (NetworkFailure e) {
            }
        }

        /**
         * Gives the page the subscription string from the intent extras, or null when there were
         * none.
         */
        @JavascriptInterface
        public String getSubscription() {
            try {
                return subscription;
            } catch (NetworkFailure e) {
            }
            return null;
        }
    }
}
