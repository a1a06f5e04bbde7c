package com.jalnovo.dssmith.android;

/*
 * What a SwipeView steps with its swipes: forward or back, vertically or sideways, past a threshold
 */
public interface SwipeListener {
	boolean	stepForward();
	boolean	stepBack();
	boolean	isVertical();
	boolean isSwipeEnabled();
	float	getSwipeThreshold();
}
