/*
 * Starts SplashActivity under Robolectric and checks how startup ends when the bundled data cannot
 * be read. The config gets initialized and the splash image is laid out. An error dialog then
 * shows, and no further activity is launched.
 */
package com.welvovel.tpviewer.activities;

import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.DssApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void startShowsSplashAndStopsOnMissingBundledData() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DssApplication);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// This runs all queued main-looper work, including work posted with delays of up to five
		// seconds, so that every startup step has run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertTrue(AppConfig.getInstance().isInitialized());
		// Inside the content frame, the first child is the splash's root layout, and the splash
		// image must be that layout's first child.
		FrameLayout root = (FrameLayout) ((FrameLayout) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof ImageView);
		// the bundled archive can't be opened: the splash shows its error dialog and routes nowhere
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(-1, AppConfig.getInstance().getDataVersion());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
