/*
 * Holds one content view in a ScrollView and scales a separate ItemView with a pinch, clamping the
 * zoom between a minimum and a maximum that both start at 1, so pinching changes nothing until
 * they are set. Touches with more than one pointer go to the ScaleGestureDetector and never
 * scroll. In paged mode, lifting the finger smooth-scrolls to the nearest multiple of the view's
 * height.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ScrollView;

/**
 * A vertical scroller holding one content view, whose page it zooms with a
 * pinch between the min and max zoom. In paged mode a released scroll settles
 * on a whole screen height.
 */
public class ZoomScrollView extends ScrollView implements ScaleGestureDetector.OnScaleGestureListener {
	private float minZoom = 1;
	private float maxZoom = 1;
	private float zoom = 1;
	private boolean paged = false;
	private ItemView zoomView = null;
	private final ScaleGestureDetector scaleDetector;

	public ZoomScrollView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	public void setMinZoom(float zoom) {
		minZoom = zoom;
	}

	public void setMaxZoom(float zoom) {
		maxZoom = zoom;
	}

	public void setDefaultZoom(float zoom) {
		this.zoom = zoom;
		applyZoom();
	}

	/**
	 * Takes the item's paged flag.
	 */
	public void setPaged(boolean paged) {
		this.paged = paged;
	}

	public void setContent(View content) {
		// ScrollView accepts only one direct child, so the old content is removed first.
		removeAllViews();
		addView(content);
	}

	public void setZoomView(ItemView view) {
		zoomView = view;
		applyZoom();
	}

	private void applyZoom() {
		if(zoomView != null) {
			zoomView.setScale(zoom);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(event.getPointerCount() > 1) {
			// Taking every multi-pointer event from the children lets the pinch reach
			// onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// While scaling, the event is not passed on, so the pinch does not also scroll.
		if(scaleDetector.isInProgress() || event.getPointerCount() > 1) {
			return true;
		}
		boolean handled = super.onTouchEvent(event);
		if(paged && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && getHeight() > 0) {
			// With a height of 800 and scrollY 1300, 1.625 rounds to page 2, so the view settles
			// at 1600.
			int page = Math.round(getScrollY() / (float)getHeight());
			smoothScrollTo(getScrollX(), page * getHeight());
		}
		return handled;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The new zoom is the old zoom times the gesture's factor, clamped to the range;
		// setDefaultZoom is not clamped.
		zoom = Math.min(Math.max(zoom * detector.getScaleFactor(), minZoom), maxZoom);
		applyZoom();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
