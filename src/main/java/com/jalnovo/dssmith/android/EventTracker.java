package com.jalnovo.dssmith.android;

import android.content.Context;

// A tracker that keeps the app's events in the log: each action, selection and message it is told of.
public class EventTracker extends BaseTracker
{
   public EventTracker(Context context)
   {
      super(context);
      label = StringDecoder.subSequence(42, "");
   }

   @Override public void onAction(RecordData chapter, String action)
   {
      Logger.logDebug(this, label + chapter.getTitle() + action);
   }

   @Override public void onSelect(RecordData chapter)
   {
      Logger.logDebug(this, label + chapter.getTitle());
   }

   @Override public void onMessage(String message)
   {
      Logger.logDebug(this, label + message);
   }
}
