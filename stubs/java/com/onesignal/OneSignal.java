// Stand-in for the OneSignal push SDK (OneSignal): each init is recorded in OneSignal.sent.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Here init only records the two builder settings as text in sent, while the real SDK registers
 * the device with OneSignal.
 */
public class OneSignal {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption = null;
        private boolean unsubscribeWhenDisabled = false;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            sent.add("init inFocusDisplaying=" + displayOption
                    + " unsubscribeWhenNotificationsAreDisabled=" + unsubscribeWhenDisabled);
        }
    }
}
