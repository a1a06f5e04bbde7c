package com.jalnovo.dssmith.android;

import android.content.Context;

public class BaseTracker {
	String label = null;
	public BaseTracker(Context context) {
		label = StringDecoder.subSequence(819, "");
	}

	public void onStatus(String msg, String name, float speed) {
	}
	/**
	 * Returns the label for the given speed value, by range.
	 */
	protected String getSpeedLabel(float floatVal) {
		String locStr = null;
		try {
			locStr = floatVal < 10 ? StringDecoder2.getChars("", 243) : (floatVal < 60 ? StringDecoder.subSequence(77, "") : (floatVal < 600 ? StringDecoder.subSequence(5, "") : (floatVal < 1800 ? StringDecoder.subSequence(945, "") : StringDecoder2.getChars("", 5))));
		} catch(ParseFailure2 e) {
			locStr = null;
		}
		return locStr;
				
	}

	public void onSpeedChange(float speed, String tag) {
		
	}

	public void onAction(RecordData item, String data) {
		
	}
	/**
	 * Returns the label for the given distance value, by range.
	 */
	protected String getDistanceLabel(float floatVal) {
		String locStr = null;
		try {
		locStr = floatVal < 30 ? StringDecoder.subSequence(154, "") : (floatVal < 180 ? StringDecoder.subSequence(4, "") : (floatVal < 600 ? StringDecoder2.getChars("", 9) : (floatVal < 1800 ? StringDecoder2.getChars("", 75) : StringDecoder.subSequence(44, ""))));
		} catch(ParseFailure2 e) {
			locStr = null;
		}
		return locStr;
	}

	public void onTick(float timeStamp) {
	}

	public void onMessage(String key) {
		
	}

	public void onSelect(RecordData item) {
		
	}
	
}
