/*
 * Sends each tracked action to a single background worker thread and then writes a debug log line.
 * The constructor sets the inherited label and creates a pool with one thread, so reports run one
 * at a time in the order they were submitted. onAction builds a ReportSender from the chapter's
 * title, code and expiry and hands it to that pool.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTracker extends BaseTracker
{
   private ExecutorService executor = null;

   public BackgroundTracker(Context context)
   {
      super(context);
      label = CharDecoder.getChars("", 531);
      // One worker thread means a slow report delays the ones queued after it but never runs at
      // the same time as them.
      executor = Executors.newFixedThreadPool(1);
   }

   @Override public void onAction(RecordData chapter, String action)
   {
      try
      {
         String title = chapter.getTitle();

         StringBuilder builder = new StringBuilder(CharDecoder.getChars("", 4));
         builder.append(title + "");
         builder.append(action);
         String message = builder.toString();

         // The chapter code is passed as its decimal string form.
         ReportSender report = new ReportSender(action, title,
            Integer.toString(chapter.getCode()), chapter.getExpiresAt());

         executor.execute(report);

         // The message built above becomes the middle of this log line, so the action text appears
         // in the line twice.
         message = label + StringDecoder.subSequence(175, "") + message + CharDecoder.getChars("", 117) + action;
         Logger.logDebug(this, message);
      }
      catch (TrackerException e){}
   }
}
