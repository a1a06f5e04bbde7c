/*
 * Passes tracker callbacks to Firebase Analytics as events with Bundle parameters and writes a
 * debug line for each one logged. The FirebaseAnalytics instance is obtained once in the
 * constructor, and each method that logs an event returns early when it is null. onAction leaves
 * some actions unreported, maps two others to one shared name and records the chapter title, while
 * onSelect does nothing.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker extends BaseTracker
{
   private FirebaseAnalytics analytics = null;

   public FirebaseTracker(Context context)
   {
      super(context);
      label = StringDecoder.subSequence(3, "");
      // The instance is obtained once here and reused by every callback below.
      analytics = FirebaseAnalytics.getInstance(context);
      Logger.logDebug(this, label + StringDecoder.subSequence(101, ""));
   }

   @Override public void onAction(RecordData chapter, String action)
   {
      if (null == analytics)
         return;

	    // These three actions, and the one in the next branch, are not reported at all.
	    if (action.equals(CharDecoder.getChars("", -82)) ||
	    action.equals(CharDecoder.getChars("", 8)) ||
	    action.equals(StringDecoder.subSequence(111, "")))
	    {
	       return;
      }
      else if (action.equals(CharDecoder.getChars("", 1403)))
      {
         return;
      }
      else
      {
	       // Two actions are renamed to one shared value, which appears only in the debug line
	       // because the bundle carries just the title.
	       if (action.equals(StringDecoder.subSequence(155, "")) ||
         action.equals(StringDecoder.subSequence(-31, "")))
            action = CharDecoder.getChars("", 6);

          String title = chapter.getTitle();

          Bundle bundle = new Bundle();
          // The event name is fixed, so every reported action yields the same event with the
          // chapter title as its only parameter.
          bundle.putString(StringDecoder.subSequence(175, ""), title);
		    analytics.logEvent(CharDecoder.getChars("", 65), bundle);
          Logger.logDebug(this, label + StringDecoder.subSequence(1173, "") + title + CharDecoder.getChars("", 3) + action);
	    }
   }

   @Override public void onSessionTime(float timeSpent)
   {
      try
      {
         if (null == analytics)
            return;

         Bundle bundle = new Bundle();
         // The session time goes as a float parameter of a single event.
         bundle.putFloat(CharDecoder.getChars("", 149), timeSpent);
         analytics.logEvent(StringDecoder.subSequence(90, ""), bundle);
         Logger.logDebug(this, label + StringDecoder.subSequence(4, "") + timeSpent);
      }
      catch (PlaybackException2 e){}
   }

   @Override public void onTiming(String id, String path, float seconds)
   {
      try
      {
         if (null == analytics)
            return;

         Bundle bundle = new Bundle();
         // Id, path and duration go as three parameters of one event.
         bundle.putString(CharDecoder.getChars("", 93), id);
         bundle.putString(StringDecoder.subSequence(6, ""), path);
         bundle.putFloat(CharDecoder.getChars("", 5), seconds);
         analytics.logEvent(StringDecoder.subSequence(6, ""), bundle);

         Logger.logDebug(this, this.label + CharDecoder.getChars("", 2475) +
                                 id + StringDecoder.subSequence(805, "") +
                                 path + CharDecoder.getChars("", 891) + seconds);
      }
      catch (PlaybackException2 e){}
   }

   @Override public void onMessage(String content)
   {
      try
      {
         if (null == analytics)
            return;

         Bundle bundle = new Bundle();
         // The message content is sent unchanged as the event's only parameter.
         bundle.putString(StringDecoder.subSequence(177, ""), content);
         analytics.logEvent(CharDecoder.getChars("", 2107), bundle);
         Logger.logDebug(this, label + CharDecoder.getChars("", 65) + content);
      }
      catch (PlaybackException2 e){}
   }

   @Override public void onNameTime(float seconds, String name)
   {
      try
      {
         if (null == analytics)
            return;

         Bundle bundle = new Bundle();
         // Both name and seconds are sent, but the debug line below shows only the seconds.
         bundle.putString(CharDecoder.getChars("", 67), name);
         bundle.putFloat(StringDecoder.subSequence(141, ""), seconds);
         analytics.logEvent(StringDecoder.subSequence(715, ""), bundle);
         Logger.logDebug(this, label + StringDecoder.subSequence(109, "") + seconds);
      }
      catch (PlaybackException2 e){}
   }

   @Override public void onSelect(RecordData chapter) {}
}
