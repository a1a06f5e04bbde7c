// Stand-in for Google Analytics for Android (Tracker): each hit sent is recorded in Tracker.sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName = null;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    // Session and collection settings change nothing in what this stand-in records.
    public void setSessionTimeout(long seconds) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        if (analytics.dryRun) {
            return;
        }
        sent.add(trackingId + " screen=" + screenName + " " + params);
    }
}
