/*
 * A toolbar cell that draws itself: a dark fill when active, its icon scaled to 60% of the shorter
 * side and centred, and a light blue tint while pressed. Touch events track the pressed state, and
 * a release inside the cell's bounds becomes performClick. performClick updates the active state
 * and, when the parent is a DividedLayout, reports the cell through selectChild. Until loadBitmap
 * succeeds, only the fills are drawn.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cell of the DividedLayout toolbar: an icon that is selected by a tap and reports its action
 * through the layout.
 */
public class Cell extends View
{
   /**
    * When true, a click always leaves the cell active; when false, each click flips the active
    * state.
    */
   public boolean exclusive = false;

   private int action = 0;
   private String iconName = null;
   private int cellWidth = 0;
   /**
    * Starts at 1, and no method in this class changes it.
    */
   private int span = 1;
   private boolean active = false;
   private boolean pressed = false;
   private Bitmap icon = null;

   private Paint bitmapPaint = new Paint();
   private Paint fillPaint = new Paint();
   private RectF iconRect = new RectF(0, 0, 0, 0);

   public Cell(Context context, int action, String iconName, int cellWidth, boolean exclusive)
   {
      super(context);
      this.action = action;
      this.iconName = iconName;
      this.cellWidth = cellWidth;
      this.exclusive = exclusive;
      bitmapPaint.setFilterBitmap(true);
      bitmapPaint.setAntiAlias(true);
      fillPaint.setStyle(Paint.Style.FILL);
   }

   public int getAction()
   {
      return action;
   }

   public int getCellWidth()
   {
      return cellWidth;
   }

   public void setCellWidth(int cellWidth)
   {
      this.cellWidth = cellWidth;
   }

   public int getSpan()
   {
      return span;
   }

   public boolean isActive()
   {
      return active;
   }

   public void setActive(boolean active)
   {
      // An unchanged value returns early and skips the redraw.
      if (this.active == active)
         return;

      this.active = active;
      invalidate();
   }

   // Loads the cell's icon, the drawable named iconName in the given package.
   public void loadBitmap(Resources resources, String packageName, BitmapFactory.Options options)
   {
      // getIdentifier returns 0 when there is no drawable of that name; the icon is then null and
      // none is drawn.
      int id = resources.getIdentifier(iconName, R.drawable.class.getSimpleName(), packageName);
      icon = (id != 0) ? BitmapFactory.decodeResource(resources, id, options) : null;
      invalidate();
   }

   @Override public boolean performClick()
   {
      super.performClick();

      // An exclusive cell stays selected, the others toggle.
      setActive(exclusive || !active);

      // The layout is told after the state has changed, so it sees the new active value.
      if (getParent() instanceof DividedLayout)
         ((DividedLayout)getParent()).selectChild(this);

      return true;
   }

   @Override public boolean onTouchEvent(MotionEvent event)
   {
      switch (event.getAction())
      {
         case MotionEvent.ACTION_DOWN:
            pressed = true;
            invalidate();
            // Returning true for the press claims the gesture, so this view receives the later
            // release or cancel.
            return true;

         case MotionEvent.ACTION_UP:
            pressed = false;
            invalidate();

            // A release outside the cell's bounds clicks nothing; it only removes the pressed
            // tint.
            if (event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight())
               performClick();

            return true;

         case MotionEvent.ACTION_CANCEL:
            pressed = false;
            invalidate();
            return true;

         default:
            return true;
      }
   }

   // DividedLayout hands the plain sizes in, not measure specs.
   @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // Uses the size part of each spec whatever its mode, so the cell fills exactly the size it
      // is given.
      setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
   }

   @Override protected void onDraw(Canvas canvas)
   {
      if (active)
      {
         fillPaint.setColor(0xff454545);
         canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
      }

      if (null != icon)
      {
         // Example: a 100 by 80 cell gives side 48, left 26 and top 16.
         float side = Math.min(getWidth(), getHeight()) * 0.6f;
         float left = (getWidth() - side) / 2.0f;
         float top = (getHeight() - side) / 2.0f;
         iconRect.set(left, top, left + side, top + side);
         canvas.drawBitmap(icon, null, iconRect, bitmapPaint);
      }

      if (pressed)
      {
         // Drawn last with alpha 0x20, so the light tint covers both the fill and the icon.
         fillPaint.setColor(0x2000b3f6);
         canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
      }
   }
}
