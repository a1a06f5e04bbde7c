package com.jalnovo.dssmith.android;

/*
 * status flags and score
 */
public interface StatusFlags {
	boolean	isValid();
	boolean	isReady();
	boolean	isActive();
	boolean isLocked();
	float	getScore();
}
