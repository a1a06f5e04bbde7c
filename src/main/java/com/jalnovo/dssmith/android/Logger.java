/*
 * Writes debug-level logcat entries tagged with a fixed prefix, then the owner's name, then "]". A
 * String owner is used as given; any other object contributes its class's simple name. logDebug
 * writes only when global flags in UiResources and AppConfig allow it. logAlways writes whenever
 * owner and message are both non-null.
 */
package com.jalnovo.dssmith.android;

import android.util.Log;

public class Logger {

    public static void logDebug(Object owner, String message) {
        // Writes when logging is on and the profile is neither RELEASE nor SILENT, or when
        // retryEnabled is set; in either case AppConfig's debug-log flag must also be on.
        if (((UiResources.loggingEnabled && UiResources.currentProfile != AppConfig.Mode.RELEASE && UiResources.currentProfile != AppConfig.Mode.SILENT) || UiResources.retryEnabled) && AppConfig.getInstance().isDebugLogEnabled()) {
            if (owner == null || message == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            if (owner instanceof String) {
                builder.append(StringDecoder.subSequence(4, "")).append(owner);
            } else {
                builder.append(CharDecoder.getChars("", 28)).append(owner.getClass().getSimpleName());
            }
            builder.append("]");
            Log.d(builder.toString(), message);
        }
    }

    public static void logAlways(Object owner, String message) {
        if (owner == null || message == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (owner instanceof String) {
            builder.append(StringDecoder.subSequence(3, "")).append(owner);
        } else {
            builder.append(CharDecoder.getChars("", 5)).append(owner.getClass().getSimpleName());
        }
        builder.append("]");
        Log.d(builder.toString(), message);
    }
}
