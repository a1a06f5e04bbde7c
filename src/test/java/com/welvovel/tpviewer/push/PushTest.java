package com.welvovel.tpviewer.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.GcmIntentService;
import com.jalnovo.dssmith.android.Navigator;
import com.jalnovo.dssmith.android.TestApp;
import com.jalnovo.dssmith.android.UiResources;
import com.welvovel.tpviewer.activities.SplashActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Application app;
	private ContentServer server;
	private String senderId;
	private boolean pushEnabled;
	private boolean reachable;
	private String appsFlyerKey;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppConfig c = TestApp.useCurrentApp();
		server = ContentServer.start(folder.newFolder("site"), 0);
		c.setHostUrl(server.getUrl());
		GcmPubSub.subscribed.clear();
		AppsFlyerLib.sent.clear();
		reachable = UiResources.reachable;
		appsFlyerKey = UiResources.appsFlyerKey;
		senderId = UiResources.pushSenderId;
		pushEnabled = UiResources.pushEnabled;
		// a build configured for push: push on and a sender id set
		UiResources.pushEnabled = true;
		UiResources.pushSenderId = "123456789012";
	}

	@After
	public void tearDown() {
		UiResources.pushSenderId = senderId;
		UiResources.pushEnabled = pushEnabled;
		UiResources.reachable = reachable;
		UiResources.appsFlyerKey = appsFlyerKey;
		// Clears the active flag that the push message test sets, since Navigator is a shared
		// instance.
		Navigator.getInstance().setActive(false);
		server.stop();
	}

	@Test
	public void splashWithPushOnStopsAtBlankServiceCheck() {
		// isServiceRunning asks getSystemService for a hidden (blank) name: no ActivityManager, so onCreate fails there
		NullPointerException e = assertThrows(NullPointerException.class,
				() -> Robolectric.buildActivity(SplashActivity.class).create());
		// The failure must come from isServiceRunning itself, as the top stack frame, and not from
		// elsewhere in onCreate.
		assertEquals("isServiceRunning", e.getStackTrace()[0].getMethodName());
		// Drains every started service, and none of them may be the registration service.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
			assertNotEquals(new ComponentName(app, IDRegisterService.class), started.getComponent());
	}

	@Test
	public void registrationUploadsDeviceDescriptionWithTokenAndSubscribes() throws Exception {
		UiResources.reachable = true;
		UiResources.appsFlyerKey = "attribution-key";
		// startCommand hands the Intent to the service, but its upload and subscription finish
		// later, so the test waits for both.
		Robolectric.buildService(IDRegisterService.class, new Intent(app, IDRegisterService.class)).create().startCommand(0, 1);
		waitFor(() -> !server.posts().isEmpty() && !GcmPubSub.subscribed.isEmpty());

		String token = InstanceID.getInstance(app).getToken(null, null);
		// With a reachable build and an attribution key set, the only recorded call is
		// enableUninstallTracking with the token. startTracking is not recorded.
		assertEquals(Arrays.asList("enableUninstallTracking " + token), AppsFlyerLib.sent);
		List<String> posts = server.posts();
		assertEquals(1, posts.size());
		// The single upload goes to the root path. Its logged entry starts with "/" and a line
		// break, and it carries the token.
		assertTrue(posts.get(0).startsWith("/\n"));
		assertTrue(posts.get(0).contains(token));
		// the topic and its prefix are hidden names: blank
		assertEquals(Arrays.asList(""), GcmPubSub.subscribed);
	}

	/**
	 * This Robolectric shadow replaces GcmPubSub.subscribe so that every subscription throws
	 * IOException, as if the service could not be reached.
	 */
	@Implements(GcmPubSub.class)
	public static class UnreachablePubSub {
		@Implementation
		public void subscribe(String token, String topic, Bundle extras) throws IOException {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
	}

	/**
	 * A shadow applies to a class outside Android only when that class's package is instrumented,
	 * hence the gcm package in the config.
	 */
	@Test
	@Config(shadows = UnreachablePubSub.class, instrumentedPackages = "com.google.android.gms.gcm")
	public void failedTopicSubscriptionKeepsTheUploadedToken() throws Exception {
		IDRegisterService service = Robolectric.buildService(IDRegisterService.class).create().get();
		// onHandleIntent is called directly on the test thread, with no startCommand.
		service.onHandleIntent(new Intent(app, IDRegisterService.class));
		// the uploads run one after another: once this runs, both have been sent
		CountDownLatch sent = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks in the order they were queued, so this latch counts down only
		// after the uploads queued earlier.
		AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
		assertTrue(sent.await(10, TimeUnit.SECONDS));

		List<String> posts = server.posts();
		// Exactly one post, carrying the token, is made even though the subscription threw.
		assertEquals(1, posts.size());
		assertTrue(posts.get(0).contains(InstanceID.getInstance(app).getToken(null, null)));
	}

	@Test
	public void pushMessageReachesServiceAndIsDroppedOnBlankMessageType() throws Exception {
		Navigator.getInstance().setActive(true);
		final List<Intent> posted = new ArrayList<Intent>();
		// Records any local broadcast with the blank action, so the test can show that none was
		// posted.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				posted.add(intent);
			}
		}, new IntentFilter(""));

		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
		message.putExtra("from", UiResources.pushSenderId);
		message.putExtra("subject", "Update");
		message.putExtra("body", "A new issue is out");
		app.sendOrderedBroadcast(message, null);
		// Running the main looper delivers the ordered broadcast to the app's receiver.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals("Update", started.getStringExtra("subject"));
		final PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		// The receiver must have started GcmIntentService with the message's extras while holding
		// a wake lock.
		assertTrue(wakeLock.isHeld());

		Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
		// The test waits until the service lets go of the wake lock, which marks the end of its
		// handling.
		waitFor(() -> !wakeLock.isHeld());
		shadowOf(Looper.getMainLooper()).idle();

		// the service reports type "gcm" for a plain message; the code compares it with a hidden (blank) name
		assertFalse(wakeLock.isHeld());
		assertTrue(posted.isEmpty());
		// No notification was posted either.
		assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
	}
}
