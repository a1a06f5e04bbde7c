package com.jalnovo.dssmith.android;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The set-up the tests share: AppConfig on the test's own application, and bounded waits on background work. */
public final class TestApp {

	/** Gives AppConfig the current (per test) application and its folders, and loads its settings. */
	public static AppConfig useCurrentApp() {
		Application app = RuntimeEnvironment.getApplication();
		AppConfig c = AppConfig.getInstance();
		c.setContext(app);
		c.setCacheDir(app.getExternalCacheDir().getAbsolutePath());
		c.setFilesDir(app.getExternalFilesDir(null).getAbsolutePath());
		c.load();
		return c;
	}

	/** Runs the main looper until the condition holds, ten seconds at most; returns whether it holds. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		return done.getAsBoolean();
	}
}
