/*
 * Times app sessions, a named period and item requests, and passes each measurement to trackers
 * built once from a configured name string. getInstance with a non-null Context creates the single
 * instance, and get only returns it, so get yields null until that call. startSession and
 * endSession bracket each foreground period: endSession reports the session length, then reports
 * the open request and name but keeps them, so the next startSession restarts their clocks.
 * Durations are wall-clock milliseconds divided by 1000.0f. Each notify method wraps its whole
 * loop in one try, so a TrackingException from one tracker skips the trackers after it.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;

public class AnalyticsManager {

private Date fetchStart = null;
private Item currentRequest = null;
private String currentScreen = null;
private Date sessionStart = null;
private String currentName = null;
private Date nameStart = null;
/**
 * Never null after the constructor, but left empty when tracking is off, so every notify loop then
 * does nothing.
 */
private ArrayList<BaseTracker> trackers = null;

private final void notifySessionTime(float seconds) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onSessionTime(seconds);
	} catch (TrackingException e) {};
}

private final void notifyTiming(String id, String path, float seconds) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onTiming(id, path, seconds);
	} catch (TrackingException e) {};
}

private final void startRequest(Item item) {
	try {
		fetchStart = new Date();
		currentRequest = item;
	} catch (TrackingException e) {};
}

/**
 * Reports the seconds since fetchStart for the current item when both are set; keep leaves the
 * item so startSession can restart its clock, and fetchStart is cleared in every case.
 */
private final void finishRequest(boolean keep) {
	if (currentRequest == null || fetchStart == null) {
		currentRequest = null;
	} else {
		reportRequest(fetchStart, currentRequest);
		
		if (!keep) {
			currentRequest = null;
		}
	}
	
	fetchStart = null;
}

/**
 * Reports the seconds since nameStart under the current name, then always stops the clock; without
 * keep the name is dropped too, which lets setName accept a new one.
 */
private final void finishName(boolean keep) {
	if (currentName != null && nameStart != null) {
		notifyNameTime((new Date().getTime()
				- nameStart.getTime()) / 1000.0f, currentName);
	}
	
	nameStart = null;
	
	if (!keep)
		currentName = null;
}

private final void notifyNameTime(float seconds, String name) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onNameTime(seconds, name);
	} catch (TrackingException e) {};
}

private final void notifyLabel(String id) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onMessage(id);
	} catch (TrackingException e) {};
}

private static AnalyticsManager instance;

public static AnalyticsManager getInstance(Context context) {
	if (instance == null && context != null)
		instance = new AnalyticsManager(context);

	return instance;
}

public static AnalyticsManager get() {
	return getInstance(null);
}

private AnalyticsManager(Context context) {
	trackers = new ArrayList<BaseTracker>();

	if (UiResources.trackerNames == null || UiResources.trackerNames.equals("") || !isTrackingEnabled())
		return;

	String[] parts = UiResources.trackerNames.replace(" ", "").split("");

	for (int i = 0; i < parts.length; i++) {
		BaseTracker tracker = null;
		
		// The first kind is added only when an analytics tracking id is configured; unrecognised
		// parts are logged and skipped.
		if (parts[i].equals(StringTable.subSequence(120, "")) ) {
			if (UiResources.analyticsTrackingId != null && !UiResources.analyticsTrackingId.equals(""))
				tracker = new AnalyticsTracker(context);
		} else if (parts[i].equals(StringTable.subSequence(6, ""))) {
			tracker = new BackgroundTracker(context);
		} else if (parts[i].equals(StringTable.subSequence(42, ""))) {
			tracker = new EventTracker(context);
		}  else if (parts[i].equals(StringTable.subSequence(6, ""))) {
			tracker = new FirebaseTracker(context);
		} else {
			Logger.logDebug(this, CharTable.getChars("", 891) + parts[i]);
		}
		
		if (tracker != null) {
			trackers.add(tracker);
		}
	}
}

private final boolean isTrackingEnabled() {
	return UiResources.currentProfile == AppConfig.Mode.PRODUCTION
			|| UiResources.currentProfile == AppConfig.Mode.STAGING
			|| UiResources.currentProfile == AppConfig.Mode.DEMO
			|| UiResources.currentProfile == AppConfig.Mode.TESTING;
}

public boolean hasName() {
	try {
		return currentName != null;
	} catch (TrackingException e) {
		return false;
	}
}

public void reportLabel(String id) {
	try {
		notifyLabel(id);
	} catch (TrackingException e) {};
}

private final void notifyScreen(RecordData screen) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onSelect(screen);
	} catch (TrackingException e) {};
}

private final void notifyScreenWithName(RecordData screen, String name) {
	try {
		for (int i = 0; i < trackers.size(); i++)
			trackers.get(i).onAction(screen, name);
	} catch (TrackingException e) {};
}

public void reportScreen(RecordData screen) {
	try {
		notifyScreen(screen);
	} catch (TrackingException e) {};
}

public void reportScreenWithName(RecordData screen, String name) {
	try {
		notifyScreenWithName(screen, name);
	} catch (TrackingException e) {};
}

/**
 * screen must be non-null. The name period ends, dropping the name, only for one pair of leaving
 * and current screen values; the current screen is cleared either way.
 */
public void clearScreen(String screen) {
	if (screen.equals(CharTable.getChars("", 825)) 
			&& currentScreen != null
			&& currentScreen.equals(StringTable.subSequence(19, ""))) {
		finishName(false);
	}
	
	currentScreen = null;
}

public void setScreen(String screen) {
	currentScreen = screen;
	
	if (screen.equals(StringTable.subSequence(3, "")) ) {
		finishRequest(false);
		finishName(false);
	}
}

public void beginRequest(Item item) {
	// Only one request is timed at a time, so an open one is reported before the new clock starts.
	if (currentRequest != null)
		finishRequest(false);

	startRequest(item);
}

public void startSession() {
	if (sessionStart == null) {
		Logger.logDebug(this, CharTable.getChars("", 3));
		sessionStart = new Date();
		
		setName(null);

		if (currentRequest != null)
			fetchStart = new Date();
	}
}

public void endSession() {
	if (sessionStart != null) {
		notifySessionTime((new Date().getTime()
				- sessionStart.getTime()) / 1000.0f);
		sessionStart = null;

		finishRequest(true);
		finishName(true);
	}
}

/**
 * A null name resumes the clock of a kept name; a non-null name starts a period only when none is
 * set. Other calls are ignored.
 */
public void setName(String name) {
	if (nameStart == null && name == null && currentName != null) {
		Logger.logDebug(this, StringTable.subSequence(140, ""));
		nameStart = new Date();
	} else if (nameStart == null && currentName == null && name != null) {
		Logger.logDebug(this, StringTable.subSequence(5, "") + name);
		nameStart = new Date();
		currentName = name;
	}
}

/**
 * item must be non-null. Timing is sent only when the item's owner has a guid and the item has a
 * stylesheet URL; otherwise the measurement is dropped.
 */
public void reportRequest(Date start, Item item) {
	if (start != null) {
		float delta = (new Date().getTime()
				- start.getTime()) / 1000.0f;

		String id = null;
		String path = null;
		FeedEntry owner = item.getOwner();
		if (owner != null) {
			id = owner.getGuid();
		}

		if (id != null) {
			path = item.getStylesheetUrl();
			if (path != null) {
				notifyTiming(id, path, delta);
			}
		}
	}
}

}
