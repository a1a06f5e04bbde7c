/*
 * Lays out TabView children in one left-to-right row. Each tab is as wide as its getTabWidth and
 * as tall as the public height field, so the layout's measured width is the sum of the tab widths.
 * It is meant to sit inside a HorizontalScrollView. populateTabs creates one tab per distinct
 * entry description, and selectTab marks the tab whose label matches and scrolls the parent to
 * center it. Every child must be a TabView, because each pass casts children to that type.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

// Tab Controller-style layout

public class ScrollableTabLayout extends ViewGroup {
    /**
     * Set by callers before measuring. onMeasure and onLayout use it as the height of this view
     * and of every tab, so leaving it at 0 gives zero-height tabs.
     */
    public int height = 0;

    public ScrollableTabLayout(Context context) { // no instances from the xml layout
        super(context);
    }

    /**
     * Scroll the parent HorizontalScrollView so the given child is centered within it
     *
     * @param child A TabView child of this layout.
     */
    private final void scrollToChild(TabView child) {
        // Example: a tab at left 300 with width 100 in a 400-wide parent scrolls to 300 - (200 -
        // 50) = 150, which puts the tab's center at the parent's center. smoothScrollTo clamps
        // results outside the scroll range, such as a negative value for the first tabs.
        final ViewParent parent = getParent();
        if (parent instanceof HorizontalScrollView) {
            final HorizontalScrollView parentHorizontal = (HorizontalScrollView) parent;
            final int tabViewWidth = child.getTabWidth();
            final int parentWidth = parentHorizontal.getWidth();
            final int scrollPosition = child.getLeft() - (parentWidth / 2 - tabViewWidth / 2);
            parentHorizontal.smoothScrollTo(scrollPosition, 0);
        }
    }

    /**
     * Keeps the first occurrence of each non-null description in entry order, e.g. descriptions A,
     * B, A, null give tabs A then B. Tabs are appended to any already present, so calling this
     * twice repeats them.
     */
    public void populateTabs(FeedEntry form) {
        final int count = form.getEntryCount();
        if (count > 0) {
            final ArrayList<String> grouping = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                final Item entry = form.getEntry(i);
                final String group = entry.getDescription();
                if (group != null && !grouping.contains(group)) {
                    grouping.add(group);
                }
            }
            // Add one tab per distinct group
            if (grouping.size() > 0) {
                for (final String groupName : grouping) {
                    TabView tabView = new TabView(this.getContext());
                    tabView.setLabel(groupName);
                    this.addView(tabView);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            final int count = this.getChildCount();
            int left = 0;
            int right = 0;
            for (int i = 0; i < count; i++) {
                // Check if child is visible
                final TabView child = (TabView) this.getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    right = right + child.getTabWidth();
                    child.layout(left, 0, right, height);
                    left = right;
                }
            }
        } catch (LayoutException ex) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored: the size is always the summed tab widths by height. Each
        // tab is measured at exactly its own width and the shared height.
        try {
            setMeasuredDimension(getContentWidth(), height);

            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                TabView child = (TabView) this.getChildAt(i);
                if (child != null) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getTabWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }

        } catch (LayoutException ex) {
        }
    }

    /* Returns the total width of the tabs. */
    public int getContentWidth() {
        try {
            // With no children the result is 0; a LayoutException during the loop also yields 0.
            final int count = this.getChildCount();
            if (count == 0) {
                return 0;
            }
            int width = 0;
            for (int i = 0; i < count; i++) {
                final TabView child = (TabView) this.getChildAt(i);
                if (child != null) {
                    width = width + child.getTabWidth();
                }
            }
            return width;
        } catch (LayoutException ex) {
            return 0;
        }
    }

    /**
     * Compares id with each tab's label. Every matching tab is selected and scrolled into view,
     * and the others are cleared; a null id clears them all. Labels made by populateTabs are
     * distinct, so at most one of those tabs matches.
     */
    public void selectTab(String id) {
        try {
            final int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                final TabView child = (TabView) this.getChildAt(i);
                if (child != null) {
                    if (id == null || !child.getLabel().equals(id)) {
                        child.setTabSelected(false);
                    } else {
                        child.setTabSelected(true);
                        scrollToChild(child);
                    }
                }
            }
        } catch (LayoutException ex) {
        }
    }
}
