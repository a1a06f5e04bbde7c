package com.welvovel.tpviewer.enterprise;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.vending.billing.InAppBillingStandIn;
import com.android.vending.billing.InAppBillingStandInService;
import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.KioskRequestHandler;
import com.jalnovo.dssmith.android.Navigator;
import com.jalnovo.dssmith.android.RecordData;
import com.jalnovo.dssmith.android.SessionSettings;
import com.jalnovo.dssmith.android.TestApp;
import com.jalnovo.dssmith.android.UiResources;
import com.welvovel.tpviewer.standin.ContentServer;

import org.apache.commons.codec.binary.Base64;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseKioskActivityTest {

	// every name the handler writes is blank, so an answer object keeps only its last value
	private static final String BLANK_ANSWER = "{\"\":\"\"}";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private File site;
	private ContentServer server;
	/**
	 * The controller is kept so that tearDown can destroy the activity that setUp created.
	 */
	private ActivityController<EnterpriseKioskActivity> controller;
	private WebView webView;
	private JSInterface js;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppConfig config = TestApp.useCurrentApp();
		// AppConfig is a shared singleton that outlives each test, so records, pending items and
		// the session are reset before anything runs.
		config.getRecords().clear();
		config.setPendingGroup(null);
		config.setPendingRecord(null);
		config.resetSession();
		InAppBillingStandIn.calls.clear();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, InAppBillingStandInService.class), new InAppBillingStandIn());

		site = temp.newFolder("site");
		// Port 0 lets the server pick a free port. getUrl gives the base address, ending in a
		// slash, and the config is pointed at it.
		server = ContentServer.start(site, 0);
		config.setHostUrl(server.getUrl());

		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.getInstance().launchKiosk(launcher);
		// The kiosk is started the way the app starts it. Navigator launches from a throwaway
		// activity, and the Intent it started is replayed into the kiosk's controller.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		controller = Robolectric.buildActivity(EnterpriseKioskActivity.class, intent).setup();
		webView = (WebView) ((FrameLayout) ((FrameLayout) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The bridge is looked up by the simple class name it is registered under. It stays null
		// if the activity did not register it.
		js = (JSInterface) shadowOf(webView).getJavascriptInterface(JSInterface.class.getSimpleName());
	}

	@After
	public void tearDown() {
		// AppConfig is shared across tests, so records and the pending group are cleared again
		// after the activity and server are shut down.
		controller.destroy();
		server.stop();
		AppConfig.getInstance().getRecords().clear();
		AppConfig.getInstance().setPendingGroup(null);
	}

	private void serve(String url, String body) throws Exception {
		// This turns a full server URL into a file under site by dropping the base address, so url
		// must start with server.getUrl(). Files.write creates no missing parent folders, so
		// nested paths fail.
		Files.write(new File(site, url.substring(server.getUrl().length())).toPath(), body.getBytes());
	}

	// the reply script: the callback with the base64 answer put in at its blank mark
	private static String reply(String callback, String answer) {
		// String.replace with an empty target puts the replacement before every character and
		// after the last one. For callback "q", the result is base64, then "q", then base64 again.
		return callback.replace("", new String(Base64.encodeBase64(answer.getBytes())));
	}

	private String awaitReply() throws InterruptedException {
		// Only the last evaluated script is read, so each test expects a single reply and waits
		// until any script has been evaluated.
		TestApp.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
		return shadowOf(webView).getLastEvaluatedJavascript();
	}

	@Test
	public void startedKioskLoadsServerPageWithBridge() {
		// Setup alone must have loaded the server's base address into the WebView and registered
		// the bridge.
		assertEquals(server.getUrl(), shadowOf(webView).getLastLoadedUrl());
		assertNotNull(js);
	}

	@Test
	public void stateQueryAnswersWithHost() throws Exception {
		// getState answers synchronously with JSON, and its blank-named field holds the host URL.
		assertEquals(server.getUrl(), new JSONObject(js.getState("")).getString(""));
	}

	@Test
	public void settingIsStoredUnderItsBlankNamedValue() {
		// name and value are both read from the one blank name
		assertEquals(BLANK_ANSWER, js.setSetting("{\"\":\"on\"}"));
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("on", app.getSharedPreferences(UiResources.sharedPrefsName, Context.MODE_PRIVATE).getString("on", null));
	}

	@Test
	public void itemRequestsShowAndDownloadAKnownRecordAndErrForAMissingOne() throws Exception {
		// Record 7 is made known, with the server address as its source. There is no record 8.
		RecordData record = TestApp.issue(7, server.getUrl());
		AppConfig.getInstance().getRecords().add(record);

		assertEquals(BLANK_ANSWER, js.showItem("{\"\":\"8\"}"));
		// An unknown id opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// the bridge answers a thrown exception alike, so the handler is asked itself
		assertEquals(BLANK_ANSWER, KioskRequestHandler.handleSelectItem(controller.get(), "{\"\":\"8\"}"));
		// An unknown id also leaves no pending record.
		assertNull(AppConfig.getInstance().getPendingRecord());

		assertEquals(BLANK_ANSWER, js.showItem("{\"\":\"7\"}"));
		// A known id opens a dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// the first download completes: the section list from the feed address, the tar unpacked into the issue's folder
		TestApp.serveSectionList(site, 7);
		// The tar holds one entry, 7/page.txt. After unpacking, page.txt sits directly in the
		// record's cache folder, as the read below shows.
		Files.write(new File(site, "issue7").toPath(), TestApp.tar("7/page.txt", "page seven"));
		assertEquals(BLANK_ANSWER, js.downloadItem("{\"\":\"7\"}"));
		// downloadItem answers at once while the download goes on, so the test waits for the
		// record to report completion.
		TestApp.waitFor(record::isComplete);
		assertTrue(record.isComplete());
		File page = new File(AppConfig.getInstance().getCachePath(record), "page.txt");
		assertEquals("page seven", new String(Files.readAllBytes(page.toPath())));
	}

	@Test
	public void setupFetchesDataAndAnswersSetupCallback() throws Exception {
		serve(KioskRequestHandler.buildStatusString(), "<data/>");
		// setup returns before its fetch ends. The answer arrives later as the setup callback,
		// evaluated as script.
		js.setup("{\"\":\"setup\"}");
		assertEquals(reply("setup", BLANK_ANSWER), awaitReply());
		// Cutting the base address one character short keeps its trailing slash. The expected
		// prefix is then the request path, starting with "/", as the server logs it.
		assertTrue(server.posts().get(0).startsWith(KioskRequestHandler.buildStatusString().substring(server.getUrl().length() - 1)));
		assertNotNull(AppConfig.getInstance().getServerConfig());
		assertEquals("ITEM", AppConfig.getInstance().getCurrentKey());
		// Once answered, the stored callback is cleared.
		assertNull(js.setupCallback);
	}

	@Test
	public void browseFetchesListAndAnswersBrowseCallback() throws Exception {
		serve(KioskRequestHandler.buildAgentString("q"), "<list/>");
		js.browse("{\"\":\"q\"}");
		assertEquals(reply("q", BLANK_ANSWER), awaitReply());
		assertTrue(server.posts().get(0).startsWith(KioskRequestHandler.buildAgentString("q").substring(server.getUrl().length() - 1)));
		assertNull(js.browseCallback);
	}

	@Test
	public void productListFromServerAnswersProductCallback() throws Exception {
		SessionSettings settings = AppConfig.getInstance().getSessionSettings();
		settings.setToken("client-token");
		AppConfig.getInstance().setSessionSettings(settings);
		// The session gets a token and the config is marked unloaded. requestProducts then fetches
		// the product list from the base address plus the token, which the post prefix below
		// confirms.
		AppConfig.getInstance().setLoaded(false);
		serve(server.getUrl() + "client-token", "<list/>");
		js.requestProducts("{\"\":\"products\"}");
		// with its blank tag names the list holds no entries, so no SKU query follows
		assertEquals(reply("products", BLANK_ANSWER), awaitReply());
		assertTrue(server.posts().get(0).startsWith("/client-token"));
		// Fetching the list marks the config loaded again.
		assertTrue(AppConfig.getInstance().isLoaded());
		assertNull(js.productsCallback);
	}

	@Test
	public void fileFetchCutOffMidwayLeavesNoFileToBeTakenLater() throws Exception {
		// This is a one-shot server on loopback with a backlog of 1, which serves a single
		// connection.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// answers one request with a body cut off inside its first chunk
			new Thread(() -> {
				try (Socket client = socket.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
					// Skips the request line and headers, up to the blank line that ends them.
					while (!request.readLine().isEmpty()) {
					}
					// Announces a 9-byte chunk but sends only "hel", 3 bytes, before the socket
					// closes. The client therefore sees the body end early.
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\nhel".getBytes());
				} catch (IOException e) {
				}
			}).start();
			String url = "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/page.txt";
			js.fetchFile(new JSONObject().put("", url).toString());
			// The reply's content is not checked here. Waiting for it only makes sure the fetch
			// has finished.
			awaitReply();
			// A cached file is named by the URL's hashCode in decimal. No file under that name
			// means the partial body was not kept.
			assertFalse(new File(AppConfig.getInstance().getCacheDir(), Integer.toString(url.hashCode())).exists());
		}
	}

	@Test
	public void fileFetchDownloadsAndAnswersWithLocalPath() throws Exception {
		// callback, name, address and mode all come under the one blank name
		String url = server.getUrl() + "page.txt";
		serve(url, "hello");
		js.fetchFile(new JSONObject().put("", url).toString());
		String reply = awaitReply();
		File file = new File(AppConfig.getInstance().getCacheDir(), Integer.toString(url.hashCode()));
		assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
		// The answer maps the file name, here the URL, to the file's absolute path, and the URL
		// also serves as the callback.
		assertEquals(reply(url, new JSONObject().put(url, file.getAbsolutePath()).toString()), reply);
	}
}
