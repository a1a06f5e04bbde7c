/*
 * Tests WebSessionDialog's login flow and PostTask's session post against a ContentServer. The
 * server answers "abc" at session, and the stored SessionSettings hold token tok1 with the server
 * as host. Host is the activity the dialog is shown over and counts onFinished calls. Login keeps
 * the response handed to onSessionResult and then runs the dialog's own handling. Each test waits
 * on Host.finished, then reads the kept answer, the server's recorded posts and whether the stored
 * session is logged in.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvovel.tpviewer.standin.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebSessionDialogTest {

	/** The activity a login dialog is shown over, told when the login is over. */
	public static class Host extends Activity implements TaskCallback {
		/**
		 * Counts onFinished calls; the tests wait for 1, or 2 after a second post, since one Host
		 * serves both logins of a test.
		 */
		int finished = 0;

		@Override
		public void onFinished() {
			finished++;
		}
	}

	/** Keeps the answer that reaches onSessionResult. */
	static class Login extends WebSessionDialog {
		/**
		 * Stays null until onSessionResult runs; volatile makes the write visible to the test
		 * thread that reads it after waitFor.
		 */
		volatile String answer = null;

		Login(TaskCallback callback) {
			super(callback);
		}

		@Override
		public void onSessionResult(String response) {
			answer = response;
			// Stores first, then calls super, so the dialog's own handling of the response still
			// runs.
			super.onSessionResult(response);
		}
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private ContentServer server;
	private Host host;

	@Before
	public void setUp() throws Exception {
		AppConfig c = TestApp.useCurrentApp();
		c.customSite = null;
		File folder = temp.newFolder("site");
		// The file's content is the body a post to /session gets back, which the second and third
		// tests expect as the answer.
		Files.write(new File(folder, "session").toPath(), "abc".getBytes("UTF-8"));
		server = ContentServer.start(folder, 0);
		SessionSettings settings = new SessionSettings();
		settings.setToken("tok1");
		settings.setHost(server.getUrl());
		c.setSessionSettings(settings);
		// Set up fully, so the dialog has a live activity to show over and a TaskCallback to
		// report to.
		host = Robolectric.buildActivity(Host.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void resultAddressStartsTheSessionPostWhoseAnswerIsPostedAsTheToken() throws Exception {
		Login login = new Login(host);
		login.showLoginDialog();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView view = findWebView(dialog.getWindow().getDecorView());
		WebViewClient client = shadowOf(view).getWebViewClient();

		// an address outside the server's is loaded as usual; one under it is the login's result
		assertFalse(client.shouldOverrideUrlLoading(view, "about:blank"));
		// An address under server.getUrl() is taken over (true) instead of loaded; the wait then
		// lets the posts it starts run until Host.onFinished is called.
		assertTrue(client.shouldOverrideUrlLoading(view, server.getUrl() + "x?code=1"));
		assertTrue(waitFor(() -> host.finished == 1));

		assertNotNull(login.answer);
		assertFalse(dialog.isShowing());
		// The decoded body holds the token and then the answer as the next field: an answer X
		// shows as "=tok1&=X&".
		String post = URLDecoder.decode(server.posts().get(0), "UTF-8");
		assertTrue(post.startsWith("/\n"));
		assertTrue(post.contains("=tok1&=" + login.answer + "&"));
		assertTrue(AppConfig.getInstance().getSessionSettings().isLoggedIn());
	}

	@Test
	public void sessionPostAnswerReachesOnSessionResultAndAnUnreachableServerGivesTheErrorAnswer() throws Exception {
		Login login = new Login(host);
		// The task reports to the Login itself, so its result goes through onSessionResult and on
		// to Host.
		PostTask task = new PostTask(login);
		task.setPostValue("v");
		task.execute(new String[] { server.getUrl() + "session" });
		assertTrue(waitFor(() -> host.finished == 1));
		assertEquals("abc", login.answer);
		String post = server.posts().get(0);
		// The path shows the post reached /session, and "=v" at the end shows setPostValue's value
		// is the body's last field.
		assertTrue(post.startsWith("/session\n") && post.endsWith("=v"));

		String dead = server.getUrl();
		// With the server stopped the same address refuses connections, so the answer is the
		// connection error text, not a body, and the session stays logged out.
		server.stop();
		AppConfig.getInstance().setHostUrl(dead);
		Login failed = new Login(host);
		task = new PostTask(failed);
		task.setPostValue("v");
		task.execute(new String[] { dead + "session" });
		// The same Host is reused, so its count goes from 1 to 2.
		assertTrue(waitFor(() -> host.finished == 2));
		assertTrue(failed.answer, failed.answer.contains("refused"));
		assertFalse(AppConfig.getInstance().getSessionSettings().isLoggedIn());
	}

	@Test
	public void sessionPostStartedWithAPlainAddressIsMade() throws Exception {
		Login login = new Login(host);
		PostTask task = new PostTask(login);
		task.setPostValue("v");
		// the raw task's execute puts the address in an Object array
		task.execute(server.getUrl() + "session");
		assertTrue(waitFor(() -> host.finished == 1));
		assertEquals("abc", login.answer);
	}

	/**
	 * Depth-first search returning the first WebView found, or null when the tree has none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView)
			return (WebView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
