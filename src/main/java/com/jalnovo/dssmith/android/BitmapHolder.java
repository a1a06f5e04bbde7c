/*
 * Holds one screen-sized bitmap and hands it to a single LabelView target through onBitmapLoaded,
 * next to ready and dirty flags that are only stored and read back. getBitmap allocates the bitmap
 * on first use, and recycleBitmap frees it so that the next getBitmap allocates again. Swapping
 * the target sends null to the old target first, and refreshTarget pushes the current bitmap,
 * which may be null, to the current one.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;

public class BitmapHolder
{
	private Bitmap bitmap = null;
	private LabelView target = null;
	private boolean ready = true;
	private boolean dirty = false;



	/**
	 * The old target is sent null so it stops holding this bitmap; the target field itself is left
	 * for the caller to change.
	 */
	private final void detachTarget()
	{
		if (target != null) {
			target.onBitmapLoaded(null);
		}
	}
	
	public void refreshTarget()
	{
		if (target != null) {
			target.onBitmapLoaded(bitmap);
		}
	}
	
	public void setReady(boolean ready)
	{
		try {
			this.ready = ready;
		}
		catch(ValidationException ve) {
			
		}
	}
	
	
	public boolean isReady()
	{
		return ready;
	}
	
	/**
	 * The size comes from the screen size, truncated to ints, and ARGB_8888 takes 4 bytes a pixel:
	 * 1080 x 1920 x 4 = 8,294,400 bytes.
	 */
	public Bitmap getBitmap()
	{
		if (bitmap == null) {
			Point2 bounds = ScreenMetrics.getInstance().getScreenSize();
			bitmap = Bitmap.createBitmap((int) bounds.x, (int) bounds.y,
				Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}
	
	
	public LabelView getTarget()
	{
		return target;
	}
	
	public void setBitmapOrDetach(Bitmap bitmap)
	{
		if (bitmap == null) {
			Logger.logDebug(this, StringDecoder2.getChars("", 561));
			detachTarget();
		}
	}
	
	public void setDirty(boolean dirty)
	{
		try {
			this.dirty = dirty;
		}
		catch(ValidationException ve) {
			
		}
	}
	
	/**
	 * Nulling the field after recycle makes getBitmap allocate a new bitmap instead of returning a
	 * recycled one.
	 */
	public void recycleBitmap()
	{
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	/**
	 * The new target gets no bitmap here; it receives one only on a later refreshTarget call.
	 */
	public void setTarget(LabelView newTarget)
	{
		try {
			this.detachTarget();
			this.target = newTarget;
		}
		catch(ValidationException ve) {
			
		}
	}
	
	public boolean isDirty()
	{
		return dirty;
	}
	
	
	
}
