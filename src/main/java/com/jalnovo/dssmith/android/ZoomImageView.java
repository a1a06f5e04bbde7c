/*
 * Shows the image named by its node's attribute, scaled to fill the view. A double tap zooms to a
 * fixed factor around the tapped point or returns to the whole image, and a drag pans only while
 * zoomed. The bitmap is loaded by a BitmapLoadTask that reports back through onBitmapLoaded.
 * Loading starts on attach or on resetState, and refresh, also run on detach, cancels the load and
 * recycles the bitmap.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Image component that zooms in on a double tap where it is tapped and pans with a drag while zoomed.
 */
public class ZoomImageView extends BaseCanvasView implements BitmapCallback {

	private static final float ZOOM = 2f;

	private Bitmap bitmap = null;
	private BitmapLoadTask loadTask = null;
	private RectF bounds = new RectF();
	private float zoom = 1f;
	private float panX = 0f;
	private float panY = 0f;
	private final GestureDetector detector;

	public ZoomImageView(Context context) {
		super(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent event) {
				// Claiming the down event keeps the detector receiving the rest of the gesture, so
				// taps and scrolls can be recognised.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent event) {
				if (zoom > 1f) {
					reset();
				} else {
					zoom = ZOOM;
					// The pan keeps the tapped point fixed on screen: tapping x=100 at zoom 2
					// gives panX = 100 * (1 - 2) = -100, and 100 * 2 - 100 = 100.
					panTo(event.getX() * (1f - zoom), event.getY() * (1f - zoom));
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
				if (zoom <= 1f) {
					// An unzoomed image has nowhere to pan, so the move is left unhandled.
					return false;
				}
				panTo(panX - distanceX, panY - distanceY);
				return true;
			}
		});
	}

	// Moves the zoomed image, keeping the view covered.
	private final void panTo(float x, float y) {
		// The pan is clamped between size * (1 - zoom) and 0 so the scaled image always covers the
		// view: a 400 px wide view at zoom 2 draws 800 px, allowing panX from -400 to 0.
		panX = Math.min(0f, Math.max(getWidth() * (1f - zoom), x));
		panY = Math.min(0f, Math.max(getHeight() * (1f - zoom), y));
		invalidate();
	}

	private final void startLoad() {
		// Starts at most one load, and none once a bitmap is held or while there is no node.
		if (loadTask != null || bitmap != null || node == null) {
			return;
		}
		String image = node.getAttribute(StringDecoder2.getChars("", 22));
		if (image == null) {
			return;
		}
		loadTask = new BitmapLoadTask(this);
		loadTask.execute(node.getTag() + "" + image);
	}

	@Override
	public void onBitmapLoaded(Bitmap loaded) {
		loadTask = null;
		// A result arriving after the view left its parent, or after a bitmap was already set, is
		// not shown.
		if (getParent() != null && bitmap == null) {
			bitmap = loaded;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (bitmap != null) {
			bounds.set(0, 0, getWidth(), getHeight());
			canvas.save();
			canvas.translate(panX, panY);
			canvas.scale(zoom, zoom);
			canvas.drawBitmap(bitmap, null, bounds, null);
			canvas.restore();
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startLoad();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Frees the bitmap and cancels the load while detached; onAttachedToWindow loads it again.
		refresh();
		super.onDetachedFromWindow();
	}

	// The page is shown: load the image if not done yet.
	@Override
	public void resetState() {
		startLoad();
	}

	// Back to the whole image.
	@Override
	public void reset() {
		zoom = 1f;
		panX = 0f;
		panY = 0f;
		invalidate();
	}

	// Cancels any pending load and frees the image.
	@Override
	public void refresh() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	// Only the file name, not the full path.
	@Override
	public String getSummary() {
		String image = node.getAttribute(StringDecoder2.getChars("", 22));
		if (image == null) {
			return null;
		}
		return image.substring(image.lastIndexOf('/') + 1);
	}
}
