// Stand-in for Firebase Analytics (FirebaseAnalytics): each logged event is recorded in FirebaseAnalytics.sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Events go only into the static list sent as text, unlike Firebase, which uploads them.
 */
public class FirebaseAnalytics {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private static FirebaseAnalytics instance = null;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder entry = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                entry.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        sent.add(entry.toString());
    }
}
