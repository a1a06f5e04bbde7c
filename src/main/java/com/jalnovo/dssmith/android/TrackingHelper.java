/*
 * Starts the AppsFlyer SDK and its uninstall tracking only when UiResources.reachable is set and
 * an AppsFlyer key exists that does not equal a fixed decoded string, compared case-insensitively.
 * reportLaunch logs one of two tag/message pairs depending on reachability, and
 * startTrackingIfEnabled calls it after tracking starts.
 */
package com.jalnovo.dssmith.android;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.welvovel.tpviewer.activities.SplashActivity;

import java.util.Locale;

public class TrackingHelper {
    public static void startTrackingIfEnabled(Bundle savedInstanceState, SplashActivity splashActivity) {
        if (UiResources.reachable && UiResources.appsFlyerKey != null) {
            // Lowercasing with Locale.ENGLISH keeps the comparison from changing under locales
            // with special case rules, such as Turkish.
            if (UiResources.appsFlyerKey.toLowerCase(Locale.ENGLISH).equals(StringDecoder.subSequence(-51, ""))) {
                return;
            }
            AppsFlyerLib.getInstance().startTracking(splashActivity.getApplication(), UiResources.appsFlyerKey);
            reportLaunch();
        }
    }

    public static void registerUninstallToken(String token) {
        try {
            if (UiResources.reachable && UiResources.appsFlyerKey != null) {
                if (UiResources.appsFlyerKey.toLowerCase(Locale.ENGLISH).equals(StringDecoder2.getChars("", 527))) {
                    return;
                }
                // Uses the same key checks as startTrackingIfEnabled but compares against a
                // different decoded string.
                AppsFlyerLib.getInstance().enableUninstallTracking(token);
            }
        } catch (NoticeExceptionP e) {
        }
    }

    public static void reportLaunch() {
        try {
            String tag;
            String message;
            if (UiResources.reachable) {
                tag = StringDecoder.subSequence(5, "");
                message = StringDecoder.subSequence(5, "");
            } else {
                tag = StringDecoder.subSequence(4, "");
                message = StringDecoder.subSequence(34, "");
            }
            Logger.logDebug(tag, message);
        } catch (NoticeExceptionP e) {
        }
    }
}
