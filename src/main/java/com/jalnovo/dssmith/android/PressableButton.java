/*
 * Draws a button's own background instead of the platform one. That background is three offset
 * rectangles, a tinted fill whose width follows progress, and a full-size overlay while pressed.
 * The button text is drawn last. A touch listener keeps the pressed state and fires performClick
 * only when the finger is lifted inside the bounds captured at ACTION_DOWN. updatePressed,
 * setProgress and setScale request a redraw through invalidate.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class PressableButton extends Button {

    /**
     * Captured at ACTION_DOWN in parent coordinates from the view's left, top, right and bottom.
     */
    private Rect touchBounds;
    private Paint fillPaint = null;
    private Paint shadowPaint = null;
    /**
     * A fraction of the view width; onDraw multiplies it by getWidth().
     */
    private float progress = 0.5f;
    private RectF drawBounds = null;
    private float scale = 1;
    private boolean pressed = false;
    /**
     * Scaled by scale before every use in onDraw.
     */
    private float insetX = 7f;
    private float insetY = 7f;

    public PressableButton(Context context) {
        super(context, null);
        drawBounds = new RectF(0, 0, 0, 0);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x2200aeef);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        setBackground(null);
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        updatePressed(true);
                        touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        // Returning true on ACTION_DOWN is what makes the view receive the later
                        // move and up events.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Event coordinates are local to the view; adding left and top puts them
                        // in the same parent coordinates as touchBounds.
                        int x = view.getLeft() + (int) event.getX();
                        int y = view.getTop() + (int) event.getY();
                        if (touchBounds.contains(x, y)) {
                            updatePressed(true);
                            return true;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        int x = view.getLeft() + (int) event.getX();
                        int y = view.getTop() + (int) event.getY();
                        if (touchBounds.contains(x, y)) {
                            view.performClick();
                        }
                    } else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    updatePressed(false);
                    return true;
                } catch (ViewException2 ex) {
                    return false;
                }
            }
        });
    }

    /**
     * Returns early when the state is unchanged, so repeated move events don't each trigger a
     * redraw.
     */
    private final void updatePressed(boolean pressed) {
        try {
            if (pressed == this.pressed) {
                return;
            }
            this.pressed = pressed;
            invalidate();
        } catch (ViewException2 ex) {
        }
    }

    /**
     * Exact float comparison; only a changed value triggers invalidate.
     */
    public void setProgress(float progress) {
        try {
            if (this.progress == progress) {
                return;
            }
            this.progress = progress;
            invalidate();
        } catch (ViewException2 ex) {
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        shadowPaint.setColor(0x28ffffff);
        // Draws a translucent light rectangle shifted 1px up-left and a translucent dark one
        // shifted 1px down-right, then the opaque body on top. The corner radius is 0, so all
        // three are plain rectangles.
        drawBounds.set(insetX * scale - 1, insetY * scale - 1, getWidth() - insetX * scale, getHeight() - insetY * scale);
        canvas.drawRoundRect(drawBounds, 0, 0, shadowPaint);
        shadowPaint.setColor(0x33000000);
        drawBounds.set(insetX * scale + 1, insetY * scale + 1, getWidth() - insetX * scale + 1, getHeight() - insetY * scale + 1);
        canvas.drawRoundRect(drawBounds, 0, 0, shadowPaint);
        shadowPaint.setColor(0xff454545);
        drawBounds.set(insetX * scale, insetY * scale, getWidth() - insetX * scale, getHeight() - insetY * scale);
        canvas.drawRoundRect(drawBounds, 0, 0, shadowPaint);
        // With width 200, scale 1 and progress 0.5, x2 is 100 - 7 = 93, so the fill spans 7 to 93.
        // With progress 0.05, x2 is 3, which is not past the inset of 7, so no fill is drawn.
        float x2 = getWidth() * progress - insetX * scale;
        if (x2 > insetX * scale) {
            canvas.drawRect(insetX * scale, insetY * scale, x2, getHeight() - insetY * scale, fillPaint);
        }
        if (pressed) {
            shadowPaint.setColor(0x2000b3f6);
            drawBounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(drawBounds, 0, 0, shadowPaint);
        }
        // Called last so the button text appears above the custom layers.
        super.onDraw(canvas);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Unlike setProgress, this always invalidates, even when scale is unchanged.
     */
    public void setScale(float scale) {
        try {
            this.scale = scale;
            invalidate();
        } catch (ViewException2 ex) {
        }
    }
}
