/*
 * A pager view that shows one adapter page at a time, keeps its neighbours laid out beside it, and
 * moves them in response to drag, fling and pinch gestures. Touch events pass through
 * onInterceptTouchEvent and onTouchEvent into the GestureDetector and ScaleGestureDetector
 * callbacks. Those callbacks either add to offsetX/offsetY directly or start the Scroller, whose
 * run() loop turns each animation step into more offset. onLayout consumes the offsets: it
 * positions the current page, moves currentIndex when a page crosses the view's midpoint, and
 * drops pages more than one index away. Pagers can nest inside a page's component node; a nested
 * pager forwards layout requests, and scrolls or flings it cannot absorb, to the enclosing pager.
 * While attached, local broadcasts trigger page reloads or selection by name.
 */
package com.jalnovo.dssmith.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A swipeable, zoomable multi page view backed by an adapter.
 */
public class PagerView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, Runnable, StatusListener {
	/**
	 * Pending vertical pixel shift; onScroll, run() and onScale add to it, and onLayout adds it to
	 * the current page's top before zeroing it.
	 */
	private int offsetY;
	/**
	 * Horizontal counterpart of offsetY, consumed and zeroed the same way in onLayout.
	 */
	private int offsetX;
	private Adapter adapter;
	/**
	 * Set by selectPage so that the next onLayout zeroes the offsets and removes every page except
	 * the newly selected one.
	 */
	private boolean pendingReset;
	/**
	 * Lower and upper clamp for scale in onScale; the context-and-page constructor sets them to
	 * the nominal scale and twice that value.
	 */
	private float minScale = 1;
	private float maxScale = 2;

	/**
	 * Adapter position of the shown page, also used as its key in pages.
	 */
	private int currentIndex = 0;
	/**
	 * Set in onScaleBegin and cleared in onPageSettled; while it is set, onScroll returns before
	 * moving anything.
	 */
	private boolean scaleStarted;
	/**
	 * Scale saved by selectPageAt; when above 0, the next paging-mode layout of a root pager
	 * passes it to restoreScale.
	 */
	private float pendingScale = 0f;
	/**
	 * Adapter position to attached page view, normally holding the current page and at most one
	 * neighbour on each side.
	 */
	private final SparseArray<ItemView>pages = new SparseArray<ItemView>(3);
	/**
	 * Read and written only when recycleEnabled is true.
	 */
	private final LinkedList<ItemView>recycledPages = null;
	private float scale = 1;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Scroller scroller;
	/**
	 * Scroller position seen at the previous run() step, so that run() adds only the change. Both
	 * are reset to 0 before each startScroll or fling, because those always start from (0,0).
	 */
	private int lastScrollX;
	private int lastScrollY;
	
	/**
	 * True while a touch is down.
	 */
	private boolean touchDown;
	/**
	 * Bounds in pixels for the size onScale gives a root pager. The height is clamped to maxHeight
	 * first and then raised to minHeight, and the width is handled the same way.
	 */
	public int maxHeight = 0;
	public int minHeight = 0;
	public int maxWidth = 0;
	public int minWidth = 0;
	/**
	 * Offset in unscaled units; multiplied by scale, it places a newly created page when this
	 * pager is hosted.
	 */
	private Point2 anchor = null;
	/**
	 * Set when a fling starts; it blocks reloadCurrent and the settle snapping, and run() clears
	 * it once the scroller finishes.
	 */
	private boolean flinging = false;
	/**
	 * Axes that onScroll may move; when verticalPaging is false, fling Y velocity is zeroed and
	 * pinch zoom is refused.
	 */
	public boolean horizontalPaging = true;
	public boolean verticalPaging = true;
	/**
	 * Non-null once attach is called; a non-null value marks this pager as nested and changes
	 * layout, clamping, scaling and tap handling.
	 */
	private ComponentNode parentHost = null;
	private boolean recycleEnabled = false;
	/**
	 * Reported by isPagingEnabled; onLayout treats it as a one-shot trigger and clears it after
	 * the first root-pager layout.
	 */
	private boolean enabled = true;
	private boolean debugLogging = false;
	/**
	 * When true, onInterceptTouchEvent takes every event away from the pages.
	 */
	private boolean locked = false;
	/**
	 * True between onScaleBegin and onScaleEnd; while it is true, onTouchEvent does not feed the
	 * gesture detector.
	 */
	private boolean scaleInProgress;
	/**
	 * Dispatches on the intent action using the string extra as a page name: one action reloads
	 * pages with a matching title, and another selects the named page on a later main-loop pass.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				String data = intent.getStringExtra(StringDecoder2.getChars("",72));
				if (action != null) {
					if (action.equals(StringDecoder2.getChars("",6))) {
						ItemView page = pages.get(currentIndex);
						if(data != null && page != null) {
							if(page.getItem().getMapTitle().equals(data)) {
								onPageUpdated(data);
							}
							// Returns whether or not the title matched, so a broadcast for another
							// page does nothing.
							return;
						}
					}else if(action.equals(StringDecoder2.getChars("",4))) {
						selectPageLater(data);
					} else if(action.equals(StringDecoder2.getChars("",6))) {
						onPageUpdated(data);
					} else {
						if(debugLogging) {
							Logger.logDebug(this, StringDecoder.subSequence(3,""));
						}
					}
				}
			} catch(ArchiveException3 exc3) {
				
			}
		}
	};
	private boolean verboseLogging = false;
	/**
	 * Results of directionOf; 0 means neither axis dominates.
	 */
	private static final int DIRECTION_DOWN = 4;
	private static final int DIRECTION_UP = 3;
	private static final int DIRECTION_RIGHT = 2;
	private static final int DIRECTION_LEFT = 1;
	public boolean verticalScroll = false;
	public boolean horizontalScroll = false;
	public boolean verticalLocked = false;
	public boolean horizontalLocked = false;
	public boolean snapEnabled = true;
	public float velocityHintX = 0f;
	public float velocityHintY = 0f;
	private boolean gestureConsumed = true;

	/**
	 * An axis wins only when its speed is more than twice the other's. For example, velocityX 500
	 * and velocityY 200 give RIGHT because 500 > 400, while 300 and 200 give 0.
	 */
	private static int directionOf(float velocityX, float velocityY) {
		try { int direction = 0;
		if(Math.abs(velocityX) > Math.abs(velocityY) * 2) {
			if(velocityX > 0) {
				direction = DIRECTION_RIGHT;
			} else {
				direction = DIRECTION_LEFT;
			}
		} else if(Math.abs(velocityY) > 2 * Math.abs(velocityX)) {
			if(velocityY > 0) {
				direction = DIRECTION_DOWN;
			} else {
				direction = DIRECTION_UP;
			}
		}
		return direction; 
		} catch(ArchiveException3 exc3) {
			return 0;
		}
	}
	
	public PagerView(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		gestureDetector = new GestureDetector(context, this);
		scaleDetector = new ScaleGestureDetector(context, this);
		scroller = new Scroller(context);
	}
	
	public PagerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        scroller = new Scroller(context);
    }
	
	@Override
	public void reset() {	 
	}

	/**
	 * Takes the nominal scale for the given page from AppConfig and uses it as the starting and
	 * minimum scale, with double it as the maximum; a nominal 1.5 allows zoom between 1.5 and 3.
	 */
	public PagerView(Context context, String currentPage) {
		super(context);
		
		gestureDetector = new GestureDetector(context, this);
		scaleDetector = new ScaleGestureDetector(context, this);
		scroller = new Scroller(context);
		AppConfig config = AppConfig.getInstance();
		
		final float nominalScale = config.getScale(currentPage);
		scale = nominalScale;
		minScale = nominalScale;
		maxScale = 2 * nominalScale;
		if(debugLogging) {
			Logger.logDebug(this, StringDecoder2.getChars("",64) + nominalScale);
		}
	}
	
	public void setLocked(boolean state) {
		try { locked = state;
		} catch(ArchiveException3 exc3) {
			
		}
	}

	public View getCurrentView() {
		try { return pages.get(currentIndex);
		} catch(ArchiveException3 exc3) {
			return null;
		}
	}
	
	public ItemView getPageAt(int index) {
		try { 
		return pages.get(index);
		} catch(ArchiveException3 exc3) {
			return null;
		}
	}
	
	
	/**
	 * Tells whether the current page still has room to move along the dominant axis of the given
	 * motion. The arguments are scroll distances from onScroll, or the X velocity and negated Y
	 * velocity from onFling. A negative value with the page's top at or above 0 is already at the
	 * start edge. A positive value is at the end edge when |top| reaches |pageHeight -
	 * viewHeight|; with a 1000 px view, a 1500 px page and top -500, 500 >= 500 gives false.
	 * Nested pagers use false to hand the motion to the enclosing pager.
	 */
	public boolean canScroll(float velocityX, float velocityY) {
		try { ItemView page = pages.get(currentIndex);
		if(Math.abs(velocityY) > Math.abs(velocityX)) {
			if(!verticalPaging) {
				return false;
			}
			
			int pageY = page.getTop();
			int scrollMax = getHeight();
			int pageHeight = page.getHeight();
			int pageMin = pageHeight - scrollMax;
			
			if(velocityY < 0 && pageY >= 0) {
				return false;
			}
			if(velocityY > 0 && Math.abs(pageY) >= Math.abs(pageMin)) {
				return false;
			} 
		} else {
			if(!horizontalPaging) {
				return false;
			}
			
			int pageX = page.getLeft();
			int scrollMax = getWidth();
			int pageWidth = page.getWidth();
			int pageMin = pageWidth - scrollMax;
			
			if(velocityX < 0 && pageX >= 0) {
				return false;
			}
			if(velocityX > 0 && Math.abs(pageX) >= Math.abs(pageMin)) {
				return false;
			}
		}
		return true;} catch(ArchiveException3 exc3) {
			return false;
		}
	}
	
	/**
	 * Resets every held page, and calls reloadCurrentPage once for each held page whose title
	 * equals the name; that call reloads the current page whichever page matched.
	 */
	public void onPageUpdated(String pageName) {
		Logger.logDebug(this, StringDecoder.subSequence(513,"") + pageName);
		for(int cursor = 0; cursor < pages.size(); cursor++) {
			ItemView page = pages.valueAt(cursor);
			String title = page.getItem().getMapTitle();
			page.reset();
			if(title.equals(pageName)) {
				reloadCurrentPage();
			}
		}
	}

	@Override
	public void attach(ComponentNode node) {
		try { parentHost = node;
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	public String getCurrentPageId() {
		try { ItemView page = pages.get(currentIndex);
		if(page != null) {
			return page.getItem().getMapTitle();
		}
		} catch(ArchiveException3 exc3) {
		}
		return null;
	}

	@Override
	public ComponentNode getRootNode() {
		return parentHost;
	}

	/**
	 * Drops all pages and child views; the next layout rebuilds them through obtainPage.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		try { this.adapter = adapter;
		pages.clear();
		removeAllViewsInLayout();
		requestParentLayout();
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	@Override
	public Adapter getAdapter() {
		return adapter;
	}
	
	/**
	 * Selection is not exposed through AdapterView; pages are chosen with selectPage,
	 * selectPageByName or selectPageAt.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
	
	/**
	 * Ignores out-of-range indexes. Otherwise it schedules the old page's release, creates or
	 * fetches the new page, and sets pendingReset so the next layout zeroes the offsets and
	 * removes the other pages.
	 */
	public void selectPage(int pageIndex) {
		if(pageIndex >= 0 && pageIndex < adapter.getCount()) {
			releasePage(currentIndex); 
			currentIndex = pageIndex;
			showPage(pageIndex);
			pendingReset = true;
			requestParentLayout();
		}
	}
	
	public PagerView findTouchedPage(MotionEvent event) {
		try { 
		return findTargetAt(event, 0, 0); } catch(ArchiveException3 exc3) {
			return null;
		}
	}
	
	/**
	 * Walks nested pagers under the touch and returns the deepest one, or null when the current
	 * page's hit is not a pager. Each level adds the child's host style left/top times this scale,
	 * plus this page's position when the child's root node type matches, so the deeper hitTest
	 * receives coordinates relative to its own page.
	 */
	public PagerView findTargetAt(MotionEvent event, float dx, float dy) {
		try { ItemView page = pages.get(currentIndex);
		StatusListener component = page.hitTest(event, dx, dy);
		if(component != null && component instanceof PagerView) {	
			boolean resetCoords = component.getRootNode() != null && component.getRootNode().getType().equals(StringDecoder.subSequence(84,""));
			PagerView subPager = (PagerView)component;
			float childx = subPager.parentHost.getStyle().left *  scale;
			float childy = subPager.parentHost.getStyle().top * scale;
			if(resetCoords) {
				if(verboseLogging) {
				Logger.logDebug(this, StringDecoder2.getChars("",943) + page.getLeft() + "" + page.getTop() + StringDecoder.subSequence(141,"") + childx + "" + childy + "");
				}
				childx += page.getLeft();
				childy += page.getTop();
			} 
			subPager = ((PagerView)component).findTargetAt(event, dx + childx, dy + childy);
			if(subPager == null) {
				subPager = (PagerView)component;
			}
			return subPager;
		}
		} catch(ArchiveException3 exc3) {
		}
		return null;
	}
	
	/**
	 * The release runs 500 ms later on the UI thread; the view is captured now, so the release
	 * acts on it even if pages changes meanwhile.
	 */
	protected void releasePage(int pageIndex) {
		final ItemView page = getPageAt(pageIndex);
		if(page != null) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					try { page.release(); } catch(ArchiveException3 exc3) {}
				}
			}, 500);
		}
	}
	
	/**
	 * Empty hooks for subclasses, called when a page is removed in a reset, bound by obtainPage or
	 * rebindPages, or passed to postRecycle.
	 */
	protected void onPageHidden(View page) {}
	protected void onPageBound(int pageIndex, View page) {
		
	}

	protected void onPageRecycled(View view) {}
	
	/**
	 * Fetches or creates the page. A hosted pager with an anchor moves the page to anchor times
	 * scale. After 500 ms the page is set active, with true only for a root pager.
	 */
	protected void showPage(int pageIndex) {
		try { ItemView page = obtainPage(pageIndex);
		if(page != null) {
			if(parentHost != null && anchor != null) {
				page.setTop((int)(anchor.y * scale));
				page.setLeft((int)(anchor.x * scale));
			}
			final boolean initialState = parentHost == null;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					try { page.setActive(initialState); } catch(ArchiveException3 exc3) {}
				}
			}, 500);
		}
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	/**
	 * Requires the context to be a HostActivity, since the cast is unchecked.
	 */
	@Override
	public void onLongPress(MotionEvent event) {
		try { ((HostActivity)getContext()).toggleOverlay();
		} catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Distances follow the GestureDetector convention of previous minus current position, so they
	 * are subtracted from the offsets. At minScale with both paging axes enabled, the first axis
	 * with the larger distance is locked for the rest of the drag until onPageSettled clears it;
	 * equal distances leave it undecided. At other scales both enabled axes move freely.
	 */
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		// The grandparent is checked because a nested pager sits inside an ItemView that sits
		// inside the outer pager.
		ViewParent parent = getParent().getParent();
		if(parent != null && parent instanceof PagerView && !canScroll(distanceX, distanceY)) {
			((PagerView)parent).onScroll(null, null, distanceX, distanceY);
			return true;
		}

		ItemView page = pages.get(currentIndex);
		page.updateScroll();
		
		if(scaleStarted) {
			return true;
		}
		
		if(horizontalPaging && verticalPaging && scale == minScale) {
			if((!verticalScroll && !horizontalScroll)) {
				if(Math.abs(distanceY) > Math.abs(distanceX)) {
					verticalScroll = true;
					horizontalScroll = false;
				} else if(Math.abs(distanceY) < Math.abs(distanceX)) {
					horizontalScroll = true;
					verticalScroll = false;
				}
			}
			if(verticalScroll && !verticalLocked) {
				offsetY -= distanceY;
			}
			if(horizontalScroll && !horizontalLocked) {
				offsetX -= distanceX;
			}
		} else {
			if(horizontalPaging && !horizontalLocked) {
				offsetX -= distanceX;
			}
			if(verticalPaging && !verticalLocked) {
				offsetY -= distanceY;
			}
		}
		stopCurrentPage();
		requestParentLayout();
		return true;
	}
	
	/**
	 * Returns the allowed correction range, computed by rectOf, for the view shifted by the
	 * pending offsets.
	 */
	private final Rect viewRect(View view){
		try { 
		return rectOf(view.getLeft() + offsetX, view.getTop() + offsetY, view.getLeft() + view.getMeasuredWidth() + offsetX, view.getTop() + view.getMeasuredHeight() + offsetY);
		} catch(ArchiveException3 exc3) {
			return null;
		}
	}
	
	/**
	 * Index 0 in addViewInLayout puts the newest page first in drawing order, beneath the existing
	 * children.
	 */
	private final void attachPage(int pageIndex, View page) {
		ViewGroup.LayoutParams params = page.getLayoutParams();
		if(params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(page, 0, params, true);
		pages.append(pageIndex, (ItemView)page);
		sizeToFit(page);
	}
	
	public void visitPages(PageVisitor visitor) {
		for(int cursor = 0; cursor < pages.size(); cursor++) {
			visitor.visit(pages.valueAt(cursor));
		}
	}
	
	abstract static class PageVisitor { 
		abstract void visit(View child);
	}
	
	/**
	 * Requires an ItemAdapter; unknown names (negative index) and the already shown page are
	 * ignored.
	 */
	public void selectPageByName(String pageName) {
		int index = ((ItemAdapter)adapter).indexOf(pageName);
		if(index >= 0 && index != currentIndex) {
			selectPage(index);
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		try { 
		return handleTap(event, 0,0); } catch(ArchiveException3 exc3) {
			return false;
		}
	}
	
	/**
	 * Gives the tap to the component under it: video and audio players toggle playback and
	 * overlays open links, and in each case a true result ends the handling. Nested pagers are
	 * searched recursively with accumulated offsets, as in findTargetAt. Any tap not consumed,
	 * including one on a VideoStepperView, toggles the host overlay, and the method returns true
	 * in every case.
	 */
	public boolean handleTap(MotionEvent event, float dx,float dy) {
		ItemView page = pages.get(currentIndex);
		StatusListener component = page.hitTest(event, dx, dy);
		if(component != null && component instanceof VideoPlayerView) {
			if(((VideoPlayerView)component).togglePlayback()) {
				return true;
			}
		} else if(component != null && component instanceof VideoStepperView) {
			// falls through to the overlay toggle below
		} else if(component != null && component instanceof AudioPlayerView) {
			if(((AudioPlayerView)component).togglePlayback()) {
				return true;
			}
		} else if(component != null && component instanceof BitmapOverlayView) {
			if(((BitmapOverlayView)component).openLinks()) {
				return true;
			}
		} else if(component != null && component instanceof PagerView) {
			boolean resetCoords = component.getRootNode() != null && component.getRootNode().getType().equals(StringDecoder.subSequence(697,""));
			PagerView subPager = (PagerView)component;
			float childx = subPager.parentHost.getStyle().left * scale;
			float childy = subPager.parentHost.getStyle().top * scale;
			if(resetCoords) {
				if(verboseLogging) {
				Logger.logDebug(this, StringDecoder.subSequence(-93,"") + page.getLeft() + "" + page.getTop() + StringDecoder2.getChars("",28) + childx + "" + childy + "");
				}
				childx += page.getLeft();
				childy += page.getTop();
			} 
		if(subPager.handleTap(event,dx + childx,dy + childy )) {
				return true;
			}
		}
		((HostActivity)getContext()).toggleOverlay();
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		try { 
		int pointerCount = event.getPointerCount();
		// Pinch detection runs only for exactly two pointers, on a root pager whose adapter has
		// items.
		if(pointerCount > 1 && pointerCount < 3 && parentHost == null && ((ItemAdapter)adapter).hasItems()) {
			scaleDetector.onTouchEvent(event);
		}
		ItemView page = pages.get(currentIndex);
		
		if(!scaleInProgress && gestureDetector.onTouchEvent(event) && !gestureConsumed) {
			return true;
		}
		
		int action = event.getAction();
		// While touchDown is set, onLayout skips full clamping, so the page follows the finger
		// past its bounds.
		if((action & MotionEvent.ACTION_MASK ) == MotionEvent.ACTION_DOWN) {
			touchDown = true;
			requestParentLayout();
			return true;
		} else if((action & MotionEvent.ACTION_MASK ) == MotionEvent.ACTION_UP || (action & MotionEvent.ACTION_MASK ) == MotionEvent.ACTION_CANCEL) {
			onPageSettled(page);
			page.onTouchUp();
		}

		return true; } catch(ArchiveException3 exc3) {
			return false;
		}
	}
	
	public void stopCurrentPage() {
		ItemView page = pages.get(currentIndex);
		if(page != null) {
		page.stopMotion();
	}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		ItemView page = pages.get(currentIndex);
		
		// A root pager refreshes the page's scroll state on every layout pass.
		if(page != null && parentHost == null) {
		page.updateScroll();
		}

		
		if(pendingReset) {
			pendingReset = false;
			offsetY = 0;
			offsetX = 0;
			
			int count = pages.size();
			ItemView current = null;
			
			for(int cursor = 0; cursor < count; cursor++) {
				int key = pages.keyAt(cursor);
				ItemView view = pages.valueAt(cursor);
				if(key == currentIndex) {
					current = view;
				} else {
					onPageHidden(view); 
					if(recycleEnabled) {
						recycledPages.add(view);
					}
					removeViewInLayout(view);
				}
			}
			pages.clear();
			if(current != null) {
				pages.append(currentIndex, current); 
			}
			// Runs the scroll loop; with the scroller already finished and no touch, run() just
			// posts a bounds update.
			post(this);
		} else {
			// Switches pages when the current page crosses the view's midpoint, with a 10 px
			// margin and its centring offset. For example, in a 1000 px view a 1000 px page at
			// left -700 gives -700+1000+0+10 = 310 < 500, so the next page becomes current. Both
			// checks use the old page's edges.
			if(page != null) {
				Point offset = centerOffset(page);
				
					if(page.getLeft() + page.getMeasuredWidth() + offset.x + 10 + offsetX < getWidth()/2 && ((currentIndex + 1) < adapter.getCount())) {
						releasePage(currentIndex);
						postRecycle(page);
						post(this);
						currentIndex++;
						showPage(currentIndex);
				} 
				if(page.getLeft() - offset.x - 10 + offsetX >= getWidth()/2 && currentIndex > 0) {
						releasePage(currentIndex);
						postRecycle(page);
						post(this);
						currentIndex--;
						showPage(currentIndex);
					}
			}
			// Keys are copied first because removing entries while walking the SparseArray would
			// shift its positions.
			int count = pages.size();
			int[] keys = new int[count];
			for(int cursor = 0; cursor < count; cursor++) {
				int key = pages.keyAt(cursor);
				keys[cursor] = key;
			}
			for(int cursor = 0; cursor < count; cursor++) {
				int key = keys[cursor];

				// A page more than one index away leaves pages at once, so obtainPage cannot
				// return it; its release and view removal follow 500 ms later.
				if(key < currentIndex -1 || key > currentIndex + 1) {
					final ItemView stale = pages.get(key);
					postDelayed(new Runnable() {
					
						@Override
						public void run() {
							try { stale.release();
							removeViewInLayout(stale); } catch(ArchiveException3 exc3) {}
						}
					}, 500);
					if(recycleEnabled) {
						recycledPages.add(stale);
					}
					pages.remove(key);
				}
			}
		}

			// True when the current page has to be created in this pass, for example right after a
			// switch. A root pager then centres it instead of keeping an earlier position.
			boolean newView = pages.get(currentIndex) == null;

			page = obtainPage(currentIndex);
			Point offset = centerOffset(page);
			int viewLeft;
			int viewTop;

			if(parentHost == null) {
				if(newView) {
					viewLeft = offset.x;
					viewTop = offset.y;
				} else {
					viewLeft = page.getLeft() + offsetX;
					viewTop = page.getTop() + offsetY;
				}
			} else {
				viewLeft = page.getLeft() + offsetX;
				viewTop = page.getTop() + offsetY;
				if(newView && parentHost != null && anchor != null) {
					viewLeft += anchor.x * scale;
					viewTop += anchor.y * scale;
				}
			}
			// The offsets are consumed here, so each scroll, scroller step or pinch moves the page
			// only once.
			offsetX = offsetY = 0;

			int viewRight = viewLeft + page.getMeasuredWidth();
			int viewBottom = viewTop + page.getMeasuredHeight();

			// At rest, both axes are clamped into bounds. During a touch or animation, only a page
			// no taller than the view is clamped, and only vertically, so it stays put while
			// dragged sideways.
			if(!touchDown && scroller.isFinished()) {
			Rect pageRect = rectOf(viewLeft, viewTop, viewRight, viewBottom);
				Point pageOffsets = clampPoint(pageRect);

				viewLeft += pageOffsets.x;
				viewTop += pageOffsets.y;
				viewRight += pageOffsets.x;
				viewBottom += pageOffsets.y;
			} else if(page.getMeasuredHeight() <= getHeight()) {
			Rect pageRect = rectOf(viewLeft, viewTop, viewRight, viewBottom);
				Point pageOffsets = clampPoint(pageRect);
				viewTop += pageOffsets.y;
				viewBottom += pageOffsets.y;
			}

			float initialBaseScale = page.getBaseScale();
			page.setScale(scale);
			if(parentHost != null) {
				// A hosted pager rescales the top when the page's base scale differs; for example,
				// top 100 with base 1 and scale 2 becomes 200, with yDiff 100.
				if(scale != initialBaseScale) {
				int postScaleTop = Math.round(viewTop * (scale/initialBaseScale));
				int yDiff = postScaleTop - viewTop;
				viewTop += yDiff;
				viewBottom += yDiff;
				}
			}
			page.layout(viewLeft, viewTop, viewRight, viewBottom);

			// Neighbours sit at top 0 with a 20 px gap plus both centring offsets. With viewLeft
			// 0, an 800 px previous page and zero offsets, the previous page spans -820 to -20.
			if(currentIndex > 0) {
				page = obtainPage(currentIndex - 1);
				page.setScale(scale);

				int gap = 20;
				int viewXGap = gap + offset.x + centerOffset(page).x;

				page.layout(viewLeft - page.getMeasuredWidth() - viewXGap, 0, viewLeft - viewXGap, page.getMeasuredHeight());
			}

			if(currentIndex + 1 < adapter.getCount()) {
				page = obtainPage(currentIndex + 1);
				page.setScale(scale);
				int gap = 20;
				int viewXGap = centerOffset(page).x + gap + offset.x;
				page.layout(viewRight + viewXGap, 0, viewRight + viewXGap + page.getMeasuredWidth(), page.getMeasuredHeight());
			}

			invalidate();
			
		// One-shot setup on the first root layout after paging is enabled: restore any saved
		// scale, post a bounds update and activate the page.
		if(isPagingEnabled() && parentHost == null) {
			setPagingEnabled(false);
			ItemView pageview = pages.get(currentIndex);
			if(pendingScale > 0) {
				pageview.restoreScale(pendingScale, pageHeight());
			}
			postPageUpdate(pageview);
			showPage(currentIndex);
		}
	}

	/**
	 * Posting defers the bounds update until after the current layout pass.
	 */
	private void postPageUpdate(View pageview) {
		try {
		this.post(new Runnable() {
			@Override
			public void run() {
				try { updatePageBounds((ItemView)pageview); } catch(ArchiveException3 exc3) {}
			}
		});
		} catch(ArchiveException3 exc3) {
			
		}
	}

	protected void updatePageBounds(ItemView pageview) {
		FloatRect visibleRect = getVisibleRect();
		if(visibleRect != null && pageview != null) {
		pageview.setVisibleRect(visibleRect);
		}
	}

	/**
	 * Get the currently visible rectangle in document coordinates.
	 * 
	 * @return visible rect, or null
	 */
	public FloatRect getVisibleRect() {
		try {
			if(parentHost == null) {
				return new FloatRect(0,0,getWidth(),getHeight());
			} else {
				ItemView parent = (ItemView)getParent();
			if(parent != null) {
				if(parent.getParent() != null &&
						parent.getParent() instanceof PagerView) {
					FloatRect parentRect = ((PagerView)parent.getParent()).getVisibleRect();
					FloatRect myRect = new FloatRect(getLeft(), getTop(), getWidth(), getHeight());
					FloatRect parentVisible = new FloatRect(-parent.getLeft(), -parent.getTop(), parentRect.width, parentRect.height);
					if(myRect.intersect(parentVisible)) {
						myRect.left -= getLeft();
						myRect.top -= getTop();
						return myRect;
				}
			}
			}
			}
		} catch(Exception exc) {
			
		}
		return null;
	}
	
	/**
	 * Measures the view unconstrained, takes the smaller of the width and height ratios so that
	 * the view fits inside, multiplies by scale and measures again with exact specs. For example,
	 * a 1000x800 view and 500x500 content give ratios 2 and 1.6, so the content becomes 800x800 at
	 * scale 1.
	 */
	private void sizeToFit(View view){
		try { 
		view.measure(0, 0);
		float widthDiff = getWidth()/(float)view.getMeasuredWidth();
		float heightDiff = getHeight()/(float)view.getMeasuredHeight();
		float diff = Math.min(widthDiff, heightDiff);
		int width = (int)((view.getMeasuredWidth() * diff * scale));
		int height = (int)((view.getMeasuredHeight() * diff * scale));
		view.measure(width | MeasureSpec.EXACTLY, height | MeasureSpec.EXACTLY);
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	/**
	 * Chooses one of two fixed base heights by orientation and by comparing the host token, then
	 * multiplies by scale; at scale 1.5 the 1024 base gives 1536.
	 */
	private float pageHeight() {
		try {
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(((HostActivity)getContext()).getToken().equals(StringDecoder.subSequence(4,""))) {
				return  375 * scale;
			} else {
				return (768 * scale);
			}
		} else {
			if(((HostActivity)getContext()).getToken().equals(StringDecoder.subSequence(-52,""))) {
				return  667 * scale;
			} else {
				return (1024 * scale);
			}
		}
		} catch(ArchiveException3 exc3) {
			return 0;
		}
	}
	
	/**
	 * Counterpart of pageHeight, with the two base sizes swapped between orientations.
	 */
	private float pageWidth() {
		try {
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(((HostActivity)getContext()).getToken().equals(StringDecoder.subSequence(173,""))) {
				return 667 * scale;
			} else {
				return (1024 * scale);
			}
		} else {
			if(((HostActivity)getContext()).getToken().equals(StringDecoder2.getChars("",561))) {
				return 375 * scale;
			} else {
				return (768 * scale);
			}
		}
		} catch(ArchiveException3 exc3) {
			return 0;
		}
	}
	

	/**
	 * Rounds the scrolled distance to the nearest whole section of pageHeight; a top of -1700 with
	 * 1024 px sections gives 1.66, rounded to 2, and scrolls to section 2.
	 */
	private void snapToTop() {

		try { ItemView page = pages.get(currentIndex);
		Rect rect = viewRect(page);
		if(page == null) {
			return;
		}
		int pageTop = page.getTop();

		float pageHeight = pageHeight();
		int nominalHeight = Math.round(pageHeight);
		int top = Math.round((float)-pageTop / nominalHeight);
		
		scrollToPage(top, rect.right);} catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Makes the enclosing pager settle as well, then clears every per-gesture flag. When the
	 * item's night mode is on, the distance to the next section boundary decides between snapping
	 * and clamping. For example, top -1500 with 1024 px sections gives 1.465, so the boundary is
	 * 0.535 × 1024 = 547 px away; in an 800 px view 547 < 800, so the page snaps to a section.
	 */
	public void onPageSettled(final ItemView page) {
		ViewParent parent = getParent().getParent();
		if(parent != null && parent instanceof PagerView) {
			((PagerView)parent).finishSelection();
		}
		horizontalLocked = false;
		verticalLocked = false;
		touchDown = false;
		scaleStarted = false;
		verticalScroll = false;
		horizontalScroll = false;
		snapEnabled = true;
		velocityHintX = velocityHintY = 0;
		if(page == null) {
			return;
		}
		
		if(page != null) {
		if(scroller.isFinished() && !flinging) {
			if(page.getItem().isNightMode() && getHeight() - page.getTop() <=page.getHeight()) {
				float pageTop = - page.getTop();

				float pageHeight = pageHeight();
				int nominalHeight = Math.round(pageHeight);
				float top = pageTop / nominalHeight;
				int ctop = (int)top;
				float diff = (ctop + 1) - top;
				int pageRemainder = (int)(diff * nominalHeight);
				pageRemainder = Math.min(pageRemainder, getHeight());

				if(pageRemainder < getHeight()) {
					snapToTop();
				} else {
					scrollToView(page);
				}
			} else {
				scrollToView(page);
			}
		}

		if(scroller.isFinished() && !flinging) {
			postPageUpdate(page);
		}
	}
		
		requestParentLayout();
	}
	
	/**
	 * Animates over 400 ms so that section pageIndex starts at the top. If that section would run
	 * past the page's end, the target moves back one section and on by the part of the page left
	 * over. With 1000 px sections, a 2500 px page and index 2, the remainder is 500, so the target
	 * top is -1500. Horizontally it uses the clamp correction when pageWidth is wider than the
	 * view, and defaultX otherwise.
	 */
	private final void scrollToPage(int pageIndex, int defaultX) {
		try { offsetY = 0;
		lastScrollY = lastScrollX = 0;
		int limit = pageIndex;
		if(limit < 0) {
			limit = 0;
		}
		View page = pages.get(currentIndex);
		Point correction = clampPoint(viewRect(page));
		
		float pageHeight = pageHeight();
		float pageWidth = pageWidth();
		float pageOffset = limit * pageHeight;
		int scrollY = -Math.round(pageOffset);
		int pageEdge = page.getHeight();

		if(pageHeight - scrollY > pageEdge && limit > 0) {
			// go to bottom of previous page plus amt of this page not displayed
			int remainder = pageEdge - Math.round(pageOffset);
			limit--;
			scrollY = -Math.round(pageHeight * limit) - remainder;
		}
		final int deltaY = scrollY - page.getTop();
		final int deltaX = pageWidth > getWidth() ? correction.x : defaultX;
		scroller.startScroll(0,0, deltaX, deltaY, 400);
		post(this);
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	public void scrollToNext() {
		View nextPage = pages.get(currentIndex + 1);
		if(nextPage != null) {
			scrollToView(nextPage);
		}
	}
	
	public void scrollToPrevious() {
		View nextPage = pages.get(currentIndex - 1);
		if(nextPage != null) {
			scrollToView(nextPage);
		}
	}

	/**
	 * Animates by the clamp correction and does nothing when the view is already in bounds. Given
	 * a neighbour, the correction brings that neighbour into the viewport.
	 */
	private void scrollToView(View page) {
		try { Point correction = clampPoint(viewRect(page));
		if(correction.x != 0 || correction.y != 0) {
			lastScrollY = lastScrollX = 0;
		scroller.startScroll(0,0, correction.x, correction.y, 400);
		post(this);
		} } catch(ArchiveException3 exc3) {
			
		}
	}

	public void finishSelection(){
		try { ItemView page = pages.get(currentIndex);
		onPageSettled(page); } catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Queue a scroll that settles onto the previous page, or steps the
	 * current page up by a snapped amount.
	 */
	public void settleScroll() {
		try { View page = pages.get(currentIndex);
		
		if(page == null) {
			return;
		}
		
		int parentWidth = getWidth();
		int parentHeight = getHeight();
		
		int dx;
		int dy;
		
		int scrollerDeltaX = scroller.getFinalX() - scroller.getCurrX();
		int scrollerDeltaY = scroller.getFinalY() - scroller.getCurrY();
		
		int windowLeft = -(page.getLeft() + offsetX + scrollerDeltaX);
		int windowTop = -(page.getTop() + offsetY + scrollerDeltaY);
		
		int pageHeight = page.getMeasuredHeight();
		
		if(windowTop <= 0) {
			if(windowLeft < parentWidth) {
				View previous = pages.get(currentIndex - 1);
				if(previous == null) {
					return;
				}
				
				int previousWidth = previous.getMeasuredWidth();
				int previousHeight = previous.getMeasuredHeight();
				
				// A shorter page gets a negative half-difference that centres it; a 600 px page in
				// a 1000 px view gives -200.
				int centerY = previousHeight < parentHeight ? (previousHeight - parentHeight) >> 1 : 0;
				
				int left = -(previous.getLeft() + offsetX);
				int top = -(previous.getTop() + offsetY);
				
				int targetLeft;
				if(previousWidth < parentWidth) {
					targetLeft = (previousWidth - parentWidth) >> 1;
				} else {
					if(windowLeft > 0) {
						targetLeft = windowLeft % parentWidth;
					} else {
						targetLeft = 0;
					}
					if(targetLeft + parentWidth > previousWidth) {
						targetLeft = previousWidth - parentWidth;
					}
					// Advances by whole screens until the window is within two screen widths of
					// the right edge. With 1000 px screens, a 3500 px page and start 0, the loop
					// stops at 2000.
					while((parentWidth << 1) + targetLeft < previousWidth) {
						targetLeft += parentWidth;
					}
				}
				dx = targetLeft - left;
				dy = centerY - (top - previousHeight + parentHeight);
			} else {
				dx = -parentWidth;
				dy = (pageHeight - parentHeight) + windowTop;
			}
		} else {
			dy = -(snapSize(parentHeight, windowTop));
			dx = 0;
		}
		
		lastScrollY = lastScrollX = 0;
		scroller.startScroll(0,0, scrollerDeltaX - dx, scrollerDeltaY - dy, 400);
		post(this);
		} catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Queue a scroll that settles onto the next page, or steps the
	 * current page down by a snapped amount.
	 */
	public void settleScrollNext() {
		View page = pages.get(currentIndex);
		
		if(page == null) {
			return;
		}
		
		int parentWidth = getWidth();
		int parentHeight = getHeight();
		
		int dx;
		int dy;
		
		int scrollerDeltaX = scroller.getFinalX() - scroller.getCurrX();
		int scrollerDeltaY = scroller.getFinalY() - scroller.getCurrY();
		
		int windowTop = -(page.getTop() + offsetY + scrollerDeltaY);
		int windowRight = parentWidth - (page.getLeft() + offsetX + scrollerDeltaX);
		int windowBottom = windowTop + parentHeight;
		
		int pageWidth = page.getMeasuredWidth();
		int pageHeight = page.getMeasuredHeight();
		
		if(windowBottom >= pageHeight) {
			if(windowRight + parentWidth > pageWidth) {
				View next = pages.get(currentIndex + 1);
				if(next == null) {
					return;
				}
				
				int top = -(next.getTop() + offsetY + scrollerDeltaY);
				int left = -(next.getLeft() + offsetX + scrollerDeltaX);
				int nextWidth = next.getMeasuredWidth();
				int nextHeight = next.getMeasuredHeight();
				
				int centerY = nextHeight < parentHeight ? (nextHeight - parentHeight) >> 1 : 0;
				
				int targetLeft;
				if(nextWidth < parentWidth) {
					targetLeft = (nextWidth - parentWidth) >> 1;
				} else {
					// Keeps the same column offset on the next page, clamped so that the window
					// stays inside its width.
					int remainder = windowRight % parentWidth;
					targetLeft = remainder + parentWidth > nextWidth ? nextWidth - parentWidth : remainder;
				}
				dx = targetLeft - left;
				dy = centerY - top;
			} else {
				dx = parentWidth;
				dy = parentHeight - windowBottom;
			}
		} else {
			dy = snapSize(parentHeight, pageHeight - windowBottom);
			dx = 0;
		}
		
		lastScrollY = lastScrollX = 0;
		scroller.startScroll(0,0, scrollerDeltaX - dx, scrollerDeltaY - dy, 400);
		post(this);
	}
	
	/**
	 * The step starts at 90% of the window and is stretched or shrunk so that whole steps cover
	 * the page, when the change per step is small. With a 1000 px window and an 1850 px page, the
	 * remainder of 50 over 2 steps adds 25, giving 925. A page shorter than one step has 0 steps,
	 * so both adjustments are infinite and the step is capped to the page size. windowSize must be
	 * at least 1, or the modulo divides by 0.
	 */
	private final int snapSize(int windowSize, int pageSize) {
		int newPageSize = (int)((windowSize * 0.9 + 0.5));
		int remainder = pageSize % newPageSize;
		int stepCount = pageSize / newPageSize;
		if(remainder != 0) {
			float adjustment = remainder/(float)stepCount;
			if(adjustment <= 0.05 * windowSize) {
				newPageSize += (int)(adjustment + 0.5);
			} else {
				adjustment = (newPageSize - remainder)/(float)stepCount;
				if(adjustment <= windowSize * 0.1) {
					newPageSize -= (int)(adjustment + 0.5);
				}
			}
		}
		if(newPageSize > pageSize) {
			newPageSize = pageSize;
		}
		return newPageSize;
	}

	/**
	 * Turns the page bounds into the range of allowed shifts: left is the smallest shift (view
	 * width minus right) and right the largest (minus left). For a root pager whose page is
	 * narrower than the view, both collapse to the midpoint, which centres the page; a 600 px page
	 * at 0 in a 1000 px view gives 400 and 0, so the shift is 200. Hosted pagers pin left at 0.
	 */
	private final Rect rectOf(int left, int top, int right, int bottom){
		
		int xLeft = getWidth() - right;
		int xRight = -left;
		int xTop = getHeight() - bottom;
		int xBottom = -top;
		
		if(parentHost == null) {
			int splitLeft = xLeft > xRight ? (xLeft + xRight)/2 : xLeft;
			int splitRight = xLeft > xRight ? splitLeft : xRight;
			xLeft = splitLeft;
			xRight = splitRight;
			int splitTop = xTop > xBottom ? (xTop + xBottom)/2 : xTop;
			int splitBottom = xTop > xBottom ? splitTop : xBottom;
			xTop = splitTop;
			xBottom = splitBottom;
		} else {
			xLeft = 0;
		}
		return new Rect(xLeft, xTop, xRight, xBottom);
	}
	
	/**
	 * Skipped during a fling; run() posts the same update once the fling ends.
	 */
	public void reloadCurrent() {
		if(flinging) {
			return;
		}
		ItemView pageview = pages.get(currentIndex);
		if(pageview != null) {
			postPageUpdate(pageview);
		}
	}

	public void reloadCurrentPage() {
		ItemView page = pages.get(currentIndex);
		if(page != null) {
			page.reload();
			requestParentLayout();
			postPageUpdate(page);
		}
	}
	
	/**
	 * Alter the page selection, don't actually scroll or reset scroll state.
	 */
	public void selectPageAt(String pageName, float savedScale) {
		int index = ((ItemAdapter)adapter).indexOf(pageName);
		if(index >= 0) {
			currentIndex = index;
			pendingScale = savedScale;
		}
	}
	
	@Override
	public void start() {
		ItemView page = pages.get(currentIndex);
		if(page != null) {
			page.start();
		}
	}

	@Override
	public void stop() {
		ItemView page = pages.get(currentIndex);
		if(page != null) {
			page.stop();
		}
	}

	/**
	 * Margins that centre a child smaller than the view, or 0 on an axis where the child is
	 * larger.
	 */
	private final Point centerOffset(View child){
		
		try {
		int x = Math.max((getWidth() - child.getMeasuredWidth())/2, 0);
		int y = Math.max((getHeight() - child.getMeasuredHeight())/2, 0);
		return new Point(x,y); } catch(ArchiveException3 exc3) {
			return null;
		}
	}

	/**
	 * Picks the in-range shift nearest 0: a range that contains 0 yields 0, otherwise the nearer
	 * end.
	 */
	private final Point clampPoint(Rect rect){
		try { return new Point(Math.min(Math.max(0, rect.left), rect.right), Math.min(Math.max(0, rect.top), rect.bottom)); } catch(ArchiveException3 exc3) {
			return null;
		}
	}

	/**
	 * Creates a missing page through the adapter, offering a recycled view when one is available,
	 * and attaches and binds it before returning.
	 */
	private final ItemView obtainPage(int pageIndex){
		ItemView page = pages.get(pageIndex);
		if(page == null) {
			page = (ItemView)adapter.getView(pageIndex, recyclePage(), this);
			page.setScale(scale);
			attachPage(pageIndex, page);
			onPageBound(pageIndex, page);
			updatePageScale(page, scale);
		}
		return page;
	}
	
	/**
	 * The newScale argument is not used; the page gets the current scale field.
	 */
	protected void updatePageScale(View page, Float newScale) {
		try { ((ItemView)page).setScale(scale);
		} catch(ArchiveException3 exc3) {
			
		}
	}

	public void rebindPages() {
		try {
			for(int cursor = 0; cursor < pages.size(); cursor++) {
				onPageBound(pages.keyAt(cursor), pages.valueAt(cursor));
			}
		} catch(ArchiveException3 exc3) {
			
		}
	}

	public int getCurrentIndex(){
		return currentIndex;
	}
	
	@Override
	public void requestLayout() {
		super.requestLayout();
	}
	
	/**
	 * Refits every child after the pager itself is measured.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for(int cursor = 0; cursor < count; cursor++) {
			View child = getChildAt(cursor);
			if(child != null) {
			sizeToFit(child);
			}
		}
	}

	/**
	 * One receiver is registered for three actions; onDetachedFromWindow unregisters it for all of
	 * them.
	 */
	@Override
	protected void onAttachedToWindow() {
		try {
			LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder.subSequence(4,"")));
			LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder.subSequence(2385,"")));
			LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder.subSequence(119,"")));
			super.onAttachedToWindow();
		} catch(ArchiveException3 exc3) {
			
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).unregisterReceiver(broadcastReceiver);
			super.onDetachedFromWindow();
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	/**
	 * Each frame adds the scroller's movement since the last step to the offsets, requests a
	 * layout and posts itself again until the scroller finishes. Once finished with no finger
	 * down, it posts a bounds update and ends the fling.
	 */
	@Override
	public void run() {
		if(!scroller.isFinished()) {
			scroller.computeScrollOffset();
			
			int currentX = scroller.getCurrX(), currentY = scroller.getCurrY();
			offsetX += currentX - lastScrollX;
			offsetY += currentY - lastScrollY;
			lastScrollX = currentX;
			lastScrollY = currentY;
			requestParentLayout();
			post(this);
		} else if(!touchDown){
			View page = pages.get(currentIndex);
			if(page != null) {
				postPageUpdate(page);
			}
			flinging = false;
		}
	}
	
	/**
	 * Inside a pager chain the request climbs recursively, so it lands on the outermost pager.
	 */
	private void requestParentLayout(){
		try { ViewParent parent = getParent();
		if(parent != null && parent instanceof ItemView) {
			parent = parent.getParent();
			if(parent != null && parent instanceof PagerView) {
			((PagerView)parent).requestParentLayout();
			return;
			}
		}
		requestLayout(); } catch(ArchiveException3 exc3) {
			
		}
	}

	private void postRecycle(final View view) {
		try {
		post(new Runnable() {
			
			@Override
			public void run() {
				try { onPageRecycled(view); } catch(ArchiveException3 exc3) {}
			}
		});
		} catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Null tells the adapter to build a fresh view.
	 */
	private final View recyclePage(){
		if(recycleEnabled) {
			if(recycledPages.size() == 0) {
				return null;
			}
			return recycledPages.removeFirst();
		}
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSummary() {
		return null;
	}

	@Override
	public boolean isShowing() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * Schedules the release of the current page and both neighbours; releasePage skips indexes not
	 * in pages.
	 */
	@Override
	public void refresh() {
		try {
			releasePage(currentIndex);
			releasePage(currentIndex + 1);
			releasePage(currentIndex - 1);
		} catch(ArchiveException3 exc3) {
			
		}
	}

	@Override
	public void resetState() {
		try {
			showPage(0);
		} catch(ArchiveException3 exc3) {
			
		}
	}

	@Override
	public void finish() {
		try {
			releasePage(0);
		} catch(ArchiveException3 exc3) {
			
		}
	}

	@Override
	public void setActive(boolean flag) {
		
	}

	public void onStatusChanged(boolean changed) {
		
	}

	@Override
	public void setTitle(String source) {
		
	}

	@Override
	public void clear() {
		
	}

	public void setPagingEnabled(boolean paging) {
		try { enabled = paging;
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	public boolean isPagingEnabled() {
		return enabled;
	}
	
	@Override
	public void pause() {
		
	}

	/**
	 * Selection runs on a later main-loop pass rather than inside the caller.
	 */
	public void selectPageLater(final String pageName) {
		try {
		post(new Runnable() {
			
			@Override
			public void run() {
				try { selectPageByName(pageName);	} catch(ArchiveException3 exc3) {}
			}
		});
		} catch(ArchiveException3 exc3) {
			
		}
	}
	
	public boolean isLocked() {
		return locked;
	}

	public void setAnchor(Point2 offset) {
		try { anchor = offset;
		} catch(ArchiveException3 exc3) {
			
		}
	}

	@Override
	public void setSummary(String pageNominal) {
		
	}

	/**
	 * Stops any running animation so that the finger takes over from the current position.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		try { 
		ItemView page = pages.get(currentIndex);
		scroller.forceFinished(true);
		flinging = false;
		page.onTouchDown();
		return true; } catch(ArchiveException3 exc3) {
			return false;
		}
	}

	/**
	 * If the page cannot move, the fling is forwarded to the enclosing pager; canScroll receives
	 * the negated Y velocity because a downward fling corresponds to a negative scroll distance.
	 * Once horizontalScroll is locked, the sign of X alone picks the direction. A horizontal fling
	 * at the page's edge moves to the neighbour, and on a root pager with no further page it logs
	 * and shows an error.
	 */
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		if(!verticalPaging) {
			velocityY = 0;
		}
		ViewParent parent = getParent().getParent();
		if(parent != null && parent instanceof PagerView && !canScroll(velocityX, -velocityY)) {
			flinging = true;
			((PagerView)parent).onFling(null, null, velocityX, velocityY);
		}
		ItemView page = pages.get(currentIndex);
		
		if(page != null) {
			flinging = true;
			
			Rect rect = viewRect(page);
			String diag;
			int direction = (horizontalScroll) ? (velocityX > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT) : directionOf(velocityX, velocityY);
			switch(direction) {
			case DIRECTION_LEFT:
				// A negative rect.left means the page can still shift left, so the fling scrolls
				// within it instead of changing page.
				if(rect.left < 0) {
					break;
				}
				if(verticalScroll) {
					break;
				}
				View next = pages.get(currentIndex + 1);
				if(next != null) {
					scrollToView(next);
					return true;
				}
				int adapterCount = adapter.getCount();
				if(parent != null && !(parent instanceof PagerView)) {
					if(currentIndex + 1 >= adapterCount) {
						Logger.logDebug(this, StringDecoder.subSequence(-105,"") + adapterCount + StringDecoder2.getChars("",130) + (currentIndex + 1));
					diag = StringDecoder2.getChars("",147);
					AppConfig.getInstance().showError(diag, null);
					}
				}
				break;
				
			case DIRECTION_RIGHT:
				if(rect.right > 0) {
					break;
				}
				if(verticalScroll) {
					break;
				}
				ItemView previous = pages.get(currentIndex - 1);
				if(previous != null) {
					scrollToView(previous);
					return true;
				}
				if(parent != null && !(parent instanceof PagerView)) {
					if(currentIndex - 1 < 0) {
						Logger.logDebug(this, StringDecoder.subSequence(3,"") + (currentIndex - 1));
					diag = StringDecoder2.getChars("",4);
					AppConfig.getInstance().showError(diag, null);
					}
				}
				break;
			}
			lastScrollY = lastScrollX = 0;
			
			Rect inset = new Rect(rect);
			inset.inset(-100, -100);
			
			if(page.getItem().isNightMode()) {
				int pageTop = - page.getTop();
				float pageTopF = pageTop;

				int pageHeight = Math.round(pageHeight());

				float pageHeightF = pageHeight;
				float top = pageTopF / pageHeightF;
				int ctop = (int)top;
				float diff = (ctop + 1) - top;
				int nextPageTop = (int)(diff * pageHeightF);
				int pageRemainder = Math.min(nextPageTop, getHeight());

				// In night mode near a section boundary, the fling snaps instead: a Y velocity of
				// -700 or below goes on to the next section, and anything above stays on the
				// current one.
				if(pageRemainder < getHeight()) {
					scroller.forceFinished(true);
					if(velocityY > -700) {
						scrollToPage(ctop, rect.right);
					} else {
						scrollToPage(ctop + 1, rect.right);
					}
					flinging = false;
					return true;
				}

				// absTop is the distance into the current section and from is the part of the
				// section below the viewport, so the fling stays within the section.
				int absTop = pageTop - (ctop * pageHeight);
				int from = pageHeight - (absTop + getHeight());
				scroller.fling(0,0,(int)velocityX,(int)velocityY, rect.left, rect.right, -from, absTop);
			} else {
				if(horizontalPaging) {
					if(parentHost != null) {
					// A hosted pager limits leftward travel to how far its page extends past the
					// right edge, never below 0.
					int pageRight = page.getWidth() - getWidth() + page.getLeft();
					if(pageRight < 0) {
						pageRight = 0;
					}
					rect.left = - pageRight;
					}
				}
				scroller.fling(0,0,(int)velocityX,(int)velocityY, rect.left, rect.right, rect.top, rect.bottom);
			}
			post(this);
			
			return true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Refused when vertical paging is off. Offsets are cleared so that the pinch starts from the
	 * page's laid-out position.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		try {
		if(!verticalPaging) {
			return false;
		}
		
		scaleInProgress = true;
		offsetX = offsetY = 0;
		scaleStarted = true;

		stopCurrentPage();
		
		pages.get(currentIndex).onScaleBegin(detector);
		return true; } catch(ArchiveException3 exc3) {
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		try {
		if(locked) {
			return true;
		}
		// intercept two-pointer gestures
		int pointerCount = event.getPointerCount();
		// Two pointers are always taken, so that a pinch reaches the scale detector rather than a
		// page.
		if(pointerCount > 1 && pointerCount < 3) {
			return true;
		} 

		StatusListener component = 
				pages.get(currentIndex).hitTest(event, 0, 0);
		
		// Taps on a bitmap overlay are taken here so that handleTap can open its links.
		if(component != null && component instanceof BitmapOverlayView) {
			return true;
		}
		} catch(ArchiveException3 exc3) {
			
		}
		return false;
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		try { pages.get(currentIndex).onScaleFinished(detector);
		
		scaleInProgress = false; } catch(ArchiveException3 exc3) {
			
		}
	}

	/**
	 * Clamps scale between minScale and maxScale and works out the ratio of change. A root pager
	 * resizes itself by that ratio within its size bounds, and shifts the offsets so that the
	 * pinch focus stays under the fingers. For example, a focus 400 px into the page with ratio
	 * 1.25 would move to 500, so offsetX drops by 100.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if(AppConfig.getInstance().zoomLimit > 6.5 && ((HostActivity)getContext()).getToken().equals(StringDecoder.subSequence(133,""))) {
			return false;
		}
		float previous = scale;
		
		scale = Math.min(Math.max(scale * detector.getScaleFactor(), minScale), maxScale);

		float ratio = scale/previous;

		ItemView page = pages.get(currentIndex);
		if(page != null) {

			if(parentHost == null) {
				int originalHeight = getHeight();
				int originalWidth = getWidth();
				int height = (int)(originalHeight * ratio);
				int width = (int)(originalWidth * ratio);
			
				height = Math.min(height, maxHeight);
				height = Math.max(height, minHeight);
				width = Math.min(width, maxWidth);
				width = Math.max(width, minWidth);
				
				if(height != originalHeight || width != originalWidth) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
					setLayoutParams(params);
				}
			
				int viewLeftAbs = page.getLeft() + offsetX;
				int viewTopAbs = page.getTop() + offsetY;
				int pageLeft = (int)detector.getFocusX() - viewLeftAbs;
				int pageTop = (int)detector.getFocusY() - viewTopAbs;
				offsetX += pageLeft - (pageLeft * ratio);
				offsetY += pageTop - (pageTop * ratio);
			}
			requestParentLayout();
		}
		
		page.scaleBy(detector);
		return true;
	}

}
