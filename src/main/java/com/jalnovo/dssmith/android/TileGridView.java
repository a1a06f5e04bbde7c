package com.jalnovo.dssmith.android;

import android.content.Context;

/**
 * Document component of the limited mode: shows the rendering of the whole component only,
 * without the sharper tiles of the visible area.
 */
public class TileGridView extends TileView {

	public TileGridView(Context context) {
		super(context);
	}

	// No tiles are rendered in the limited mode.
	@Override
	protected synchronized void loadTiles(FloatRect sourceRect, float zoom, int x, int y) {
	}
}
