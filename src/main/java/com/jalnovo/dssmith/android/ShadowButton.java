/*
 * Draws a flat button face itself in place of the default background: a light edge shifted
 * up-left, a dark edge shifted down-right, an opaque gray face, an optional bitmap inset within
 * that face, a translucent tint while pressed, and then the button's own text. A touch listener
 * set in the constructor keeps the pressed flag and performs the click itself when the finger
 * lifts inside the bounds captured at touch-down. updatePressed redraws only when the flag
 * changes. Every inset is multiplied by scale, and setScale changes it and redraws.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.view.MotionEvent;
import android.view.View;

/**
 * Button with subtle appearance
 */

public class ShadowButton extends AppCompatButton{

    /**
     * Controls the pressed tint in onDraw and is changed only through updatePressed.
     */
    private boolean pressed = false;

    /**
     * The view's bounds in parent coordinates, captured on ACTION_DOWN; later move and up events
     * are tested against it after their view-relative position is shifted by the view's left and
     * top.
     */
    private Rect touchBounds;
    private RectF drawBounds = null;

    /**
     * Static, so it is decoded once and then shared by every instance; loadBitmap does nothing
     * once it is set.
     */
    private static Bitmap faceBitmap;

    private Paint fillPaint = null;
    private float scale = 1.0f;
    private Paint bitmapPaint = null;
    /**
     * Base margins in unscaled pixels between the view edge and the face; onDraw multiplies them
     * by scale.
     */
    private float insetX = 7.0f;
    private float insetY = 7.0f;

    public ShadowButton(Context context) {
        super(context, null);

        loadBitmap();
        drawBounds = new RectF(0,0,0,0);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);


        // Must setLayerType()
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setBackground(null);

        setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                try {
                    // Down claims the gesture and records the bounds. A move inside the bounds
                    // keeps the pressed look. Up inside performs the click. A move outside, any up
                    // and any cancel fall through to clear the pressed state. Every other action
                    // is consumed with no change.
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        updatePressed(true);
                        touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        return true;
                    }
                    else if(event.getAction()==MotionEvent.ACTION_MOVE) {

                        // For example, with the view at left 100 and top 50, a touch at (10, 20)
                        // is tested as (110, 70) against the bounds captured at touch-down.
                        if (touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                            updatePressed(true);
                            return true;
                        }
                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP){

                        if (touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())){
                            view.performClick();
                        }
                    }
                    else if(event.getAction()==MotionEvent.ACTION_CANCEL){

                        // Nothing to do.
                    }
                    else{
                        return true;
                    }

                    updatePressed(false);
                    return true;
                }
                catch(ParseException5 e){

                    // Ignore, fail silently

                    return false;
                }
            }
        });
    }

    private final void loadBitmap(){

        if(faceBitmap == null){
            Resources res = getContext().getResources();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // Gives the decoder a 32 KiB scratch buffer.
            opts.inTempStorage = new byte[32 * 1024];
            opts.inDither = false;
            opts.inScaled = false;

            // Looks up a resource id by name and type within the app's own package, then decodes
            // that resource without density scaling.
            int id = res.getIdentifier(StringDecoder.subSequence(205, ""), StringDecoder2.getChars("", 4), getContext().getPackageName());
            faceBitmap = BitmapFactory.decodeResource(res, id, opts);
        }
    }

    private final void updatePressed(boolean val){

        try {
            // Returning early keeps a stream of move events from redrawing the button each time.
            if (val == pressed) {
                return; // No change.
            }

            pressed = val;
            invalidate();
        }
        catch(ParseException5 e){
            // Ignore, fail silently
        }
    }

    public float getScale(){
        return scale;
    }

    @Override
    public void onDraw(Canvas g){

        // Extra margin between the gray face and the bitmap, also multiplied by scale.
        float faceInset = 4.0f;

        fillPaint.setColor(0x28ffffff);
        // With width 100, insetX 7 and scale 2, the light edge spans x 13 to 86 and the face drawn
        // below spans 14 to 86, so the light edge shows only along the top and left.
        drawBounds.set((insetX * scale)-1.0f, (insetY * scale)-1.0f, getWidth() - (insetX * scale), getHeight() - (insetY * scale));
        // Zero corner radii make each round rect a plain square-cornered rectangle.
        g.drawRoundRect(drawBounds, 0.0f, 0.0f, fillPaint);

        fillPaint.setColor(0x33000000);
        drawBounds.set((insetX * scale)+1.0f, (insetY * scale)+1.0f, getWidth() - (insetX * scale) +1.0f, getHeight() - (insetY * scale)+1.0f);
        g.drawRoundRect(drawBounds, 0.0f, 0.0f, fillPaint);

        fillPaint.setColor(0xff454545);
        drawBounds.set((insetX * scale), (insetY * scale), getWidth() - (insetX * scale), getHeight() - (insetY * scale));
        g.drawRoundRect(drawBounds, 0.0f, 0.0f, fillPaint);

        if(faceBitmap != null){
            // With width 100, insetX 7, faceInset 4 and scale 2, the bitmap is stretched to x 22
            // through 78.
            drawBounds.set((insetX * scale) + (faceInset * scale), (insetY * scale) + (faceInset * scale), getWidth() - (insetX * scale) - (faceInset * scale), getHeight() - (insetY * scale) - (faceInset * scale));
            g.drawBitmap(faceBitmap, null, drawBounds, bitmapPaint);
        }

        if(pressed){

            // The tint covers the whole view, margins included, not just the face.
            fillPaint.setColor(0x2000b3f6);
            drawBounds.set(0,0, getWidth(), getHeight());
            g.drawRoundRect(drawBounds, 0, 0, fillPaint);
        }
        else{
            // Nothing to do.
        }
        // Called last so the button text is drawn on top of the custom face.
        super.onDraw(g);
    }

    public void setScale(float val){

        try {
            scale = val;
            invalidate();
        }
        catch(ParseException5 e){
            // Ignore, fail silently
        }
    }
}
