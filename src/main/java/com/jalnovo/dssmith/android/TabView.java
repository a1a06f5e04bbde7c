/*
 * Draws a white label at a 16 dp left inset, centred vertically, and a coloured 3 dp bar along the
 * bottom edge while selected. All sizes scale by the screen density read at construction.
 * getTabWidth gives the width a parent should assign, and onMeasure simply takes the sizes passed
 * in.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// One tab of a ScrollableTabLayout: a label, underlined when selected

public class TabView extends View {
    private String label = null;
    private boolean tabSelected = false;
    private Paint textPaint = new Paint();
    private Paint barPaint = new Paint();
    /**
     * Pixels per dp; holds 1.0 only until the constructor reads the real value.
     */
    private float density = 1.0f;

    public TabView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14.0f * density);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(0xff00b3f6);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        // A new label changes the tab's width, so a layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setTabSelected(boolean selected) {
        // An unchanged selection returns early, so no redraw happens.
        if (tabSelected == selected) {
            return;
        }
        tabSelected = selected;
        invalidate();
    }

    /* The width of the label with a margin on both sides. */
    public int getTabWidth() {
        float textWidth = label != null ? textPaint.measureText(label) : 0;
        // Adds 16 dp on each side: e.g. a 60 px label at density 2 gives 60 + 64 = 124 px.
        return (int) (textWidth + 32.0f * density);
    }

    // ScrollableTabLayout hands exact measure specs in: the tab takes their sizes.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (label != null) {
            // Baseline that centres the text: ascent is negative, so height 96, ascent -26 and
            // descent 7 give (96 + 26 - 7) / 2 = 57.5.
            float y = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2.0f;
            canvas.drawText(label, 16.0f * density, y, textPaint);
        }
        if (tabSelected) {
            // A bar 3 dp tall spanning the full width at the bottom.
            canvas.drawRect(0, getHeight() - 3.0f * density, getWidth(), getHeight(), barPaint);
        }
    }
}
