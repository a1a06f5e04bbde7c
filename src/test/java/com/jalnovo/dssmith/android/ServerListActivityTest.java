/*
 * Drives the server list screen under Robolectric against a ContentServer over an empty temporary
 * folder. launch gets the intent from Navigator.launchHome, openSettings clicks the header's
 * second child to show the settings AlertDialog, and find picks the dialog's edit fields by their
 * order in the view tree. The tests check three things: the positive button stores the host that
 * the next token post reaches; the negative button leaves the stored host as it was; and
 * WebViewActivity loads the address Navigator sends it. Each test starts its own server, and
 * tearDown stops it.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerListActivityTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Started in setUp and stopped in tearDown; its getUrl is the host address the tests save,
	 * compare and post to.
	 */
	private ContentServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppConfig c = TestApp.useCurrentApp();
		c.customSite = null;
		File folder = temp.newFolder("site");
		server = ContentServer.start(folder, 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ServerListActivity launch() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The intent is taken from the plain activity's shadow, so ServerListActivity is built
		// with the exact intent the app's navigation makes, extras included.
		Navigator.getInstance().launchHome(from);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(ServerListActivity.class, intent).setup().get();
	}

	private AlertDialog openSettings(ServerListActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Fixed layout path: the content frame's first child is a LinearLayout whose first child
		// is the OverlayLayout header; a change in that order makes these casts throw
		// ClassCastException.
		OverlayLayout header = (OverlayLayout) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
		// Checks that the header's first child is a TextView, so index 1 is taken as the settings
		// button.
		assertTrue(header.getChildAt(0) instanceof TextView);
		((Button) header.getChildAt(1)).performClick();
		// getLatestDialog gives the most recently shown dialog, so the click must show it before
		// this line.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void savedHostAndTokenAreWhereTheNextFetchGoes() throws Exception {
		ServerListActivity activity = launch();
		AlertDialog dialog = openSettings(activity);

		// Fields come in depth-first order over the dialog's decor view: the first
		// SingleLineEditText is used as the token, the second as the host.
		SingleLineEditText token = find(dialog, 0);
		SingleLineEditText host = find(dialog, 1);
		token.setText("tok1");
		host.setText(server.getUrl());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the click's posted work, dismissing the dialog included,
		// finishes before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		assertEquals(server.getUrl(), AppConfig.getInstance().getServerUrl());

		// the login's token post goes to the saved host and carries the saved token as the client id
		new LoginPromptController(() -> { }).postToken("t");
		// The token post is made off the main thread; waitFor runs the looper until the server has
		// recorded a post, ten seconds at most.
		assertTrue(waitFor(() -> !server.posts().isEmpty()));
		String post = server.posts().get(0);
		// A recorded post begins with its request path and a newline, so "/\n" means it went to
		// the server's root path.
		assertTrue(post.startsWith("/\n"));
		// Decoding the form body shows the saved token as one field's value with another field
		// after it, as in "...=tok1&...".
		assertTrue(URLDecoder.decode(post, "UTF-8").contains("=tok1&"));
	}

	@Test
	public void cancelClosesTheDialogAndKeepsTheSettings() {
		AppConfig.getInstance().setHostUrl(server.getUrl());
		ServerListActivity activity = launch();
		AlertDialog dialog = openSettings(activity);
		// Index 1 is the host field; "other" is typed but never saved, so the stored address must
		// stay the one set before launch.
		find(dialog, 1).setText("other");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		assertEquals(server.getUrl(), AppConfig.getInstance().getServerUrl());
	}

	@Test
	public void webViewActivityLoadsTheAddressItIsSent() {
		ServerListActivity activity = launch();
		// No page.html is written to the served folder; only the address the WebView was asked to
		// load is checked.
		String page = server.getUrl() + "page.html";
		Navigator.getInstance().openWebView(activity, page);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

		// The WebView is expected as the first child of the activity's content frame.
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
	}

	/**
	 * n counts SingleLineEditText views in depth-first order; an n past the count throws
	 * IndexOutOfBoundsException.
	 */
	private static SingleLineEditText find(AlertDialog dialog, int n) {
		List<SingleLineEditText> found = new ArrayList<>();
		collect(dialog.getWindow().getDecorView(), found);
		return found.get(n);
	}

	/**
	 * Adds a view before its children and walks every view, visible or not.
	 */
	private static void collect(View view, List<SingleLineEditText> found) {
		if (view instanceof SingleLineEditText)
			found.add((SingleLineEditText) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
	}
}
