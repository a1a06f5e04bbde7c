// Stand-in for Google Play services GCM topic subscriptions (GcmPubSub): records each subscribed topic.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GcmPubSub {
    public static final List<String> subscribed = Collections.synchronizedList(new ArrayList<String>());

    private static final GcmPubSub instance = new GcmPubSub();

    public static GcmPubSub getInstance(Context context) {
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) {
        subscribed.add(topic);
    }
}
