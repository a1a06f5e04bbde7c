package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * A vertical scroller holding one content view.
 */
public class ScrollContainer extends ScrollView {

	public ScrollContainer(Context context) {
		super(context);
	}

	/**
	 * Stretches content shorter than the scroller to its height.
	 */
	public void setStretchContent(boolean stretch) {
		setFillViewport(stretch);
	}

	public void setContent(View content) {
		removeAllViews();
		addView(content);
	}
}
