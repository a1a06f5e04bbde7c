/*
 * Lays out Cell children in one row or, when their combined widths exceed the offered width, in
 * two rows. In two-row mode the first three children form a top row spread by an even gap, and the
 * rest share the bottom row in equal columns divided by each child's span. onMeasure chooses the
 * mode and sets the vertical flag, gap and cell widths that onLayout and dispatchDraw then read,
 * so measuring must come first. Drawing paints a background band, the children, then divider lines
 * between neighbouring cells, and selecting a child can clear the others before it is passed to a
 * MainActivity2 context.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class DividedLayout extends ViewGroup
{
   /**
    * Multiplies baseHeight and padding when the measured height and the background band are
    * computed.
    */
   private float scale = 1.0f;
   /**
    * Unscaled height of one row; the measured height is (baseHeight + padding) * scale, doubled in
    * two-row mode.
    */
   private int baseHeight = 50;
   /**
    * Extra bottom space: when above zero the whole view is filled and shadowed, and children and
    * divider lines are shortened by it.
    */
   private int padding = 0;

   private Paint dividerPaint = new Paint();
   private Paint fillPaint = new Paint();
   private Paint backgroundPaint = new Paint();
   /**
    * True while the two-row mode chosen by onMeasure is in effect.
    */
   private boolean vertical = false;
   /**
    * Space added after each top-row child in two-row mode; only the gaps after children 0 and 1
    * show, because placement restarts after child 2.
    */
   private int gap = 0;

   public DividedLayout(Context context)
   {
      super(context);
      dividerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      dividerPaint.setStyle(Paint.Style.STROKE);
      dividerPaint.setStrokeWidth(2.0f);
      dividerPaint.setColor(Color.parseColor(StringDecoder.subSequence(-35, "")));
      fillPaint.setStyle(Paint.Style.FILL);
      backgroundPaint.setStyle(Paint.Style.FILL);
      fillPaint.setColor(0xFF313131);
      backgroundPaint.setColor(0xFF000000);
   }

   /**
    * Sets every Cell child except the given one inactive, skipping null children.
    */
   private final void deselectOthers(Cell except)
   {
      try
      {
         int count = getChildCount();

         for (int i = 0; i < count; i++)
         {
            Cell child = (Cell)this.getChildAt(i);

            if (null == child || child == except)
               continue;

            child.setActive(false);
         }
      }
      catch (ValidationException3 e){}
   }

   /**
    * Height of one row: half the view height in two-row mode, otherwise the full height.
    */
   private final int getContentHeight()
   {
      try
      {
         if (vertical)
            return (getHeight() / 2);
         else
            return getHeight();
      }
      catch (ValidationException3 e)
      {
         return 0;
      }
   }

   /**
    * Each non-null child loads its own bitmap with the same resources, package name and decode
    * options.
    */
   public void loadBitmaps(Resources resources, String packageName, BitmapFactory.Options options)
   {
      int len = getChildCount();

      for (int index = 0; index < len; index++)
      {
         Cell child = (Cell)this.getChildAt(index);

         if (null == child)
            continue;

         child.loadBitmap(resources, packageName, options);
      }
   }

   @Override protected void dispatchDraw(Canvas canvas)
   {
      // With padding the whole view is filled first, and the background paint gets a shadow
      // shifted up by 0.4 of its radius, which is -2 px for radius 5.
      if (padding > 0)
      {
         canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
         float blurRadius = 5.0f;
         backgroundPaint.setShadowLayer(blurRadius, 0.0f, 0 - (blurRadius * 0.4f), 0xFF000000);
      }

      // The band runs from the top down to the scaled base height, behind the children drawn next.
      canvas.drawRect(0, 0, getWidth(), (int)(baseHeight * scale), backgroundPaint);
      super.dispatchDraw(canvas);
      int margin = 8;

      int len = getChildCount();
      if (len > 0)
      {
         // In two-row mode dividers appear only in the bottom row, one at the left edge of each
         // child from index 4 on, starting at the right edge of child 3.
         if (vertical)
         {
            Cell base = (Cell)getChildAt(3);

            if (null != base)
            {
               int xPos = base.getCellWidth();

               for (int index = 4; index < len; index++)
               {
                  Cell child = (Cell)getChildAt(index);

                  if (null != child)
                  {
                     // Each line runs from the top of the bottom row plus the margin down to the
                     // view bottom less the margin and padding.
                     canvas.drawLine(xPos, getContentHeight() + margin, xPos, getHeight() - margin - padding, dividerPaint);
                     xPos += child.getCellWidth();
                  }
               }
            }
         }
         else
         {
            // In one row a line sits at the left edge of each child after the first. Widths 100,
            // 80 and 120 give lines at x=100 and x=180, and a null child adds no width.
            Cell base = (Cell)getChildAt(0);

            if (null != base)
            {
               int xPos = base.getCellWidth();

               for (int index = 1; index < len; index++)
               {
                  Cell child = (Cell)getChildAt(index);

                  if (null != child)
                  {
                     canvas.drawLine(xPos, margin, xPos, getContentHeight() - margin - padding, dividerPaint);
                     xPos += child.getCellWidth();
                  }
               }
            }
         }
      }
   }

   /**
    * Only stores the value; no new measure or redraw is requested here, so it shows after the next
    * layout pass.
    */
   public void setScale(float scale)
   {
      try
      {
         this.scale = scale;
      }
      catch (ValidationException3 e){}
   }

   @Override protected void onLayout(boolean changed, int l, int t, int r, int b)
   {
      try
      {
         final int count = getChildCount();
         int xPos = 0;
         int yPos = 0;

         for (int i = 0; i < count; i++)
         {
            Cell child = (Cell)this.getChildAt(i);

            if (null == child)
               continue;

            // GONE children get no bounds but still move xPos on by their width, so the cells
            // after them keep their places.
            if (child.getVisibility() != View.GONE)
               child.layout(xPos, yPos, xPos + child.getCellWidth(), yPos + getContentHeight() - padding);

            xPos += child.getCellWidth();

            // The top row's three children are separated by the gap worked out in onMeasure.
            if ((i < 3) && vertical)
               xPos += gap;

            // After the third child placement restarts at the left edge of the second row.
            if ((i == 2) && vertical)
            {
               xPos = 0;
               yPos = getContentHeight();
            }
         }
      }
      catch (ValidationException3 e){}
   }

   @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      int w = MeasureSpec.getSize(widthMeasureSpec);
      int h = MeasureSpec.getSize(heightMeasureSpec);
      int count = getChildCount();
      int realHeight = (int)((baseHeight + padding) * scale);
      // Column width of the bottom row is the full width divided by the number of children past
      // the first three; w=600 with 5 children gives 300.
      int columnWidth = (count > 3) ? (w / (count - 3)) : w;

      int width = 0;
      int height = 0;
      int limitWidth = 0;

      // limitWidth sums every cell width, and width sums only the first three, which decide the
      // top row.
      for (int i = 0; i < count; i++)
      {
         Cell child = (Cell)this.getChildAt(i);

         if (null == child)
            continue;

         int units = child.getCellWidth();

         limitWidth += units;

         if (i < 3)
            width += units;
      }

      int delta = 0;

      // If the top three overflow, each is narrowed by a third of the excess, so widths summing to
      // 660 in w=600 give delta 20. Otherwise the spare space is split into two gaps, which is 50
      // each for 500 in 600.
      if (width > w)
      {
         delta = (width - w) / 3;
         gap = 0;
      }
      else if (width <= w)
         gap = (w - width) / 2;

      // Two rows are chosen whenever all widths together exceed the offered width, which doubles
      // the measured height.
      if (limitWidth > w)
      {
         realHeight <<= 1;
         vertical = true;
         dividerPaint.setColor(Color.parseColor(StringDecoder.subSequence(6, "")));

         for (int i = 0; i < 3; i++)
         {
            Cell child = (Cell)this.getChildAt(i);

            if (null == child)
               continue;

            width = child.getCellWidth() - delta;
            height = h;
            child.measure(width, height);
         }

         for (int i = 3; i < count; i++)
         {
            Cell child = (Cell)this.getChildAt(i);

            if (null == child)
               continue;

            // The result is stored back on the child, so the next onMeasure sums these new widths
            // when it decides the mode again.
            float segment = columnWidth / child.getSpan();
            child.setCellWidth((int)segment);
            width = child.getCellWidth();
            height = h ;
            child.measure(width, height);
         }
      }
      else
      {
         // the children fit in one row again: the layout and divider colour of the constructor
         if (vertical)
         {
            vertical = false;
            dividerPaint.setColor(Color.parseColor(StringDecoder.subSequence(-35, "")));
         }

         for (int i = 0; i < count; i++)
         {
            Cell child = (Cell)this.getChildAt(i);

            if (null == child)
               continue;

            width = child.getCellWidth();
            height = h;
            child.measure(width, height);
         }
      }

      // The view always takes the full offered width, and its height comes from baseHeight,
      // padding and scale rather than the height spec.
      setMeasuredDimension(w, realHeight);
   }

   public float getScale()
   {
      return scale;
   }

   /**
    * An exclusive child clears the others first. The selection then goes to the hosting
    * MainActivity2 if that is the context, and any exception thrown there is caught and ignored.
    */
   public void selectChild(Cell child)
   {
      if (child.exclusive)
         deselectOthers(child);

      try
      {
         Context context = getContext();

         if (context instanceof MainActivity2)
            ((MainActivity2)context).onActionSelected(child);
      }
      catch (Exception e){}
   }
}
