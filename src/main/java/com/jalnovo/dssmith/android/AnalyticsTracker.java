/*
 * Reports app events to Google Analytics as screen-view hits, one hit per event callback inherited
 * from BaseTracker. The constructor gets the shared GoogleAnalytics instance and builds a single
 * Tracker that every callback reuses, so it must run before any event is reported. Each callback
 * builds a screen name from its inputs and sets it on the tracker. It then sends a hit where
 * custom dimension 1 holds a label, 2 a per-callback value and 3 the device model, and writes the
 * same values to the debug log.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Encapsulates the Google Analytics interface
 */
public class AnalyticsTracker extends BaseTracker {

	private GoogleAnalytics analytics = null;
	/**
	 * Created once in the constructor; the callbacks that test it for null return early and send
	 * nothing.
	 */
	private Tracker tracker = null;
	
	public AnalyticsTracker(Context context) {
		super(context);
		// Sets the inherited label that prefixes every debug line this class writes.
		label = CharDecoder.getChars("",43);
		
		Logger.logDebug(this,label + StringDecoder.subSequence(79,"") 
				+ UiResources.analyticsTrackingId);
		
		analytics = GoogleAnalytics.getInstance(context);
		// With dry run off, hits are really sent to Analytics rather than dropped locally.
		analytics.setDryRun(false);
		tracker = analytics.newTracker(UiResources.analyticsTrackingId);
		// The timeout is in seconds, so 300 ends a session after five minutes without hits.
		tracker.setSessionTimeout(300);
		// Advertising id, automatic activity screen views and uncaught-exception reports are all
		// off, so this tracker records only what the callbacks send.
		tracker.enableAdvertisingIdCollection(false);
		tracker.enableAutoActivityTracking(false);
		tracker.enableExceptionReporting(false);
	}

	@Override
	public void onTiming(String id, String path, float seconds) {try{
		if(tracker == null) {
			return;
		}
		
		// The inherited getLoadTimeLabel turns the elapsed seconds into the value for dimension 1.
		String label = getLoadTimeLabel(seconds);
		String screenName = 
				StringDecoder.subSequence(72,"") + id + "" + path;
		
		// The screen name stays set on the shared tracker, so this hit and any later one that does
		// not change it are recorded under this name.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(1, label)
		.setCustomDimension(2, StringDecoder.subSequence(138,""))
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + StringDecoder.subSequence(-92,"") 
				+ screenName + CharDecoder.getChars("",1833) + label);		

	}catch(NoticeExceptionR ex){}}

	@Override
	public void onNameTime(float seconds, String name) {try{
		// The inherited getDurationLabel turns seconds into the value for dimension 1.
		String label = getDurationLabel(seconds);
		String screenName = StringDecoder.subSequence(-71,"") + name;
		
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(1, label)
		.setCustomDimension(2, StringDecoder.subSequence(3,""))
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + StringDecoder.subSequence(-70,"") 
				+ screenName + StringDecoder.subSequence(3,"") + label);		

	}catch(NoticeExceptionR ex){}}

	@Override
	public void onAction(RecordData record, String action) {try{
		String title = record.getTitle();
		int screenId = record.getCode();
		String status = record.getLabel();
		// Joins the record's code, title and label with the action, so different actions on the
		// same record give distinct screen names.
		String screenName = CharDecoder.getChars("",5) + screenId + "" + title + "" + status + "" + action;
		
		if(tracker == null) {
			return;
		}
		
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(1, "")
		.setCustomDimension(2, action)
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + CharDecoder.getChars("",175) 
				+ screenName + StringDecoder.subSequence(495,"") + action);		

	}catch(NoticeExceptionR ex){}}

	@Override
	public void onSessionTime(float seconds) {try{
		String label = getDurationLabel(seconds);
		// A fixed screen name, so every session-time hit lands on the same screen.
		String screenName = CharDecoder.getChars("",3);
		
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(1, label)
		.setCustomDimension(2, StringDecoder.subSequence(5,""))
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + StringDecoder.subSequence(155,"") + screenName + StringDecoder.subSequence(129,"") + label);		

	}catch(NoticeExceptionR ex){}}

	@Override
	public void onMessage(String message) {try{
		if(tracker == null) {
			return;
		}
		
		// A null message is skipped because it would become the screen name.
		if(message == null) {
			return;
		}
		
		tracker.setScreenName(message);
		// Only dimensions 2 and 3 are set; dimension 1 is left off this hit.
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(2, CharDecoder.getChars("",-60))
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + StringDecoder.subSequence(129,"") + message);		

	}catch(NoticeExceptionR ex){}}

	@Override
	public void onSelect(RecordData record) {try{
		if(tracker == null) {
			return;
		}
		
		String title = record.getTitle();
		int screenId = record.getCode();
		String status = record.getLabel();
		// Same screen-name scheme as onAction, without the action at the end.
		String screenName = StringDecoder.subSequence(3,"") + screenId + "" + title + "" + status;
		
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder()
		.setCustomDimension(1, "")
		.setCustomDimension(2, StringDecoder.subSequence(245,""))
		.setCustomDimension(3, Build.MODEL)
		.build());
		
		Logger.logDebug(this,this.label + StringDecoder.subSequence(2193,"") 
				+ screenName);		

	}catch(NoticeExceptionR ex){}}

}
