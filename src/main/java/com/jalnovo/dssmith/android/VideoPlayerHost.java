/*
 * Contract for a video host: it gives a surface, a looping flag and a root node, and receives a
 * MediaPlayer and surface dimensions.
 */
package com.jalnovo.dssmith.android;

import android.media.MediaPlayer;
import android.view.Surface;

public interface VideoPlayerHost
{
	boolean isLooping();
	Surface getSurface();
	void onSurfaceSized(int width, int height);
	ComponentNode getRootNode();
	void attachPlayer(MediaPlayer player);
	
}
