package com.jalnovo.dssmith.android;

/**
 * The size of the cover a LabelView draws above its title.
 */
public class ViewMetrics {
	// the cover's width in dp, in the full and in the compact label
	private static final float COVER_WIDTH = 150f;
	private static final float COVER_WIDTH_COMPACT = 100f;

	private static ViewMetrics instance = null;

	public static ViewMetrics get() {
		if (instance == null) {
			instance = new ViewMetrics();
		}
		return instance;
	}

	/**
	 * The cover's size in pixels: a fixed width, and as tall as the screen's proportions make it,
	 * since the covers are decoded into screen-sized bitmaps (BitmapHolder).
	 */
	public Point2 measure(boolean compact) {
		float density = AppConfig.getInstance().getContext().getResources().getDisplayMetrics().density;
		Point2 screen = ScreenMetrics.getInstance().getScreenSize();
		float width = (compact ? COVER_WIDTH_COMPACT : COVER_WIDTH) * density;
		return new Point2(width, width * screen.y / screen.x);
	}
}
