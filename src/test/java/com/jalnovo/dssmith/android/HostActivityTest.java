/*
 * Exercises the reader, HostActivity, under Robolectric's native graphics: opening from a file,
 * the pager's first page and its size, swiping, pinch zoom, native tile rendering and a
 * page-update broadcast. Most tests build a publication in code with publication(), start the
 * reader from Navigator's real intent with show(), and take the PagerView out of the content view.
 * Touches are built as MotionEvents, and idle(ms) advances the main looper so that animations and
 * posted work finish before the checks.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostActivityTest {
	/**
	 * The app's external files directory, where written files and the publication's category path
	 * point.
	 */
	private File dir;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		TestApp.useCurrentApp();
		dir = app.getExternalFilesDir(null);
	}

	@Test
	public void openDetailParsesThePublicationAndClosesOnWhatTheBlankTagsLeave() throws IOException {
		File publication = write("publication.xml", "<a><b>1</b><c><d>2</d></c></a>");

		HostActivity host = Robolectric.buildActivity(HostActivity.class, openDetailIntent(publication)).setup().get();

		// the blank tag names give the parse no pages: nothing to show, the reader closes
		assertTrue(host.isFinishing());
	}

	@Test
	public void pagerShowsTheFirstPage() {
		// Three pages, each holding one 768x1024 node.
		FeedEntry entry = publication(3);
		HostActivity host = show(entry);
		PagerView pager = pager(host);

		ItemView page = (ItemView) pager.getCurrentView();
		assertEquals(0, pager.getCurrentIndex());
		assertSame(entry.getEntry(0), page.getItem());
		assertEquals(1, page.getChildCount());
		// Page width is the 768 design width times the nominal scale; at a scale of 0.5, for
		// example, the page is 384 px wide.
		assertEquals(Math.round(768 * nominalScale(host)), page.getWidth());
		// without a pub date the page is the 768x1024 one, laid out within the screen at the minimum zoom
		Point screen = host.getScreenSize();
		assertEquals(screen.x, pager.getWidth());
		assertTrue(page.getWidth() <= screen.x && page.getHeight() <= screen.y);
	}

	@Test
	public void swipeMovesToTheNextPage() {
		FeedEntry entry = publication(3);
		PagerView pager = pager(show(entry));

		// Ten moves of 28 px, 30 ms apart, drag left from x=300 to x=20 (300 - 10*28), which is
		// 280 px in 300 ms.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 300 - i * 28, 200, 0));
			idle(30);
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, 20, 200, 0));
		// Two seconds lets the settle animation finish before the index is read.
		idle(2000);

		assertEquals(1, pager.getCurrentIndex());
		assertSame(entry.getEntry(1), ((ItemView) pager.getCurrentView()).getItem());
	}

	@Test
	public void pinchZoomsUpToTheMaximumScaleWhileThePagerKeepsTheScreenSize() {
		HostActivity host = show(publication(2));
		PagerView pager = pager(host);

		// two fingers spread from a 190px span to a 540px one: more than the pager's 2x limit
		long t = SystemClock.uptimeMillis();
		float[][] from = {{100, 150}, {220, 300}};
		pager.dispatchTouchEvent(fingers(t, t, MotionEvent.ACTION_DOWN, 1, from));
		// The second finger goes down with pointer index 1 in the action's index bits.
		pager.dispatchTouchEvent(fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from));
		float[][] at = from;
		for (int i = 1; i <= 10; i++) {
			float f = i / 10f;
			// Each step moves finger one by (-9, -14) and finger two by (9, 16), so they end at
			// (10, 10) and (310, 460).
			at = new float[][]{{100 - 90 * f, 150 - 140 * f}, {220 + 90 * f, 300 + 160 * f}};
			pager.dispatchTouchEvent(fingers(t, t + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, at));
			idle(20);
		}
		// Pointer 1 lifts first, then the last finger with ACTION_UP.
		pager.dispatchTouchEvent(fingers(t, t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, at));
		pager.dispatchTouchEvent(fingers(t, t + 250, MotionEvent.ACTION_UP, 1, at));
		idle(1000);

		// The spread is about 540/190, or 2.8x, yet the base scale stops at exactly twice the
		// nominal scale.
		assertEquals(2 * nominalScale(host), ((ItemView) pager.getCurrentView()).getBaseScale(), 0.0001f);
		Point screen = host.getScreenSize();
		assertEquals(screen.x, pager.getWidth());
		assertEquals(screen.y, pager.getHeight());
	}

	@Test
	public void tileRenderTaskRendersTheTilesThroughTheNativeEngine() throws Exception {
		File document = write("page.vec", "vector");
		TileView view = new TileView(RuntimeEnvironment.getApplication());
		ArrayList<ImageState> tiles = new ArrayList<>();
		// Both tiles come from the shared BitmapPool.
		tiles.add(BitmapPool.getInstance().obtain());
		tiles.add(BitmapPool.getInstance().obtain());
		TileRenderTask task = new TileRenderTask(view);
		task.setTileIterator(tiles.iterator());
		task.setTilesPerRow(2);

		task.execute(document.getAbsolutePath());
		TestApp.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);

		assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
		for (ImageState tile : tiles) {
			assertTrue(tile.isRendered());
			// A non-zero pixel at (128, 128) shows that something was drawn into each tile.
			assertNotEquals(0, tile.getBitmap().getPixel(128, 128));
			tile.setReady(true);
		}
	}

	@Test
	public void pageUpdateBroadcastForTheShownPageRebuildsIt() {
		PagerView pager = pager(show(publication(2)));
		ItemView page = (ItemView) pager.getCurrentView();
		View before = page.getChildAt(0);

		// the blank action and extra names are those the pager listens for
		LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext())
				.sendBroadcastSync(new Intent("").putExtra("", "page0"));
		// Lets the work that the broadcast triggers finish before checking.
		idle(1000);

		assertEquals(1, page.getChildCount());
		// Same child count but a different view instance, so the page was rebuilt rather than
		// kept.
		assertNotSame(before, page.getChildAt(0));
	}

	// A publication as the parse builds it: items bound to their entry, whose styles hold the nodes.
	private FeedEntry publication(int count) {
		FeedEntry entry = new FeedEntry();
		for (int i = 0; i < count; i++) {
			Item item = new Item();
			item.setMapTitle("page" + i);
			entry.addEntry(item);
		}
		// Set before bindEntries, and both come before the nodes are added below.
		entry.setCategory(dir.getAbsolutePath() + "/");
		entry.bindEntries();
		for (Item item : entry.getEntries()) {
			ComponentNode node = new ComponentNode();
			node.setKey(item.getMapTitle());
			node.setType("");
			// The frame 0,0,768,1024 gives the page size that pagerShowsTheFirstPage expects.
			node.setStyleName("0,0,768,1024");
			item.getPortraitStyle().addItem(node);
		}
		return entry;
	}

	private Intent openDetailIntent(File publication) {
		// A throwaway activity lets Navigator build its real intent, which is captured here
		// instead of being started.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.getInstance().openDetail(from, publication.getAbsolutePath());
		return shadowOf(from).getNextStartedActivity();
	}

	// Starts the reader as Navigator does; its path has nothing to parse, so the built publication is shown.
	private HostActivity show(FeedEntry entry) {
		ActivityController<HostActivity> controller =
				Robolectric.buildActivity(HostActivity.class, openDetailIntent(new File(dir, "none.xml"))).create();
		// Called after create but before start and resume, so the later lifecycle steps see the
		// built publication.
		controller.get().showEntry(entry);
		controller.start().resume().visible();
		idle(1000);
		return controller.get();
	}

	private static PagerView pager(HostActivity host) {
		FrameLayout content = (FrameLayout) host.findViewById(android.R.id.content);
		// The pager is the first child of a FrameLayout, which is itself the content view's first
		// child.
		return (PagerView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
	}

	private static float nominalScale(HostActivity host) {
		// The scale for the reader's token; the size and zoom checks multiply it.
		return AppConfig.getInstance().getScale(host.getToken());
	}

	private File write(String name, String text) throws IOException {
		File file = new File(dir, name);
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
		return file;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Pointer i gets id i, the finger tool type, pressure and size 1, and the position at[i];
	 * count must not exceed at.length.
	 */
	private static MotionEvent fingers(long down, long time, int action, int count, float[][] at) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = at[i][1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
