/*
 * A view that fills its bounds with the node's paint and, once loaded, draws a bitmap stretched
 * over the same bounds. Attaching to a window starts a BitmapLoadTask keyed on the node's tag plus
 * an attribute value, and the task reports back through onBitmapLoaded. Detaching calls refresh,
 * which cancels the task and recycles the bitmap. A lifted finger while visible, or resetState
 * when attach set autoLoad, opens each of the node's values as a link; the loading flag lets
 * resetState do this once until start clears it.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

public class BitmapOverlayView extends BaseCanvasView implements BitmapCallback {

	private boolean debugEnabled = true;
	private boolean ready = true;
	private Bitmap bitmap = null;
	private BitmapLoadTask loadTask = null;
	private RectF bounds = new RectF();
	private boolean parallel = false;
	private boolean loading = false;
	private boolean autoLoad = false;

	public BitmapOverlayView(Context context) {
		super(context);
		enabled = AppConfig.getInstance().getSettings().isEnabled() || UiResources.verbose;

	}

	private final void openLink(final String fileName)
	{
		if (fileName != null) {
			openLink(fileName, getContext(), super.node);
		}
	}
	
	private final void startLoad()
	{
		// Only one load runs at a time; onBitmapLoaded and refresh clear loadTask, which allows a
		// later call to start another.
		if (loadTask == null) {
			final String imageUrl = super.node.getAttribute(StringDecoder2.getChars("", 139));
			if (imageUrl == null)
				return;
			loadTask = new BitmapLoadTask(this);
			// With parallel set, the task runs on the shared thread pool instead of the default
			// serial executor, so it need not wait behind other tasks.
			if (parallel)
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
						new String[] { 
						super.node.getTag() + "" + imageUrl } );				
			else
				loadTask.execute(new String[] { 
						super.node.getTag() + "" + imageUrl});			
		}
	}
	
	@Override
	public void resetState() {
		if (!loading && autoLoad) {
			loading = true;
			
			openLinks();
		}
	}
	
	@Override
	protected void dispatchDraw (Canvas canvas)
	{
		super.dispatchDraw(canvas);
		
		// Bounds are reset on every draw so the paint and bitmap follow the view's current size.
		bounds.set(0, 0, getWidth(), getHeight());
		
		if (super.node.getPaint() != null) {
			canvas.drawRect(bounds, super.node.getPaint());
		}
		if (bitmap != null) { 
			canvas.drawBitmap(bitmap, null, bounds, null);
		}
	}	
	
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

	@Override
	public void reset() {		
	}
	

	public boolean openLinks() {
		try {
			if (debugEnabled) {
				Logger.logDebug(super.node.getTag(), Hash.subSequence(2279, ""));
			}

			int count = getNode().getValueCount();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					openLink(getNode().getValue(i));
				}
			}
			
		} catch (PlaybackException e1) {
			return false;
		}
		return true;
	}	
	
	

	@Override
	protected void onAttachedToWindow() {
		try {
			startLoad();
			super.onAttachedToWindow();
		} catch (PlaybackException e1) {
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		try {
		refresh();
		super.onDetachedFromWindow();		
		} catch (PlaybackException e1) {}
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    
		if (debugEnabled) {
			Logger.logDebug(super.node.getTag(), StringDecoder2.getChars("", 5));
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			if (getVisibility() == View.VISIBLE)
				openLinks();
			break;
		}
		
		return false;
    }

	@Override
	public void onBitmapLoaded(Bitmap loaded) {
		loadTask = null;
		// A result that arrives after the view has left its parent, or while a bitmap is already
		// held, is not kept.
		if ((getParent() != null) && bitmap == null) {
			bitmap = loaded;
			invalidate();
		}
	}
	
	@Override
	public void start() {
		try {
			loading = false;
			
		} catch (PlaybackException e1) {
		}
	}
	
	@Override
	public void stop() {
	}

	@Override
	public void attach(final ComponentNode node) {
		super.attach(node);
		final String autoLoadValue = super.node.getAttribute(Hash.subSequence(1159, ""));
		
		// autoLoad changes only when the attribute is present; otherwise it keeps its earlier
		// value, false by default.
		if (autoLoadValue != null)
			this.autoLoad = autoLoadValue.equals(StringDecoder2.getChars("", 53));
	}

}
