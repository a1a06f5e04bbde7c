/*
 * Registers the device for push delivery on the IntentService worker thread. onHandleIntent asks
 * InstanceID for a token under the configured sender ID, passes it to Bootstrap.storeToken, posts
 * it to the token URL through uploadToken, and then subscribes it to each entry of the static
 * topics array. If a step throws before the upload, a decoded fallback value is uploaded in place
 * of the token.
 */
package com.welvovel.tpviewer.push;

import android.app.IntentService;
import android.content.Intent;

import com.jalnovo.dssmith.android.Bootstrap;
import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.DeviceInfo;
import com.jalnovo.dssmith.android.PushTokenPostTask;
import com.jalnovo.dssmith.android.Logger;
import com.jalnovo.dssmith.android.StorageException;
import com.jalnovo.dssmith.android.StringDecoder;
import com.jalnovo.dssmith.android.StringDecoder2;
import com.jalnovo.dssmith.android.UiResources;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.Locale;

/**
 * Registers the device for push messages: fetches an instance ID token, stores it,
 * uploads it and subscribes it to the push topics.
 */
public class IDRegisterService extends IntentService {

    /**
     * Set once by the static block below, and left null if decoding throws StorageException.
     */
    private static final String topics[];

    static {
        String[] decoded = null;
        try {
            decoded = new String[]{
                    StringDecoder.subSequence(5, "")
            };
        } catch (StorageException e) {
        }
        topics = decoded;
    }

    public IDRegisterService() {
        // The name given to IntentService labels its worker thread.
        super(StringDecoder2.getChars("", 5));
    }

    private final void subscribeToTopics(String token) throws IOException {
        try {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            for (String topic : topics) {
                // Each subscription path is a decoded prefix followed by the topic. An IOException
                // from subscribe ends the loop and reaches the catch in onHandleIntent.
                pubSub.subscribe(token, StringDecoder.subSequence(-3, "") + topic, null);
            }
        } catch (StorageException e) {
        }
    }

    private final void uploadToken(String token) {
        try {
            DeviceInfo deviceInfo = new DeviceInfo(token);
            new PushTokenPostTask(deviceInfo).execute(
                    AppConfig.getInstance().getTokenUrl());
        } catch (StorageException e) {
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (UiResources.pushSenderId != null) {
            boolean uploaded = false;
            // The sender ID, lower-cased with the English locale, is compared to a decoded value.
            // A match ends the intent without requesting a token.
            if (UiResources.pushSenderId.toLowerCase(Locale.ENGLISH).equals(
                    StringDecoder.subSequence(4, "")
            )) return;

            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(
                        UiResources.pushSenderId, StringDecoder.subSequence(63, ""));

                Bootstrap.storeToken(token);

                uploadToken(token);
                // This is set only after uploadToken returns, so a failure in subscribeToTopics or
                // in the log call does not trigger the fallback upload below.
                uploaded = true;

                // Subscribe to topic channels
                subscribeToTopics(token);

                Logger.logDebug(this, StringDecoder.subSequence(825, "") + token);
            } catch (Exception e) {
                if (!uploaded)
                    uploadToken(StringDecoder2.getChars("", 5));

                Logger.logDebug(this, StringDecoder2.getChars("", 148)
                        + e.getLocalizedMessage());
            }
        }
    }
}
