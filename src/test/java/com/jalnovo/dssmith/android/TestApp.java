package com.jalnovo.dssmith.android;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The set-up the tests share: AppConfig on the test's own application, bounded waits on background work, and served issues. */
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

	// an issue as the server's list gives it: its path (its sections' base address) and, as its item
	// for this device class, its feed address (findItemKey)
	public static RecordData issue(int code, String serverUrl) {
		RecordData record = new RecordData(code, 0, serverUrl + "issue" + code, "Issue " + code, null, null, null, null, null, null, null);
		Bookmark item = new Bookmark();
		item.setTitle("");
		item.setDescription(serverUrl + "feed" + code);
		record.addItem(item);
		return record;
	}

	// the issue's section list at its feed address only. XmlItemParser's tag names are hidden (blank),
	// so each element it reads is a section with a blank path under the issue's base address
	public static void serveSectionList(File served, int code) throws Exception {
		Files.write(new File(served, "feed" + code).toPath(), "<sections/>".getBytes(StandardCharsets.UTF_8));
	}

	// a ustar archive of one file
	public static byte[] tar(String name, String text) throws Exception {
		byte[] content = text.getBytes(StandardCharsets.UTF_8);
		byte[] header = new byte[512];
		field(header, 0, name);
		field(header, 100, "0000644");
		field(header, 108, "0000000");
		field(header, 116, "0000000");
		field(header, 124, String.format("%011o", content.length));
		field(header, 136, "00000000000");
		header[156] = '0';
		field(header, 257, "ustar");
		field(header, 263, "00");
		for (int i = 148; i < 156; i++)
			header[i] = ' ';
		int sum = 0;
		for (byte b : header)
			sum += b & 0xff;
		field(header, 148, String.format("%06o", sum));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(header);
		out.write(content);
		out.write(new byte[(512 - content.length % 512) % 512]);
		out.write(new byte[1024]);
		return out.toByteArray();
	}

	private static void field(byte[] header, int offset, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(bytes, 0, header, offset, bytes.length);
	}
}
