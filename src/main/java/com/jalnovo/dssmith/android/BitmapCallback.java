/*
 * Declares a single-method callback that receives a loaded Bitmap.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
