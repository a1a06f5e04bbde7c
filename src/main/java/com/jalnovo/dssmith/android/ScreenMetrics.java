package com.jalnovo.dssmith.android;

import android.util.DisplayMetrics;

/**
 * The screen's size, as the app's display metrics give it.
 */
public class ScreenMetrics {
	private static ScreenMetrics instance = null;

	public static ScreenMetrics getInstance() {
		if (instance == null) {
			instance = new ScreenMetrics();
		}
		return instance;
	}

	/** The screen's width and height in pixels. */
	public Point2 getScreenSize() {
		DisplayMetrics metrics = AppConfig.getInstance().getContext().getResources().getDisplayMetrics();
		return new Point2(metrics.widthPixels, metrics.heightPixels);
	}
}
