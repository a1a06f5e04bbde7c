/*
 * Checks analytics reporting under Robolectric with a local ContentServer that records posts, plus
 * the static sent lists on Tracker and FirebaseAnalytics. The first test drives AnalyticsManager,
 * then three tracker types directly, and compares the exact strings each sink received. The second
 * follows the app from foreground to background through an activity's lifecycle and reads
 * AnalyticsManager's private sessionStart by reflection.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Application app;
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppConfig c = TestApp.useCurrentApp();
		server = ContentServer.start(folder.newFolder("site"), 0);
		// The host URL points at this server, so the test can read what the background tracker
		// posts.
		c.setHostUrl(server.getUrl());
		// The sent lists are static, so without clearing them events from earlier tests would
		// remain.
		Tracker.sent.clear();
		FirebaseAnalytics.sent.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void screenAndActionReachTrackers() throws Exception {
		// Id 42, title, status and a date of 1000 ms; the date shows up as the last field of the
		// background post.
		RecordData issue = new RecordData(42, 0, "Spring issue", "new", null, null, null, null, null, new Date(1000L), null);

		// this build's tracker list (UiResources.trackerNames) is a hidden name, blank: AnalyticsManager holds no tracker
		AnalyticsManager.get().reportScreen(issue);
		AnalyticsManager.get().reportScreenWithName(issue, "share");
		assertTrue(Tracker.sent.isEmpty() && FirebaseAnalytics.sent.isEmpty() && server.posts().isEmpty());

		// the trackers it builds from a list, handed a screen and an action as it hands them on
		for (BaseTracker tracker : new BaseTracker[] {new AnalyticsTracker(app), new FirebaseTracker(app), new BackgroundTracker(app)}) {
			tracker.onSelect(issue);
			tracker.onAction(issue, "share");
		}
		// The server post arrives asynchronously, so the test waits for it before comparing.
		TestApp.waitFor(() -> !server.posts().isEmpty());

		// The screen string joins id, title and status ("42Spring issuenew"), and the action
		// appends "share" with cd2 set to it; cd3 carries the device model.
		assertEquals(Arrays.asList(UiResources.analyticsTrackingId + " screen=42Spring issuenew {cd1=, cd2=, cd3=" + Build.MODEL + "}",
				UiResources.analyticsTrackingId + " screen=42Spring issuenewshare {cd1=, cd2=share, cd3=" + Build.MODEL + "}"), Tracker.sent);
		assertEquals(Arrays.asList(" =Spring issue"), FirebaseAnalytics.sent);
		// One post: the path line, then form fields for action, URL-encoded title (space as "+"),
		// id and date millis.
		assertEquals(Arrays.asList("/\n=share&=Spring+issue&=42&=1000"), server.posts());
	}

	@Test
	public void frontAndBackStartAndEndSessionAndSetActive() throws Exception {
		// The process-level lifecycle needs this provider created before any activity starts, or
		// no foreground or background events reach the app.
		Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.welvovel.tpviewer.lifecycle-trojan");

		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Navigator.getInstance().isActive());
		assertNotNull(sessionStart());

		screen.pause().stop();
		// Process-level stop is reported only after a short delay, so the looper is advanced by
		// one second before checking.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(Navigator.getInstance().isActive());
		assertNull(sessionStart());
		screen.destroy();
	}

	/**
	 * A rename of the private field makes this throw NoSuchFieldException and fails the test.
	 */
	private static Object sessionStart() throws Exception {
		Field field = AnalyticsManager.class.getDeclaredField("sessionStart");
		field.setAccessible(true);
		return field.get(AnalyticsManager.get());
	}
}
