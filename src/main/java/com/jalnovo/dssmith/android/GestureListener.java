/*
 * Callbacks for scale gestures from the platform detector, pan start, move and end with a
 * FloatRect, double tap and reset.
 */
package com.jalnovo.dssmith.android;

import android.view.ScaleGestureDetector;

public interface GestureListener
{
   void onScaleBegin(ScaleGestureDetector gesture);
   void onScaleEnd(ScaleGestureDetector gesture);
   void onScaleChange(float factor, ScaleGestureDetector gesture);

   void onPanStart(FloatRect body);
   void onPanMove(FloatRect body);
   void onPanEnd(FloatRect body);


   void onDoubleTap();
   void onReset();
}
