/*
 * Handles push intents on the IntentService worker thread. When the extras are non-empty and the
 * message type matches, it reads subject, body, type and module strings and builds a notification.
 * Tapping the notification opens MainActivity2, or EnterpriseKioskActivity in the readOnly and
 * secondary profiles, and passes those four values as extras. While the Navigator reports itself
 * active, the message goes to AppConfig.postNotification and no tray notification is posted. The
 * finally block releases the wakeful intent on every path, including an empty message or a caught
 * PushMessageException.
 */
package com.jalnovo.dssmith.android;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.welvovel.tpviewer.enterprise.EnterpriseKioskActivity;
import com.welvovel.tpviewer.push.GCMBroadcastReceiver;

import java.util.Random;

public class GcmIntentService extends IntentService {

	public GcmIntentService() {
		super(Hash.subSequence(6, ""));
	}
	
	private final void showNotification(final String subject, final String body, final String type, final String module)
	{
		final NotificationManager manager = (NotificationManager)getSystemService(Hash.subSequence(6, ""));				
							
		// A random request code keeps each PendingIntent distinct, so a later notification doesn't
		// reuse the extras of an earlier one.
		int requestCode = new Random().nextInt();
		// The millisecond clock, truncated to int, gives the notification id, so notifications
		// posted in different milliseconds don't replace each other.
		final int id = (int) System.currentTimeMillis();
					
		Class<?> activityClass = 
				(UiResources.currentProfile != AppConfig.Mode.readOnly) && 
				(UiResources.currentProfile != AppConfig.Mode.secondary) ? 
						MainActivity2.class : 
							EnterpriseKioskActivity.class;
		 
		final Intent notificationIntent = 
				new Intent(this, activityClass);
		
		notificationIntent.putExtra(StringDecoder2.getChars("", 6), subject);
		notificationIntent.putExtra(StringDecoder2.getChars("", 957), body);
		notificationIntent.putExtra(Hash.subSequence(170, ""), type);
		notificationIntent.putExtra(Hash.subSequence(4, ""), module);
		// If the target activity is already in the task, the activities above it are closed and it
		// receives the intent.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// FLAG_ONE_SHOT lets the pending intent be sent only once.
		final PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, notificationIntent,
				PendingIntent.FLAG_ONE_SHOT);
		
		final NotificationCompat.Builder builder = 
				new NotificationCompat.Builder(this)
						.setSmallIcon(UiResources.getNotificationIconId())
						.setContentTitle(subject)
						.setVibrate(new long[] {})
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(body)
								.setBigContentTitle(subject))
						.setContentText(body)
						.setAutoCancel(true)
						.setSound(soundUri)
						.setContentIntent(contentIntent);
		
		if (Navigator.getInstance().isActive()) {
		
			AppConfig.getInstance().
				postNotification(StringDecoder2.getChars("", 363), subject, body);			
		} else {			
			manager.notify(id, builder.build());		
		}
		
		
	}
	
	@Override
	protected void onHandleIntent(final Intent intent) {
		try {
			final Bundle extras = intent.getExtras();
			final GoogleCloudMessaging gcm = 
					GoogleCloudMessaging.getInstance(this);		
			final String messageType = gcm.getMessageType(intent);
			
			if (!extras.isEmpty()) { 
				if (Hash.subSequence(5, "").equals(messageType)) {
					final String msgSubj = extras.getString(Hash.subSequence(1995, ""));
					final String msgBody = extras.getString(Hash.subSequence(2, ""));
					final String msgType = extras.getString(StringDecoder2.getChars("", 5));
					final String msgModule = extras.getString(Hash.subSequence(-56, ""));
					
					showNotification(msgSubj, msgBody, msgType, msgModule);
					
					Logger.logDebug(this, StringDecoder2.getChars("", 2091) + msgType);
					Logger.logDebug(this, Hash.subSequence(779, "") + msgSubj);
					Logger.logDebug(this, Hash.subSequence(1947, "") + msgBody);
					Logger.logDebug(this, StringDecoder2.getChars("", 155) + msgModule);
				}
			}
		} catch (PushMessageException e) {
		} finally {
			GCMBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

}
