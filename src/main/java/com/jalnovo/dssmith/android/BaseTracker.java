/*
 * Base class for trackers. Every event callback here is empty, and two helpers sort a time in
 * seconds into one of five labels taken from the string decoders.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;

public class BaseTracker {
	String label = null;
	public BaseTracker(Context context) {
		// The label comes from a decoded string; the context argument is not used.
		label = StringDecoder.subSequence(819, "");
	}

	public void onTiming(String id, String path, float seconds) {
	}
	/**
	 * Returns the label for the given load time in seconds, by range.
	 */
	protected String getLoadTimeLabel(float seconds) {
		String text = null;
		try {
			// The ranges are under 10, under 60, under 600, under 1800, and everything else. For
			// example, 45 seconds gets the second label, and NaN fails every comparison and gets
			// the last. A ParseFailure2 gives null.
			text = seconds < 10 ? StringDecoder2.getChars("", 243) : (seconds < 60 ? StringDecoder.subSequence(77, "") : (seconds < 600 ? StringDecoder.subSequence(5, "") : (seconds < 1800 ? StringDecoder.subSequence(945, "") : StringDecoder2.getChars("", 5))));
		} catch(ParseFailure2 e) {
			text = null;
		}
		return text;
				
	}

	public void onNameTime(float seconds, String name) {
		
	}

	public void onAction(RecordData item, String action) {
		
	}
	/**
	 * Returns the label for the given duration in seconds, by range.
	 */
	protected String getDurationLabel(float seconds) {
		String text = null;
		try {
		// The ranges are under 30, under 180, under 600, under 1800, and everything else. For
		// example, 200 seconds gets the third label. A ParseFailure2 gives null.
		text = seconds < 30 ? StringDecoder.subSequence(154, "") : (seconds < 180 ? StringDecoder.subSequence(4, "") : (seconds < 600 ? StringDecoder2.getChars("", 9) : (seconds < 1800 ? StringDecoder2.getChars("", 75) : StringDecoder.subSequence(44, ""))));
		} catch(ParseFailure2 e) {
			text = null;
		}
		return text;
	}

	public void onSessionTime(float seconds) {
	}

	public void onMessage(String message) {
		
	}

	public void onSelect(RecordData item) {
		
	}
	
}
