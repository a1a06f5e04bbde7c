/*
 * Extends WebView so touch handling can be switched off. Touches reach WebView only while
 * touchEnabled is true and the context is a HostActivity; otherwise onTouchEvent reports them
 * unhandled. zoom is only stored and returned here.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ToggleWebView extends WebView {

    private boolean touchEnabled = true;
    private float zoom = 1;

    public float getZoom() {
        return zoom;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public ToggleWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Both conditions must hold; a WebView hosted by any other Context type ignores
            // touches even when enabled.
            if (getContext() instanceof HostActivity && touchEnabled) {
                return super.onTouchEvent(event);
            }
            return false;
        } catch (TouchRuntimeFailure es) {
        }
        return false;
    }

    public void setZoom(float zoom) {
        try {
            this.zoom = zoom;
        } catch (TouchRuntimeFailure es) {
        }
    }

    public void setTouchEnabled(boolean enabled) {
        try {
            touchEnabled = enabled;
        } catch (TouchRuntimeFailure es) {
        }
    }
}
