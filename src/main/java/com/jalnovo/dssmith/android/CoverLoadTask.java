/*
 * Downloads one image from the address passed to execute and decodes it off the main thread, then
 * hands the bitmap to a StatusCardView on the main thread. The card is held only through a weak
 * reference, so a pending task does not keep it alive. A card that has been collected is skipped
 * both before the download and after it.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Loads an issue's cover from its address and hands it to the card.
 */
public class CoverLoadTask extends AsyncTask<String, Integer, Bitmap> {

	private final WeakReference<StatusCardView> targetRef;

	public CoverLoadTask(StatusCardView target) {
		this.targetRef = new WeakReference<StatusCardView>(target);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Exactly one address is expected; any other count gives null, and the card is then marked
		// as failed.
		if (params.length != 1) {
			return null;
		}

		if (targetRef.get() == null || isCancelled()) {
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A 32 KB scratch buffer for decoding; inScaled false keeps the image at its own pixel
		// size.
		options.inTempStorage = new byte[32 * 1024];
		options.inDither = false;
		options.inScaled = false;

		InputStream input = null;
		try {
			input = new BufferedInputStream(new URL(params[0]).openStream());
			return BitmapFactory.decodeStream(input, null, options);
		} catch (Exception ex) {
			// Any failure, whether a bad address, a network error or a decode error, is logged and
			// gives null.
			Logger.logDebug(this, ex.getLocalizedMessage());
			return null;
		} finally {
			if (input != null) {
				try {
					// A failure while closing the stream is ignored; the decoded bitmap is still
					// returned.
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		StatusCardView target = targetRef.get();

		if (target == null) {
			return;
		}

		if (result != null) {
			target.setImage(result);
		} else {
			// no cover: mark the card and take its spinner away
			target.setLoadFailed(true);
			// Also reached when the stream could not be decoded, because decodeStream then returns
			// null.
			target.setImage(null);
		}
	}
}
