/*
 * Custom view that paints an item card straight onto its canvas: an icon bitmap or a black
 * placeholder rectangle, a title taken from the item's stylesheet URL, a divider line, and a body
 * taken from its language. Sizes come from ViewMetrics for compact or normal mode and are
 * converted from dp to pixels on every draw. The active flag, set on the UI thread through
 * setSelectedDeferred, switches the text and divider colors and dims the icon while the card is
 * inactive. onBitmapLoaded supplies the icon, and a touch release records an event with the item's
 * map title.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class LabelView extends ViewGroup implements BitmapCallback {
    private Bitmap icon;
    private RectF bounds;
    private Paint borderPaint;
    private Paint fillPaint;
    TextPaint textPaint;
    private boolean compact;
    private boolean debugBorders;
    private Item item;
    private boolean active;
    protected Paint debugPaint;
    /**
     * These spacing values are in dp; dispatchDraw converts them to pixels using the display
     * density.
     */
    private int dividerSpacing;
    private int gap;
    private int padding;
    private int topOffset;

    public LabelView(Context context) {
        super(context);
        this.icon = null;
        this.bounds = new RectF();
        this.borderPaint = new Paint();
        this.fillPaint = null;
        this.textPaint = new TextPaint();
        this.compact = false;
        this.debugBorders = false;
        this.item = null;
        this.active = false;
        this.debugPaint = null;
        this.dividerSpacing = 16;
        this.gap = 10;
        this.padding = 5;
        this.topOffset = 15;
        this.initPaints();
    }

    public LabelView(Context context, Item item, boolean compact) {
        super(context);
        this.icon = null;
        this.bounds = new RectF();
        this.borderPaint = new Paint();
        this.fillPaint = null;
        this.textPaint = new TextPaint();
        this.compact = false;
        this.debugBorders = false;
        this.item = null;
        this.active = false;
        this.debugPaint = null;
        this.dividerSpacing = 16;
        this.gap = 10;
        this.padding = 5;
        this.topOffset = 15;
        this.initPaints();
        // dispatchDraw reads the item's fields without a null check, so an item must be set before
        // the view draws.
        this.item = item;
        this.compact = compact;
    }

    /**
     * Returns 0 in both modes, so the icon rectangle starts at the view's top edge.
     */
    private final int computeTop() {
        try {
            boolean compact = this.compact;
        } catch (UiException e) {
        }
        return 0;
    }

    /**
     * Invalidates only when the value actually changes, so repeated calls with the same value
     * cause no redraw.
     */
    private final void setActive(boolean active) {
        if (active != this.active) {
            this.active = active;
            this.invalidate();
        }

    }

    private final void initPaints() {
        // debugPaint is created only when debugBorders is true, and dispatchDraw draws its debug
        // lines only under the same flag.
        if (this.debugBorders) {
            this.debugPaint = new Paint();
            this.debugPaint.setStyle(Paint.Style.STROKE);
            this.debugPaint.setStrokeWidth(1.0F);
            this.debugPaint.setColor(Color.RED);
        }

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.BLACK);
    }

    private final int getTextX() {
        try {
            // Left edge shared by the icon, title, divider and body: 9 px in compact mode and 10
            // otherwise. These are raw pixels, not dp.
            return this.compact ? 9 : 10;
        } catch (UiException e) {
            return 0;
        }
    }

    public void setSelectedDeferred(final boolean active) {
        try {
            // Posting makes setActive run later on the view's UI thread, so this method can be
            // called from any thread.
            this.post(new Runnable() {
                public void run() {
                    try {
                        LabelView.this.setActive(active);
                    } catch (UiException e) {
                    }

                }
            });
        } catch (UiException e) {
        }

    }

    public void recycleIcon() {
        if (this.icon != null) {
            // Clearing the field after recycling makes dispatchDraw draw the black rectangle
            // instead of a recycled bitmap.
            this.icon.recycle();
            this.icon = null;
        }

    }

    protected void dispatchDraw(Canvas canvas) {
        // At density 2.0 the top offset is 30 px and the gap 20 px. The title size is 34 px with a
        // 102 px clip (three lines), the divider spacing is 32 px, and the body size is 28 px with
        // a 224 px clip (eight lines).
        int topOffsetPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.topOffset, this.getResources().getDisplayMetrics());
        int gapPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.gap, this.getResources().getDisplayMetrics());
        int titleSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, this.getResources().getDisplayMetrics());
        int titleClipHeight = titleSize * 3;
        int dividerSpacingPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerSpacing, this.getResources().getDisplayMetrics());
        int bodySize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, this.getResources().getDisplayMetrics());
        int bodyClipHeight = bodySize * 8;
        super.dispatchDraw(canvas);
        int top = this.computeTop();
        Point2 size = ViewMetrics.get().measure(this.compact);
        // Icon bounds run from (textX, 0) to (textX + size.x, size.y). For example, a normal-mode
        // size of 300 by 200 gives 10,0 to 310,200.
        this.bounds.set(this.getTextX(), top, this.getTextX() + size.x, this.computeTop() + size.y);
        if (this.icon == null) {
            canvas.drawRect(this.bounds, this.fillPaint);
        } else {
            // Half alpha dims the icon on an inactive card; the alpha is set back to 255 once the
            // bitmap is drawn.
            if (!this.active) {
                this.borderPaint.setAlpha(128);
            }

            canvas.drawBitmap(this.icon, null, this.bounds, this.borderPaint);
        }

        this.borderPaint.setAlpha(255);
        if (this.debugBorders) {
            canvas.drawLine(0.0F, 1.0F, this.getWidth(), 1.0F, this.debugPaint);
            canvas.drawLine(0.0F, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, this.debugPaint);
            canvas.drawLine(0.0F, 0.0F, this.getWidth(), this.getHeight(), this.debugPaint);
            canvas.drawLine(0.0F, this.getHeight(), this.getWidth(), 0.0F, this.debugPaint);
            canvas.drawLine(1.0F, 0.0F, 1.0F, this.getHeight(), this.debugPaint);
            canvas.drawLine(this.getWidth() - 1, 0.0F, this.getWidth() - 1, this.getHeight(), this.debugPaint);
        }

        if (AppConfig.getInstance().typeface != null) {
            this.textPaint.setTypeface(AppConfig.getInstance().typeface);
        }

        this.textPaint.setTextSize(titleSize);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(this.active ? Color.WHITE : Color.parseColor(CharDecoder.getChars("", 169)));
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The title block starts below the icon plus the top offset. With size.y 200 and a 30 px
        // offset it starts at 230, or 231 in compact mode.
        int textY = top + (int)(topOffsetPx + size.y);
        if (this.compact) {
            ++textY;
        }

        // save and restore bracket each translate and clip, so the body block starts again from
        // untranslated, unclipped coordinates.
        canvas.save();
        String title = this.item.getStylesheetUrl();
        if (title == null) {
            title = StringDecoder.subSequence(6, "");
        }

        // A line spacing multiplier of 0.8 packs the title lines tighter. Text wider than size.x
        // wraps, and lines below the clip are cut off.
        StaticLayout titleLayout = new StaticLayout(title, this.textPaint, (int)size.x, Layout.Alignment.ALIGN_NORMAL, 0.8F, 1.0F, false);
        canvas.translate(this.getTextX(), textY);
        canvas.clipRect(new Rect(0, 0, (int)size.x, titleClipHeight));
        titleLayout.draw(canvas);
        canvas.restore();
        // The divider sits gap pixels below the full title layout height, even when part of the
        // title was clipped.
        textY += gapPx + titleLayout.getHeight();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(1.0F);
        this.borderPaint.setColor(Color.parseColor(this.active ? CharDecoder.getChars("", 825) : StringDecoder.subSequence(527, "")));
        canvas.drawLine(this.getTextX(), textY, this.getTextX() + (int)size.x, textY, this.borderPaint);
        textY += dividerSpacingPx;
        this.textPaint.setTextSize(bodySize);
        canvas.save();
        String body = this.item.getLanguage();
        if (body == null) {
            body = CharDecoder.getChars("", -5);
        }

        StaticLayout bodyLayout = new StaticLayout(body, this.textPaint, (int)size.x, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
        canvas.translate(this.getTextX(), textY);
        canvas.clipRect(new Rect(0, 0, (int)size.x, bodyClipHeight));
        bodyLayout.draw(canvas);
        canvas.restore();
    }

    public boolean isActive() {
        return this.active;
    }

    public Item getItem() {
        return this.item;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view receiving the gesture so the release
        // arrives here. Only the release records the event.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            AppConfig.getInstance().record(StringDecoder.subSequence(20, ""), this.item.getMapTitle());
        }

        return true;
    }

    /**
     * The bitmap passed in becomes the icon that recycleIcon later recycles, and invalidate
     * schedules a redraw that shows it.
     */
    public void onBitmapLoaded(Bitmap bitmap) {
        try {
            this.icon = bitmap;
            this.invalidate();
        } catch (UiException e) {
        }

    }

    public void setCompact(boolean compact) {
        try {
            this.compact = compact;
        } catch (UiException e) {
        }

    }

    public boolean isCompact() {
        return this.compact;
    }

    public void setItem(Item item) {
        try {
            this.item = item;
        } catch (UiException e) {
        }

    }
}
