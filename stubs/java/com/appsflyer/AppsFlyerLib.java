// Stand-in for the AppsFlyer SDK (AppsFlyerLib): each tracking call is recorded in AppsFlyerLib.sent.
package com.appsflyer;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsFlyerLib {
    /**
     * Calls are only recorded here, whereas the real SDK sends them out.
     */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
        sent.add("startTracking " + devKey);
    }

    public void enableUninstallTracking(String token) {
        sent.add("enableUninstallTracking " + token);
    }
}
