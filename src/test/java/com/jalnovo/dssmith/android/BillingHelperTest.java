/*
 * Drives the app's billing flows against a billing service bound through Robolectric, whose static
 * calls list records the requests and is cleared before each test. setUp binds that service before
 * creating a RecordingActivity, so the billing helper connects during setup. The tests trigger a
 * restore event, a SKU query, a session purchase, a store page and a product-list load, then check
 * the calls made and how each flow ends.
 */
package com.jalnovo.dssmith.android;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.vending.billing.InAppBillingStandIn;
import com.android.vending.billing.InAppBillingStandInService;
import com.welvovel.tpviewer.enterprise.JSInterface;
import com.welvovel.tpviewer.standin.ContentServer;
import com.welvovel.tpviewer.store.RRTPStoreSubscriptionActivity;

import org.json.JSONObject;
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

import java.io.File;
import java.nio.file.Files;

import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

	/** Records how a restore ends instead of going on to the next broadcast. */
	public static class RecordingActivity extends MainActivity {
		/**
		 * Null until one of the two overrides runs; the restore test waits for it to become
		 * non-null.
		 */
		String ended;

		@Override
		public void reconnectDefault() {
			ended = "restored";
		}

		@Override
		public void resetSession() {
			ended = "restore failed";
		}
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private ContentServer server;
	private ActivityController<RecordingActivity> controller;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		TestApp.useCurrentApp();
		InAppBillingStandIn.calls.clear();
		// the host binds the billing service the app asks for
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, InAppBillingStandInService.class), new InAppBillingStandIn());
		controller = Robolectric.buildActivity(RecordingActivity.class).setup();
		// Runs queued main-thread work, including the service connection, before any test checks
		// isConnected.
		idle();
	}

	@After
	public void tearDown() {
		controller.destroy();
		// Only the product-list test starts a server.
		if (server != null)
			server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refreshBroadcastRestoresNothingOwnedAndEndsInRestored() throws Exception {
		RecordingActivity activity = controller.get();
		assertTrue(activity.getBillingHelper().isConnected());
		// Sending the event starts a restore, whose outcome arrives asynchronously through one of
		// the two overrides.
		AppConfig.getInstance().sendEvent(StringDecoder2.getChars("", 39), null);
		assertTrue(waitFor(() -> activity.ended != null));
		assertEquals("restored", activity.ended);
		// The restore makes exactly two getPurchases calls; one more or one fewer fails the test.
		assertEquals(2, InAppBillingStandIn.calls.stream().filter(c -> c.startsWith("getPurchases")).count());
	}

	@Test
	public void reloadRunsTheSkuQuery() throws Exception {
		// the reload action decodes to the same blank name as refresh, whose branch the receiver tests
		// first, so this calls what the reload branch runs
		controller.get().startSkuQuery();
		// waitFor polls until both calls arrive, and the next line checks that no other kind of
		// call was made.
		assertTrue(waitFor(() -> InAppBillingStandIn.calls.size() == 2));
		assertTrue(InAppBillingStandIn.calls.stream().allMatch(c -> c.startsWith("getPurchases")));
	}

	@Test
	public void sessionPurchaseReachesBuyFlowAndEndsUnpaid() {
		controller.get().openSession("system-1");
		// Lets the buy flow run on the main looper before the last recorded call is read.
		idle();
		assertEquals("getBuyIntent system-1", InAppBillingStandIn.calls.get(InAppBillingStandIn.calls.size() - 1));
		// No purchase completes, so nothing is owned and nothing is left pending.
		assertFalse(AppConfig.getInstance().isOwned("system-1"));
		assertNull(AppConfig.getInstance().consumePending());
	}

	@Test
	public void itemPurchaseOpensStorePageWhoseJsCloseFinishesIt() throws Exception {
		JSONObject details = new JSONObject();
		details.put(StringDecoder.subSequence(7, ""), "1.99");
		ItemRecord item = new ItemRecord();
		item.setUrl("sku.one");
		item.setCode("code");
		item.setDetails(new MediaItem(details));
		Navigator.getInstance().launchStore(controller.get(), item);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RRTPStoreSubscriptionActivity.class.getName(), intent.getComponent().getClassName());
		// url, code and price go under one blank extra name: the price is what stays
		assertEquals("1.99", intent.getStringExtra(StringDecoder.subSequence(192, "")));

		AppConfig.getInstance().setHostUrl("http://127.0.0.1:1/");
		ActivityController<RRTPStoreSubscriptionActivity> store = Robolectric.buildActivity(RRTPStoreSubscriptionActivity.class, intent).setup();
		store.get().onWindowFocusChanged(true);
		// The WebView sits two FrameLayouts below the content view.
		WebView web = (WebView) ((FrameLayout) ((FrameLayout) store.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("http://127.0.0.1:1/1.99", shadowOf(web).getLastLoadedUrl());
		// The bridge object is fetched under its registered name and close is called reflectively,
		// as the page's JavaScript would call it; setAccessible covers a class that is not public.
		Object js = shadowOf(web).getJavascriptInterface(StringDecoder2.getChars("", 361));
		java.lang.reflect.Method close = js.getClass().getMethod("close");
		close.setAccessible(true);
		close.invoke(js);
		assertTrue(store.get().isFinishing());
	}

	@Test
	public void productListFromServerReachesDeliverEntries() throws Exception {
		File folder = temp.newFolder("site");
		// The file is named after the token set below, and the final check confirms the post went
		// to that path.
		Files.write(new File(folder, "client-token").toPath(), "<list/>".getBytes());
		server = ContentServer.start(folder, 0);
		AppConfig.getInstance().setHostUrl(server.getUrl());
		SessionSettings settings = AppConfig.getInstance().getSessionSettings();
		settings.setToken("client-token");
		AppConfig.getInstance().setSessionSettings(settings);
		// Reset so the test can wait for the load to set it back.
		AppConfig.getInstance().setLoaded(false);

		// The bridge has a null activity; the test waits only on AppConfig, never on the bridge's
		// replies.
		controller.get().attachJsInterface(new JSInterface(null));
		assertTrue(waitFor(() -> AppConfig.getInstance().isLoaded()));
		// the list came from the stand-in; with its blank tag names the parse holds no entries
		assertTrue(server.posts().get(0).startsWith("/client-token"));
		assertNull(AppConfig.getInstance().getItems());
	}
}
