package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The reader: shows the pages of the publication whose path Navigator hands
 * over, full screen in a PagerView, with the web panel overlay toggled by the
 * pager's taps and long presses.
 */
public class HostActivity extends Activity implements SessionSource {
	private FeedEntry entry = null;
	private PagerView pager = null;
	private WebPanelView overlay = null;
	private boolean overlayShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String path = getIntent().getStringExtra(StringDecoder.subSequence(625, ""));
		FeedEntry parsed = FeedEntry.parse(path);
		if(parsed == null || parsed.getEntryCount() == 0) {
			finish();
			return;
		}
		showEntry(parsed);
	}

	/**
	 * Shows the pages of the publication in the root pager.
	 */
	public void showEntry(FeedEntry entry) {
		this.entry = entry;
		Point screenSize = getScreenSize();
		pager = new PagerView(this, getToken());
		// the root pager keeps the screen size while pinching
		pager.maxWidth = screenSize.x;
		pager.minWidth = screenSize.x;
		pager.maxHeight = screenSize.y;
		pager.minHeight = screenSize.y;
		pager.setAdapter(new ItemAdapter(this, entry));

		FrameLayout root = new FrameLayout(this);
		root.addView(pager, new FrameLayout.LayoutParams(screenSize.x, screenSize.y, Gravity.CENTER));
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		if(overlay != null) {
			overlay.release();
			overlay = null;
		}
		super.onDestroy();
	}

	public FeedEntry getSession() {
		return entry;
	}

	/**
	 * The layout token of the publication (its pub date field), which picks
	 * the nominal page size.
	 */
	public String getToken() {
		return String.valueOf(entry.getPubDate());
	}

	public Point getScreenSize() {
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * Slides the web panel in, or out when it shows.
	 */
	public void toggleOverlay() {
		if(overlay == null) {
			overlay = new WebPanelView(this);
			overlay.setUrl(entry.getLink());
		}
		if(overlayShown) {
			overlay.slideOut();
		} else {
			overlay.slideIn((FrameLayout)findViewById(android.R.id.content));
		}
		overlayShown = !overlayShown;
	}
}
