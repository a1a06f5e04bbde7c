package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvovel.tpviewer.standin.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static com.jalnovo.dssmith.android.TestApp.tar;
import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private ContentServer server;
	private File served;
	private AppConfig config;
	private FrameLayout list;

	@Before
	public void setUp() throws Exception {
		config = TestApp.useCurrentApp();
		served = temp.newFolder("served");
		server = ContentServer.start(served, 0);
		config.customSite = null;
		config.setHostUrl(server.getUrl());
	}

	@After
	public void tearDown() {
		config.getRecords().clear();
		server.stop();
		// the list leaves the screen: its cards, pulsing or not, let their receivers go
		if (list != null)
			((ViewGroup) list.getParent()).removeView(list);
	}

	// The shelf's screen doesn't open: DividedLayout's constructor parses its divider colour from a
	// hidden (blank) string, and Color.parseColor("") throws. The shelf's own jobs run on an activity
	// that is made but not created.
	private MainActivity2 shelf() {
		return Robolectric.buildActivity(MainActivity2.class).get();
	}

	@Test
	public void downloadUnpacksTheSectionsIntoTheIssueFolder() throws Exception {
		serveSectionList(1);
		Files.write(new File(served, "issue1").toPath(), tar("1/page.txt", "page one"));
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		assertTrue(record.isHidden());
		waitFor(() -> !record.isHidden());

		assertEquals(1, record.getEntries().size());
		assertTrue(record.isComplete());
		File page = new File(config.getCachePath(record), "page.txt");
		assertEquals("page one", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
		assertEquals(3, config.getChapterState(1));
	}

	@Test
	public void downloadOfATarEndingInsideItsPaddingStillUnpacksTheSection() throws Exception {
		serveSectionList(1);
		// the archive stops right after the file's text, before the padding that ends its block
		Files.write(new File(served, "issue1").toPath(), Arrays.copyOf(tar("1/page.txt", "page one"), 512 + 8));
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		waitFor(() -> !record.isHidden());

		assertTrue(record.isComplete());
		File page = new File(config.getCachePath(record), "page.txt");
		assertEquals("page one", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void downloadWithoutItsTarLeavesTheIssueToDownload() throws Exception {
		serveSectionList(1);
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		waitFor(() -> !record.isHidden());

		assertEquals(1, record.getEntries().size());
		assertFalse(record.getEntries().get(0).isEnabled());
		assertFalse(record.isComplete());
		assertEquals(0, config.getChapterState(1));
	}

	@Test
	public void taskLetGoByTheShelfEndsWithoutItsIssue() throws Exception {
		serveSectionList(1);
		RecordData record = issue(1);
		hold(record);
		FeedSyncTask task = new FeedSyncTask(record);

		// MainActivity2.removeMissing lets the task of a deleted issue go
		task.clearCallback();
		assertNull(task.downloadFeed(record.findItemKey()));
		task.deliverResult(null);
		assertNull(record.getEntries());
	}

	@Test
	public void deleteRemovesTheIssueAndItsFolder() throws Exception {
		RecordData record = issue(1);
		hold(record, issue(2));
		File folder = new File(config.getCachePath(record));
		folder.mkdirs();
		Files.write(new File(folder, "page.txt").toPath(), new byte[] { 1 });

		config.deleteChapter(1);
		assertNull(config.getChapter(1));
		assertFalse(folder.exists());
		assertNotNull(config.getChapter(2));
	}

	@Test
	public void openStartsTheReader() {
		RecordData record = issue(1);
		hold(record);
		MainActivity2 shelf = shelf();

		shelf.openUrlAndFinish("1");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
		// the extra's name is a hidden string (blank)
		assertEquals(config.getCachePath(record), next.getStringExtra(""));
		assertTrue(shelf.isFinishing());
	}

	@Test
	public void tapOnThePulsingBadgeOfAWideCardRemovesItsIssue() {
		StatusCardView card = card();
		// the scale a measure three times the design width (320) sets (see card()): the badge is drawn at 30..105
		card.scale = 3f;
		// editing: a long press on the card starts its pulse
		card.setActive(true);
		card.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		card.onTouchEvent(touch(MotionEvent.ACTION_UP, 300));
		hold(issue(1));

		assertFalse(card.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 90)));
		assertNull(config.getChapter(1));
	}

	@Test
	public void cardPutBackOnItsListStillRefreshesOnTheDownloadsBroadcasts() {
		StatusCardView card = card();
		list.removeView(card);
		list.addView(card);
		PressableButton button = (PressableButton) card.getChildAt(0);
		button.setProgress(0.5f);

		// FeedSyncTask's progress broadcast for the issue; its action is a hidden string (blank)
		config.broadcast("", "1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0f, button.getProgress(), 0f);
	}

	// The card of issue 1 on a list on the screen. Its issue isn't held yet, and the card is gone from
	// layout: its lookups are by hidden (blank) tags and find its button, so a measure (the info
	// button) or a refresh of a held issue (the spinner) throws.
	private StatusCardView card() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new FrameLayout(activity);
		activity.setContentView(list);
		StatusCardView card = new StatusCardView(activity);
		card.setItemId(1);
		card.setVisibility(View.GONE);
		list.addView(card);
		return card;
	}

	private static MotionEvent touch(int action, float at) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at, at, 0);
	}

	private RecordData issue(int code) {
		return TestApp.issue(code, server.getUrl());
	}

	// the issue's section list at its feed address only (findItemKey)
	private void serveSectionList(int code) throws Exception {
		TestApp.serveSectionList(served, code);
	}

	private void hold(RecordData... records) {
		ServerConfig group = new ServerConfig();
		for (RecordData record : records)
			group.addItem(record);
		config.setPendingGroup(group);
	}
}
