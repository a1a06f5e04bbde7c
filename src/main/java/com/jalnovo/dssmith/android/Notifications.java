/*
 * initPush starts the OneSignal SDK for the given Application, so notifications still appear while
 * the app is in the foreground and the device unsubscribes when the user turns notifications off.
 * showStartupMessage writes one debug log line whose tag and message both depend on
 * UiResources.tabletLayout.
 */
package com.jalnovo.dssmith.android;

import android.app.Application;

import com.onesignal.OneSignal;

public class Notifications
{
	public static void initPush(Application app) 
	{
		try {
			OneSignal.startInit(app)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();
		}
		catch(ConfigException4 ce) {
			
		}
	}
	
	public static void showStartupMessage()
	{
		try {
			String logTag = UiResources.tabletLayout 
					? StringDecoder.subSequence(1701, "")
					: StringDecoder.subSequence(85, "");
			
					Logger.logDebug(logTag, StringDecoder.subSequence(UiResources.tabletLayout ? 126 : 136, ""));
		}
		catch(ConfigException4 ce) {
			
		}
	}
	
}
