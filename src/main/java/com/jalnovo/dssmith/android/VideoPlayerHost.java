package com.jalnovo.dssmith.android;

import android.media.MediaPlayer;
import android.view.Surface;

public interface VideoPlayerHost
{
	boolean isReady3();
	Surface getSurface();
	void onSurfaceSized(int width, int height);
	ComponentNode getRootNode();
	void attachPlayer(MediaPlayer player);
	
}
