/*
 * Runs the app's start under Robolectric with native graphics so each screen can be drawn to a
 * bitmap. Providers are registered before any activity is built, and extras are read from system
 * properties once. Then a loop of at most five hops builds each activity with the current intent
 * and settles the looper. show reports the screen, and the next started intent decides the
 * following activity. The walk ends when no intent with a component was started.
 */
package com.welvovel.tpviewer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part: Robolectric makes the manifest's application, this sets up the manifest's
 * providers, launches the LAUNCHER activity with the launch extras given as -Dextra.NAME=VALUE, runs
 * the main looper, and for each activity that comes to the front prints its class and the texts on its
 * screen and saves its window as target/screen-N-Class.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		// Each manifest provider is registered under its own authority; a provider class that
		// can't be loaded throws ClassNotFoundException and fails the run.
		for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_PROVIDERS).providers)
			Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);

		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Bundle extras = new Bundle();
		// A property such as extra.mode=dark gives the string extra "mode" with value "dark";
		// substring(6) drops the six-character "extra." prefix.
		for (String name : System.getProperties().stringPropertyNames())
			if (name.startsWith("extra."))
				extras.putString(name.substring(6), System.getProperty(name));
		intent.putExtras(extras);

		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		int shown = 0;
		// The five-hop limit bounds a chain of activities that keep starting one another.
		for (int hop = 0; type != null && hop < 5; hop++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			settle();
			Activity activity = controller.get();
			show(activity, ++shown);
			// Starts recorded on the application are checked first, then the activity's own; an
			// intent without a component, an implicit one, ends the walk.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null)
				next = shadowOf(activity).getNextStartedActivity();
			if (next == null || next.getComponent() == null) {
				System.out.println("stays on " + type.getSimpleName());
				break;
			}
			System.out.println("routes to " + next.getComponent().getClassName());
			// The started intent becomes the next launch intent, so its extras reach the next
			// activity.
			intent = next;
			type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		}
	}

	/**
	 * Twenty rounds of 500 ms looper time and a 50 ms real sleep: ten seconds of scheduled time,
	 * with about a second of wall time for background threads to post their results.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
		}
	}

	private static void show(Activity activity, int n) throws Exception {
		System.out.println("front: " + activity.getClass().getName());
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("  texts: " + texts);
		// The latest dialog may belong to an earlier screen; only one still showing is printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			List<String> dialogTexts = new ArrayList<>();
			collect(dialog.getWindow().getDecorView(), dialogTexts);
			System.out.println("  dialog: " + dialog.getClass().getSimpleName() + " " + dialogTexts);
		}
		View root = activity.getWindow().getDecorView();
		// A window not laid out yet has a zero width or height, and createBitmap rejects zero
		// sizes, so each side is at least 1.
		int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// n numbers screens in order: a second screen of class Main is written to
		// target/screen-2-Main.png; FileOutputStream does not create the target folder.
		File file = new File("target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  picture: " + file.getPath());
	}

	private static void collect(View view, List<String> texts) {
		// A view that isn't VISIBLE is skipped together with its whole subtree, so only texts on
		// screen are listed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons and edit fields extend TextView, so their texts are listed as well.
		if (view instanceof TextView)
			texts.add(String.valueOf(((TextView) view).getText()));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
