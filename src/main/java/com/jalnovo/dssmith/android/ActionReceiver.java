/*
 * Broadcast receiver that holds an activity weakly. setActivity stores it, and getActivity returns
 * it, or null once it has been collected. onReceive is empty, so broadcasts delivered here cause
 * no action.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ActionReceiver extends BroadcastReceiver {
    /**
     * Held weakly so this receiver does not keep the activity alive.
     */
    protected WeakReference<Activity> activityRef;

    public ActionReceiver() {
        this.activityRef = null;
    }

    public void setActivity(Activity activity) {
        try {
            this.activityRef = new WeakReference<>(activity);
        } catch (ReceiverException e) {
        }

    }

    public void onReceive(Context context, Intent intent) {
    }

    public Activity getActivity() {
        try {
            return this.activityRef.get();
        } catch (ReceiverException e) {
            return null;
        }
    }
}
