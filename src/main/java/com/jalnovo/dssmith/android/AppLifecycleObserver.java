package com.jalnovo.dssmith.android;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

// Follows the whole app coming to the front and leaving it: the analytics session and Navigator's active flag.
public class AppLifecycleObserver implements LifecycleObserver {

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onForeground() {
		Navigator.getInstance().setActive(true);
		AnalyticsManager.get().startSession();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onBackground() {
		Navigator.getInstance().setActive(false);
		AnalyticsManager.get().endSession();
	}
}
