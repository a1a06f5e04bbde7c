/*
 * A panel as wide as the screen and as tall as a 44 dp bar plus a thin gradient strip. It waits
 * above its parent's top edge until slideIn moves it down, and slideOut moves it back up. setUrl
 * stores a URL and rebuilds the hosted WebView, which loads either a local file or a page under
 * AppConfig's base path and fades in as each page finishes. Links with one particular prefix
 * become AppConfig actions instead of page loads. dispatchDraw paints the bar and the gradient
 * behind the WebView, which is laid out over the bar area only.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.File;

public class WebPanelView extends ViewGroup {
    /**
     * Duration in milliseconds of both slide animations.
     */
    private int animDuration = 300;
    /**
     * When true, dispatchDraw outlines the panel's edges and both diagonals in green.
     */
    private boolean showGuides = false;
    private Paint guidePaint = new Paint();
    /**
     * One rectangle reused for both drawRect calls in dispatchDraw, so nothing is allocated per
     * frame.
     */
    private RectF bounds = new RectF();
    /**
     * Page to show, read by initWebView, so it has to be set before the WebView is built, which
     * setUrl does.
     */
    private String url = null;
    /**
     * Starts as 3 in dp. setupGradient overwrites it with the pixel value, for example 6 px at
     * density 2.0.
     */
    private int gradientHeight = 3;
    /**
     * Vertical shader for the strip just below the top bar, null until setupGradient builds it.
     */
    private LinearGradient gradient = null;
    private Paint gradientPaint = new Paint();

    /**
     * Null until setUrl gets a non-null URL, and null again after release.
     */
    private WebView webView = null;

    public WebPanelView(Context context) {
        super(context);

        // Must run before getTotalHeight below, which adds gradientHeight. At density 2.0 the
        // total is 88 + 6 = 94 px after the conversion, but would be 88 + 3 before it.
        setupGradient();
        // The cast requires the context to be a HostActivity. Any other context throws
        // ClassCastException here.
        Point screenSize = ((HostActivity) getContext()).getScreenSize();
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(screenSize.x, getTotalHeight());
        setLayoutParams(params);

        // Start hidden above the top edge; slideIn moves it into view
        ((FrameLayout.LayoutParams)getLayoutParams()).topMargin = -getTotalHeight();

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private final void setupGradient() {
        try {
            // Converts the dp value in place, so this must run only once.
            gradientHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gradientHeight, getResources().getDisplayMetrics());

            // The gradient begins where the top bar ends, so it fills the strip beneath the bar.
            int topOffset = getTopBarHeight();

            gradient = new LinearGradient(
                    0, topOffset, 0, topOffset + gradientHeight,
                    Color.parseColor(StringDecoder2.getChars("", 4)),
                    Color.parseColor(StringDecoder.subSequence(98, "")),
                    Shader.TileMode.CLAMP
            );
        } catch (StateException ignored) {}
    }

    /**
     * 44 dp in pixels, recomputed on every call, for example 88 px at density 2.0 or 132 px at
     * 3.0.
     */
    private final int getTopBarHeight() {
        try {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        } catch (StateException ignored) {}
        return 0;
    }

    /**
     * Discards any existing WebView and builds a new one, so each non-null setUrl starts a fresh
     * page load.
     */
    private final void ensureWebView() {
        try {
            release();
            initWebView(getContext());
        } catch (StateException ignored) {}
    }

    private final int getTotalHeight() {
        try {
            return getTopBarHeight() + gradientHeight;
        } catch (StateException ignored) {}
        return 0;
    }

    /**
     * Builds the WebView, adds it as the panel's child and starts loading url if one is set.
     */
    private final void initWebView(Context context) {
        webView = new WebView(context);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may be loaded, but scripts inside them may not read other file URLs.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setUseWideViewPort(true);
        // Pages are fetched fresh instead of from the HTTP cache, and the application cache is
        // off.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    view.setAlpha(0);
                } catch (StateException ignored) {}
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    view.animate().setDuration(500).alpha(1);
                } catch (StateException ignored) {}
            }

            // Returning true stops the WebView from navigating. URLs with the first prefix are
            // consumed here and mapped to an AppConfig action by their sub-prefix, and an
            // unrecognised one is only logged. Any other URL returns false and loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith(StringDecoder2.getChars("", 5))) {
                    if(url.startsWith(StringDecoder.subSequence(-24, ""))) {
                        AppConfig.getInstance().handleAction(StringDecoder.subSequence(5, ""), null);
                    } else if(url.startsWith(StringDecoder.subSequence(6, ""))) {
                        // Only this action also gets an argument: the URL with one fixed string
                        // removed.
                        AppConfig.getInstance().handleAction(StringDecoder2.getChars("", 2457), url.replace(StringDecoder.subSequence(54, ""), ""));
                    } else if(url.startsWith(StringDecoder2.getChars("", 6))) {
                        AppConfig.getInstance().handleAction(StringDecoder.subSequence(43, ""), null);
                    } else {
                        Logger.logDebug(this, StringDecoder.subSequence(387, "") + url);
                    }
                    return true;
                }
                return false;
            }
        });

        // Requests the full panel, but onLayout still places the WebView over the bar area only.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(webView, params);

        if(url != null) {
            // Turns the URL into a local path by replacing one fixed string and stripping the
            // string also tested at the top of shouldOverrideUrlLoading.
            String localFile = url.replace(StringDecoder2.getChars("", 2805), StringDecoder2.getChars("", 43))
                    .replace(StringDecoder2.getChars("", 5), "");

            if (webView != null) {
                // Prefer the local copy when it exists, otherwise load from the base path
                if (new File(localFile + StringDecoder2.getChars("", 36)).exists()) {
                    webView.loadUrl(StringDecoder2.getChars("", 6) + localFile + StringDecoder2.getChars("", 1173));
                } else {
                    // The fallback does not use url at all, so it always loads the same page under
                    // AppConfig's base path.
                    String baseUrl = AppConfig.getInstance().getBasePath() + StringDecoder.subSequence(295, "");
                    webView.loadUrl(StringDecoder2.getChars("", 44) + baseUrl + StringDecoder2.getChars("", -55));
                }
            }
        }
    }

    /**
     * Moves the panel up by its full height, undoing one slideIn. The move is relative, so slideIn
     * and slideOut must alternate or the panel drifts, and nothing animates when the activity has
     * no content FrameLayout.
     */
    public void slideOut() {
        FrameLayout contentView = (FrameLayout) ((HostActivity)getContext()).findViewById(android.R.id.content);

        if(contentView != null) {
            animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(animDuration).translationYBy(-getTotalHeight());
        }
    }

    /**
     * Order matters: the gradient strip and the bar rectangle are painted first, then super draws
     * the WebView on top of the bar area.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        guidePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        if(showGuides) {
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setStrokeWidth(2);
            guidePaint.setColor(Color.GREEN);

            canvas.drawLine(0, 1, getWidth(), 1, guidePaint);
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, guidePaint);

            canvas.drawLine(0, 0, getWidth(), getHeight(), guidePaint);
            canvas.drawLine(0, getHeight(), getWidth(), 0, guidePaint);
            canvas.drawLine(1, 0, 1, getHeight(), guidePaint);
            canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), guidePaint);
        }

        gradientPaint.setDither(true);
        gradientPaint.setShader(gradient);

        // Gradient strip, from the bar's bottom edge down to the panel's full height.
        bounds.set(0, getTopBarHeight(), getWidth(), getTotalHeight());
        guidePaint.setColor(Color.parseColor(StringDecoder.subSequence(35, "")));
        canvas.drawRect(bounds, gradientPaint);

        // Bar area, from the top edge down to 44 dp, filled with a solid colour behind the
        // WebView.
        bounds.set(0, 0, getWidth(), getTopBarHeight());

        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setColor(Color.parseColor(StringDecoder2.getChars("", 3)));
        canvas.drawRect(bounds, guidePaint);

        super.dispatchDraw(canvas);
    }

    /**
     * Places each WebView child over the bar area only, which leaves the gradient strip below it
     * uncovered. Children of other types are not laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            Point screenSize = ((HostActivity) getContext()).getScreenSize();

            int count = getChildCount();

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child != null) {
                    if (child instanceof WebView) {
                        child.layout(0, 0, screenSize.x, getTopBarHeight());
                    }
                }
            }
        } catch (StateException ignored) {}
    }

    /**
     * Sizes the panel to screen width by bar-plus-strip height whatever specs are passed in.
     * WebView children are measured with the screen width and the bar height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Point screenSize = ((HostActivity) getContext()).getScreenSize();
            setMeasuredDimension(screenSize.x, getTotalHeight());

            int count = getChildCount();

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child != null) {
                    if (child instanceof WebView) {
                        child.measure(screenSize.x, getTopBarHeight());
                    }
                }
            }
        } catch (StateException ignored) {}
    }

    /**
     * Removes and destroys the WebView. When none exists the call does nothing, so repeated calls
     * have no effect.
     */
    public void release() {
        if(webView != null) {
            removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * A null URL is stored but leaves the current WebView as it is, while a non-null one replaces
     * it.
     */
    public void setUrl(String url) {
        this.url = url;
        if(this.url != null) {
            ensureWebView();
        }
    }

    /**
     * Adds the panel to contentView only if it has no parent yet, then slides it down by its
     * height. From the -94 px top margin at density 2.0, this brings its top edge to 0.
     */
    public void slideIn(FrameLayout contentView) {
        if(contentView != null) {
            if (getParent() == null) {
                contentView.addView(this);
            }
        }

        animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(animDuration).translationYBy(getTotalHeight());
    }
}
