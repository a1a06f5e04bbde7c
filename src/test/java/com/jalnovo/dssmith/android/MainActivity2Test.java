package com.jalnovo.dssmith.android;

import android.content.Intent;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static com.jalnovo.dssmith.android.TestApp.tar;
import static com.jalnovo.dssmith.android.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private ContentServer server;
	private File served;
	private AppConfig config;

	@Before
	public void setUp() throws Exception {
		config = TestApp.useCurrentApp();
		served = temp.newFolder("served");
		server = ContentServer.start(served, 0);
		config.customSite = null;
		config.setHostUrl(server.getUrl());
	}

	@After
	public void tearDown() {
		config.getRecords().clear();
		server.stop();
	}

	// The shelf's screen doesn't open: DividedLayout's constructor parses its divider colour from a
	// hidden (blank) string, and Color.parseColor("") throws. The shelf's own jobs run on an activity
	// that is made but not created.
	private MainActivity2 shelf() {
		return Robolectric.buildActivity(MainActivity2.class).get();
	}

	@Test
	public void downloadUnpacksTheSectionsIntoTheIssueFolder() throws Exception {
		serveSectionList(1);
		Files.write(new File(served, "issue1").toPath(), tar("1/page.txt", "page one"));
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		assertTrue(record.isHidden());
		waitFor(() -> !record.isHidden());

		assertEquals(1, record.getEntries().size());
		assertTrue(record.isComplete());
		File page = new File(config.getCachePath(record), "page.txt");
		assertEquals("page one", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
		assertEquals(3, config.getChapterState(1));
	}

	@Test
	public void downloadOfATarEndingInsideItsPaddingStillUnpacksTheSection() throws Exception {
		serveSectionList(1);
		// the archive stops right after the file's text, before the padding that ends its block
		Files.write(new File(served, "issue1").toPath(), Arrays.copyOf(tar("1/page.txt", "page one"), 512 + 8));
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		waitFor(() -> !record.isHidden());

		assertTrue(record.isComplete());
		File page = new File(config.getCachePath(record), "page.txt");
		assertEquals("page one", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void downloadWithoutItsTarLeavesTheIssueToDownload() throws Exception {
		serveSectionList(1);
		final RecordData record = issue(1);
		hold(record);

		shelf().startDownload(record);
		waitFor(() -> !record.isHidden());

		assertEquals(1, record.getEntries().size());
		assertFalse(record.getEntries().get(0).isEnabled());
		assertFalse(record.isComplete());
		assertEquals(0, config.getChapterState(1));
	}

	@Test
	public void taskLetGoByTheShelfEndsWithoutItsIssue() throws Exception {
		serveSectionList(1);
		RecordData record = issue(1);
		hold(record);
		FeedSyncTask task = new FeedSyncTask(record);

		// MainActivity2.removeMissing lets the task of a deleted issue go
		task.clearCallback();
		assertNull(task.downloadFeed(record.findItemKey()));
		task.deliverResult(null);
		assertNull(record.getEntries());
	}

	@Test
	public void deleteRemovesTheIssueAndItsFolder() throws Exception {
		RecordData record = issue(1);
		hold(record, issue(2));
		File folder = new File(config.getCachePath(record));
		folder.mkdirs();
		Files.write(new File(folder, "page.txt").toPath(), new byte[] { 1 });

		config.deleteChapter(1);
		assertNull(config.getChapter(1));
		assertFalse(folder.exists());
		assertNotNull(config.getChapter(2));
	}

	@Test
	public void openStartsTheReader() {
		RecordData record = issue(1);
		hold(record);
		MainActivity2 shelf = shelf();

		shelf.openUrlAndFinish("1");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
		// the extra's name is a hidden string (blank)
		assertEquals(config.getCachePath(record), next.getStringExtra(""));
		assertTrue(shelf.isFinishing());
	}

	private RecordData issue(int code) {
		return TestApp.issue(code, server.getUrl());
	}

	// the issue's section list at its feed address only (findItemKey)
	private void serveSectionList(int code) throws Exception {
		TestApp.serveSectionList(served, code);
	}

	private void hold(RecordData... records) {
		ServerConfig group = new ServerConfig();
		for (RecordData record : records)
			group.addItem(record);
		config.setPendingGroup(group);
	}
}
