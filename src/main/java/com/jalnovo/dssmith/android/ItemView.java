/*
 * Builds one page from an Item. buildComponents picks the landscape or portrait style and creates
 * one view per node. onMeasure and onLayout then size and place each view at its node's style
 * rectangle times scale. The page's own size comes from the style's page size or, without one,
 * from the farthest node edge. Lifecycle calls fan out to every component, while touch and pinch
 * calls reach only nested PagerViews.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page of a publication: the views of an Item's style for the current
 * orientation, laid out at their style rectangles times the page scale.
 */
public class ItemView extends ViewGroup {
	private Item item = null;
	private float scale = 1;
	private Point2 pageSize = null;
	/**
	 * nodes and components are parallel lists: index i of one belongs to index i of the other,
	 * which onMeasure, onLayout and hitTest rely on.
	 */
	private final ArrayList<ComponentNode> nodes = new ArrayList<ComponentNode>();
	private final ArrayList<StatusListener> components = new ArrayList<StatusListener>();

	public ItemView(Context context) {
		super(context);
	}

	public void setItem(Item item) {
		this.item = item;
		buildComponents();
	}

	public Item getItem() {
		return item;
	}

	private void buildComponents() {
		// Everything is cleared first, so a rebuild never keeps views from the previous style.
		removeAllViews();
		nodes.clear();
		components.clear();
		pageSize = null;

		SessionSettings2 style;
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			style = item.getLandscapeStyle();
		} else {
			style = item.getPortraitStyle();
		}
		// Without a style the page stays empty; pageSize is null and the node lists are empty, so
		// it measures 0 by 0.
		if(style == null) {
			return;
		}
		pageSize = style.getPageSize();

		for(ComponentNode node : style.getItems()) {
			StatusListener component = node.createView(getContext());
			// Nodes without a view are left out of both lists, which keeps the indexes aligned.
			if(component != null) {
				nodes.add(node);
				components.add(component);
				addView((View)component);
			}
		}
		requestLayout();
	}

	/**
	 * Rebuilds the page from its item, after the item's content changed.
	 */
	public void reload() {
		buildComponents();
	}

	public void setScale(float scale) {
		if(this.scale != scale) {
			this.scale = scale;
			requestLayout();
			// onMeasure ignores its specs, so measure(0, 0) resizes the children at the new scale
			// at once, before the next layout pass.
			measure(0, 0);
		}
	}

	/**
	 * The scale the page is currently laid out at.
	 */
	public float getBaseScale() {
		return scale;
	}

	/**
	 * Moves the page to a saved vertical position, given in nominal page heights.
	 */
	public void restoreScale(float position, float pageHeight) {
		// offsetTopAndBottom shifts by a delta, so the current top is subtracted. For example,
		// position 1.5 with pageHeight 800 gives a target top of -1200; from a top of -200 the
		// shift is -1000.
		offsetTopAndBottom(-Math.round(position * pageHeight) - getTop());
	}

	private float pageWidth() {
		if(pageSize != null) {
			return pageSize.x;
		}
		float width = 0;
		for(ComponentNode node : nodes) {
			// Takes the largest right edge; for nodes at left 10, width 100 and left 50, width
			// 200, the width is 250.
			width = Math.max(width, node.getStyle().left + node.getStyle().width);
		}
		return width;
	}

	private float pageHeight() {
		if(pageSize != null) {
			return pageSize.y;
		}
		float height = 0;
		for(ComponentNode node : nodes) {
			height = Math.max(height, node.getStyle().top + node.getStyle().height);
		}
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for(int cursor = 0; cursor < components.size(); cursor++) {
			FloatRect rect = nodes.get(cursor).getStyle();
			((View)components.get(cursor)).measure(
					MeasureSpec.makeMeasureSpec(Math.round(rect.width * scale), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.round(rect.height * scale), MeasureSpec.EXACTLY));
		}
		// The page is its nominal size times scale; a 768 by 1024 page at scale 0.5 measures 384
		// by 512.
		setMeasuredDimension(Math.round(pageWidth() * scale), Math.round(pageHeight() * scale));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for(int cursor = 0; cursor < components.size(); cursor++) {
			FloatRect rect = nodes.get(cursor).getStyle();
			View view = (View)components.get(cursor);
			// Positions are scaled and rounded separately from sizes; a node at left 100, top 40
			// sits at 50, 20 at scale 0.5.
			int viewLeft = Math.round(rect.left * scale);
			int viewTop = Math.round(rect.top * scale);
			view.layout(viewLeft, viewTop, viewLeft + view.getMeasuredWidth(), viewTop + view.getMeasuredHeight());
		}
	}

	/**
	 * Finds the topmost visible component under the event, the event being
	 * offset by dx/dy from this page's parent.
	 */
	public StatusListener hitTest(MotionEvent event, float dx, float dy) {
		// Converts the event into this page's coordinates by removing the caller's offset and the
		// page's own position.
		float x = event.getX() - dx - getLeft();
		float y = event.getY() - dy - getTop();
		// Walks backwards because later children draw on top; only VISIBLE views count, and right
		// and bottom edges are exclusive.
		for(int cursor = components.size() - 1; cursor >= 0; cursor--) {
			View view = (View)components.get(cursor);
			if(view.getVisibility() == VISIBLE && x >= view.getLeft() && x < view.getRight()
					&& y >= view.getTop() && y < view.getBottom()) {
				return components.get(cursor);
			}
		}
		return null;
	}

	/**
	 * Takes the visible rectangle in the parent's coordinates and has the tiled
	 * views render the part of them that shows.
	 */
	public void setVisibleRect(FloatRect rect) {
		// The visible rectangle is shifted into page coordinates; its width and height are
		// unchanged.
		FloatRect visible = new FloatRect(rect.left - getLeft(), rect.top - getTop(), rect.width, rect.height);
		for(StatusListener component : components) {
			View view = (View)component;
			if(component instanceof TileView && view.getVisibility() == VISIBLE) {
				FloatRect area = new FloatRect(view.getLeft(), view.getTop(), view.getWidth(), view.getHeight());
				if(area.intersect(visible)) {
					// After the overlap test, the area is shifted by the tile view's origin, so
					// loadTiles gets it relative to that view.
					area.left -= view.getLeft();
					area.top -= view.getTop();
					((TileView)component).loadTiles(area, scale, (int)area.left, (int)area.top);
				}
			} else if(component instanceof PagerView) {
				((PagerView)component).reloadCurrent();
			}
		}
	}

	public void start() {
		for(StatusListener component : components) {
			component.start();
		}
	}

	public void stop() {
		for(StatusListener component : components) {
			component.stop();
		}
	}

	public void reset() {
		for(StatusListener component : components) {
			component.reset();
		}
	}

	/**
	 * refresh is what frees each component's resources, such as web views and decoded bitmaps, and
	 * cancels pending loads.
	 */
	public void release() {
		for(StatusListener component : components) {
			component.refresh();
		}
	}

	public void setActive(boolean active) {
		for(StatusListener component : components) {
			component.setActive(active);
			// Activation also calls resetState, which starts any load deferred until the page
			// shows; deactivation only passes the flag on.
			if(active) {
				component.resetState();
			}
		}
	}

	public void updateScroll() {
		for(StatusListener component : components) {
			if(component instanceof PagerView) {
				((PagerView)component).reloadCurrent();
			}
		}
	}

	public void stopMotion() {
		for(StatusListener component : components) {
			if(component instanceof PagerView) {
				((PagerView)component).stopCurrentPage();
			}
		}
	}

	/**
	 * A touch freezes nested pagers on their current page, and lifting the touch (onTouchUp)
	 * reloads them.
	 */
	public void onTouchDown() {
		stopMotion();
	}

	public void onTouchUp() {
		updateScroll();
	}

	/**
	 * Pinch calls go only to nested PagerViews; this page's own scale changes only through
	 * setScale.
	 */
	public void onScaleBegin(ScaleGestureDetector detector) {
		for(StatusListener component : components) {
			if(component instanceof PagerView) {
				((PagerView)component).onScaleBegin(detector);
			}
		}
	}

	public void scaleBy(ScaleGestureDetector detector) {
		for(StatusListener component : components) {
			if(component instanceof PagerView) {
				((PagerView)component).onScale(detector);
			}
		}
	}

	public void onScaleFinished(ScaleGestureDetector detector) {
		for(StatusListener component : components) {
			if(component instanceof PagerView) {
				((PagerView)component).onScaleEnd(detector);
			}
		}
	}
}
