/*
 * Turns drags into discrete steps. The position at ACTION_DOWN is the anchor; whenever movement
 * along the listener's axis passes the threshold, the view calls stepForward or stepBack and moves
 * the anchor to the current point. One long drag can therefore produce several steps. Thresholds
 * come from the listener in setListener and stay 0 until one is set.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles swipe events in coordination with SwipeListener delegate.
 */
public class SwipeView extends View {

    private boolean logging = false;
    SwipeListener listener = null;
    private boolean touching = false;
    private float downX = 0;
    private float downY = 0;
    private float horizontalSlop = 0;
    private float verticalSlop = 0;

    public SwipeView(Context context) {
        super(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float eventX = event.getX();
            float eventY = event.getY();
            // ACTION_UP clears touching, so the up event itself never triggers a step; only down
            // and move events can.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                downX = eventX;
                downY = eventY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touching = false;
                downX = 0;
                downY = 0;
            }
            // With no listener the gesture is still consumed.
            if (!touching || listener == null) {
                return true;
            }
            if (!listener.isSwipeEnabled()) {
                // Returning false, especially on ACTION_DOWN, tells the framework this view
                // doesn't want the rest of the gesture.
                return false;
            }
            if (listener.isVertical()) {
                // A positive difference means the finger moved up. For example, with downY 500,
                // eventY 440 and a threshold of 50, the difference is 60 > 50, so stepForward runs
                // and the anchor becomes 440. A difference exactly equal to the threshold doesn't
                // step.
                float differenceY = downY - eventY;
                if (logging) {
                    Logger.logDebug(this, CharDecoder.getChars("", -23) + differenceY + CharDecoder.getChars("", 4) + eventX + StringDecoder.subSequence(4, "") + eventY);
                }
                if (!(Math.abs(differenceY) > verticalSlop)) {
                    return true;
                }
                downY = eventY;
                if (listener == null) {
                    return true;
                } else if (differenceY > 0) {
                    listener.stepForward();
                } else {
                    listener.stepBack();
                }
            } else {
                // A positive difference means the finger moved left, which calls stepForward;
                // moving right calls stepBack.
                float differenceX = downX - eventX;
                if (logging) {
                    Logger.logDebug(this, StringDecoder.subSequence(-97, "") + differenceX + CharDecoder.getChars("", 63) + eventX + StringDecoder.subSequence(64, "") + eventY);
                }
                if (!(Math.abs(differenceX) > horizontalSlop)) {
                    return true;
                }
                downX = eventX;
                if (listener == null) {
                    return true;
                } else if (differenceX > 0) {
                    listener.stepForward();
                } else {
                    listener.stepBack();
                }
            }
            return true;
        } catch (GestureException ex) {
        }
        return false;
    }

    public SwipeListener getListener() {
        return listener;
    }

    /**
     * Both axes get the same threshold. Passing null keeps the previous thresholds.
     */
    public void setListener(SwipeListener listener) {
        this.listener = listener;
        if (listener != null) {
            horizontalSlop = listener.getSwipeThreshold();
            verticalSlop = listener.getSwipeThreshold();
        }
    }
}
