/*
 * Holds a rectangle as float left, top, width and height, built from explicit values, an Android
 * Rect, another FloatRect or a comma-separated text form. Text output comes in two forms: a
 * compact one with each value truncated to int, and a full-precision one from toString. contains
 * tests a point, and intersect clips this rectangle to another. intersect works on
 * integer-truncated copies and overwrites this rectangle with the overlap.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Rect;

public class FloatRect
{
   public float left, top, width, height;

   public FloatRect(float left, float top, float width, float height)
   {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }

   /**
    * Converts corners to a size, so Rect(10, 20, 40, 60) gives width 30 and height 40.
    */
   public FloatRect(Rect rect)
   {
      left = rect.left;
      top = rect.top;
      width = rect.right - rect.left;
      height = rect.bottom - rect.top;
   }

   // copy constructor
   public FloatRect(FloatRect floatRect)
   {
      left = floatRect.left;
      top = floatRect.top;
      width = floatRect.width;
      height = floatRect.height;
   }

   public FloatRect(String bounds)
   {
      String[] bracketsRemoved=bounds.replaceAll(StringDecoder2.getChars("", 153),"").replaceAll(StringDecoder2.getChars("", 2303),"").replaceAll(TextDecoder.subSequence(441, ""),"").split(",");

      // Unless the split gives exactly four parts, the fields keep their default of 0; a
      // non-numeric part makes Float.parseFloat throw NumberFormatException.
      if (bracketsRemoved.length==4)
      {
         left=Float.parseFloat(bracketsRemoved[0]);
         top=Float.parseFloat(bracketsRemoved[1]);
         width=Float.parseFloat(bracketsRemoved[2]);
         height=Float.parseFloat(bracketsRemoved[3]);
      }
   }

   public String toCompactString()
   {
      try
      {
         return StringDecoder2.getChars("+*", 112)+((int) left) + "," + ((int) top) + TextDecoder.subSequence(689, "") + ((int) width) + "," + ((int) height)+TextDecoder.subSequence(52, "");
      }
      catch(GeometryException2 e)
      {
      }
      return null;
   }

   public boolean contains(float x, float y)
   {
      // Strict comparisons leave out points on the edges: with left 0 and width 10, both x=0 and
      // x=10 are outside.
      return x > left && x < (left + width) && y > top && y < (top + height);
   }

   public boolean intersect(FloatRect floatRect)
   {
      try
      {
         // Casting truncates toward zero, so left 1.7 with width 2.5 becomes the integer span 1 to
         // 4.
         Rect intRect = new Rect((int) left, (int) top,(int) (left + width), (int) (top + height));
         Rect otherRect = new Rect((int) floatRect.left, (int) floatRect.top,(int) (floatRect.left + floatRect.width), (int) (floatRect.top + floatRect.height));

         // Rect.intersect sets intRect to the overlap only when the two intersect, so this
         // rectangle changes only on a true result.
         if (intRect.intersect(otherRect))
         {
            left = intRect.left;
            top = intRect.top;
            width = intRect.right - intRect.left;
            height = intRect.bottom - intRect.top;

            return true;
         }
      }
      catch(GeometryException2 e)
      {
      }
      return false;
   }

   @Override
   public String toString()
   {
      try
      {
         return TextDecoder.subSequence(-85, "") + left + "," + top + TextDecoder.subSequence(69, "") + width + "," + height + TextDecoder.subSequence(35, "");
      }
      catch(GeometryException2 e)
      {
      }
      return null;
   }

   public boolean equalsRect(FloatRect floatRect)
   {
      if (floatRect == null)
         return false;

      return floatRect.left == left && floatRect.top == top && floatRect.width == width && floatRect.height == height;
   }
}
