// Stand-in for the Play Store's in-app billing service: a bindable Service handing out InAppBillingStandIn.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InAppBillingStandInService extends Service {
    private final InAppBillingStandIn binder = new InAppBillingStandIn();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
