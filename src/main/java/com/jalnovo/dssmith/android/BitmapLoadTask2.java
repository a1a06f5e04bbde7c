/*
 * Loads one bitmap from a file path on a background thread and hands it to a BitmapHolder on the
 * UI thread. The constructor marks the holder dirty. doInBackground runs loadBitmap, which decodes
 * into the holder's current bitmap when it has one, catches exceptions and returns null on
 * failure. onPostExecute passes the result to deliverBitmap, which stores it, clears the dirty
 * flag and refreshes the holder only for a non-null bitmap. The holder is held weakly; if it has
 * been collected, both loading and delivery are skipped.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapLoadTask2 extends AsyncTask {

    /**
     * Weak so a task that outlives its holder does not keep it alive; every use re-reads it and
     * checks for null.
     */
    private final WeakReference<BitmapHolder> targetRef;

    /**
     * Only stored and returned by this class; nothing here reads it to order or schedule work.
     */
    private int priority = 0;

    /**
     * When true, onCancelled writes a debug log line; it starts false.
     */
    private boolean logOnCancel = false;

    public BitmapLoadTask2(BitmapHolder target) {
        // Marked dirty before any work runs and cleared only in deliverBitmap, so it stays set if
        // the task is cancelled, because AsyncTask then calls onCancelled instead of
        // onPostExecute.
        target.setDirty(true);
        this.targetRef = new WeakReference<BitmapHolder>(target);
    }

    /**
     * Accepts exactly one path: zero or several arguments give null without touching the holder.
     */
    protected Bitmap loadBitmap(String... params) {
        if (params.length == 0) {
            return null;
        } else if (params.length > 1) {
            return null;
        }
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        BitmapHolder target = null;
        try {
            target = targetRef.get();
            if (target == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reusing the holder's bitmap as inBitmap lets the decoder write into existing memory
            // instead of allocating a new bitmap.
            if (target.getBitmap() != null) {
                options.inBitmap = target.getBitmap();
            }
            options.inPurgeable = true;
            // A 32 KB scratch buffer for the decoder's temporary reads.
            options.inTempStorage = new byte[32 * 1024];
            options.inDither = false;
            // With inScaled false and inSampleSize 1, the image is decoded at its stored pixel
            // size, with no density scaling or subsampling.
            options.inScaled = false;
            options.inSampleSize = 1;
            // Checked once the options are set, so a cancel that arrives before the file is opened
            // skips the file I/O.
            if (isCancelled()) {
                return null;
            }
            String filePath = params[0];
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            try {
                inputStream = new FileInputStream(file);
            } catch (Exception e) {
                return null;
            }
            // The stream is closed in the finally block whether decoding returns, throws
            // IOException, or throws something caught by the outer handler.
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
            } catch (IOException ioe) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The decoder returns null for data it cannot read; that is logged, and null is still
            // returned so the holder receives it.
            if (bitmap == null) {
                Logger.logDebug(this, StringDecoder2.getChars("", 44));
            }
            return bitmap;
        } catch (Exception e) {
            Logger.logDebug(this, StringDecoder.subSequence(114, ""));
            return null;
        }
    }

    public int getPriority() {
        return priority;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The cast needs execute to have been called with a String[]; with a different array
            // type the ClassCastException is not caught here.
            return loadBitmap(((String[]) params));
        } catch (PaletteException ae) {
            return null;
        }
    }

    /**
     * Runs on the UI thread via onPostExecute. setBitmapOrDetach receives the result even when it
     * is null, but refreshTarget is called only for a real bitmap.
     */
    protected void deliverBitmap(Bitmap bitmap) {
        BitmapHolder target = targetRef.get();
        if (target != null) {
            target.setBitmapOrDetach(bitmap);
            target.setDirty(false);
            if (bitmap != null) {
                target.refreshTarget();
            }
        }
    }

    @Override
    protected void onCancelled() {
        if (logOnCancel) {
            Logger.logDebug(this, StringDecoder.subSequence(163, ""));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // The result is whatever doInBackground returned: a Bitmap or null.
            deliverBitmap((Bitmap) result);
        } catch (PaletteException ae) {
        }
    }

    public void setPriority(int priority) {
        try {
            this.priority = priority;
        } catch (PaletteException ae) {
        }
    }
}
