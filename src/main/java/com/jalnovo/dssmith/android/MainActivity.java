/*
 * Activity that, if AppConfig is initialized, owns a BillingHelper and an ActionReceiver
 * registered with LocalBroadcastManager under three actions. Those broadcasts start a restore,
 * start a SKU query, or carry a SKU string that either opens the store for a known item after a
 * 200 ms delay or goes to openSession as a system name. openSession starts a new session and a
 * purchase when no session token exists; otherwise it reports through AppConfig.sendEvent whether
 * the name is the current system or what the validator returned. At most one JSInterface waits for
 * billing results at a time. onDestroy unregisters the receiver and disposes of billing.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.welvovel.tpviewer.enterprise.JSInterface;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

public class MainActivity extends Activity {

    private BillingHelper billingHelper = null;

    private ActionReceiver actionReceiver = null;

    /**
     * SecureRandom supplies the bits for new session tokens.
     */
    private SecureRandom random = new SecureRandom();

    private JSInterface jsInterface = null;

    /**
     * Creates a session only when AppConfig has no token yet. The token is a non-negative 130-bit
     * random number written in base 32, at most 26 digits because 32^26 = 2^130. Returns false
     * when a token already exists or a DocumentException is caught.
     */
    private final boolean createSession(String sysName) {
        try {
            String sysSession = AppConfig.getInstance().getSessionToken();
            if (sysSession == null) {
                String session = new BigInteger(130, random).toString(32);
                AppConfig.getInstance().startSession(session, sysName);
                return true;
            }
        } catch (DocumentException de) {
        }
        return false;
    }

    public void reconnectDefault() {
        try {
            AppConfig.getInstance().sendEvent(StringDecoder.subSequence(54, ""), null);
        } catch (DocumentException de) {
        }
    }

    public void attachJsInterface(JSInterface inter) {
        // Ignored when billing was never set up or has already been torn down in onDestroy.
        if (billingHelper == null) {
            return;
        }
        // Only one interface may wait at a time; later ones are ignored until deliverEntries or
        // detachJsInterface clears the first.
        if (jsInterface != null) {
            return;
        }
        jsInterface = inter;
        // Starts an inventory query for the newly attached interface.
        billingHelper.queryInventory(true);
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    public void resetSession() {
        try {
            AppConfig.getInstance().sendEvent(StringDecoder2.getChars("", 244), null);
        } catch (DocumentException de) {
        }
    }

    public void startRestore() {
        if (billingHelper != null) {
            billingHelper.startRestore();
        }
    }

    /**
     * The interface is cleared after one delivery, so a second delivery without a new attach is
     * dropped.
     */
    public void deliverEntries(ArrayList<ItemRecord> entries) {
        if (jsInterface != null) {
            jsInterface.publishItems(entries);
            jsInterface = null;
        }
    }

    public void startSkuQuery() {
        if (billingHelper != null) {
            billingHelper.startSkuQuery();
        }
    }

    /**
     * Tells the waiting interface that its products request failed, then frees the slot for a new
     * attach.
     */
    public void detachJsInterface() {
        if (jsInterface != null) {
            jsInterface.failProductsRequest();
            jsInterface = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Only results for request code 1001 go to the billing helper; other results are not
        // handled here.
        if (requestCode == 1001) {
            if (billingHelper != null) {
                billingHelper.onActivityResult(requestCode, resultCode, returnIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When AppConfig is not initialized, no helper or receiver is made, and the methods that
        // check billingHelper do nothing.
        if (AppConfig.getInstance().isInitialized()) {
            billingHelper = new BillingHelper(this);
            actionReceiver = new ActionReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String action = intent.getAction();
                        // Intents with no action are ignored.
                        if (action == null) {
                            return;
                        }
                        if (action.equals(StringDecoder2.getChars("", 39))) {
                            startRestore();
                        } else if (action.equals(StringDecoder.subSequence(150, ""))) {
                            startSkuQuery();
                        } else if (action.equals(StringDecoder2.getChars("", 94))) {
                            String sku = intent.getStringExtra(StringDecoder.subSequence(77, ""));
                            if (sku == null) {
                                return;
                            }
                            String[] skuFragments = sku.split("");
                            // Two fragments are read as a check prefix and an item id; any other
                            // count treats the first fragment as a system name for openSession.
                            if (skuFragments.length == 2) {
                                String sanity = skuFragments[0];
                                // A wrong prefix is logged with the full sku and the broadcast is
                                // ignored.
                                if (!sanity.equals(StringDecoder.subSequence(2145, ""))) {
                                    Logger.logDebug(this, StringDecoder2.getChars("", -29) + sku);
                                    return;
                                }
                                String id = skuFragments[1];
                                final ItemRecord item = AppConfig.getInstance().findItem(id);
                                if (item != null) {
                                    // The store launch is posted 200 ms later on a Handler bound
                                    // to the receiving thread's Looper; an unknown item id
                                    // launches nothing.
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                Navigator.getInstance().launchStore(getActivity(), item);
                                            } catch (ImageError e) {
                                            }
                                        }
                                    }, 200);
                                }
                            } else {
                                String session = skuFragments[0];
                                openSession(session);
                            }
                        }
                    } catch (DocumentException de) {
                    }
                }
            };
            // Gives the receiver this activity, which the delayed runnable reads back through
            // getActivity.
            actionReceiver.setActivity(this);
            // The same receiver is registered under three filters; the single unregisterReceiver
            // call in onDestroy removes all three.
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getContext()).registerReceiver(actionReceiver, new IntentFilter(StringDecoder.subSequence(-38, "")));
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getContext()).registerReceiver(actionReceiver, new IntentFilter(StringDecoder2.getChars("", 2385)));
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getContext()).registerReceiver(actionReceiver, new IntentFilter(StringDecoder.subSequence(6, "")));
        }
        // The superclass onCreate runs after billing and the receiver are set up.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getContext()).unregisterReceiver(actionReceiver);
        }
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        // Nulled so that later calls to attachJsInterface, startRestore or startSkuQuery do
        // nothing.
        billingHelper = null;
        super.onDestroy();
    }

    public void openSession(String systemName) {
        // A new session means no purchase is in progress, so the purchase for this system starts
        // at once.
        if (createSession(systemName)) {
            Logger.logDebug(this, StringDecoder2.getChars("", 427) + systemName);
            billingHelper.purchase(systemName);
            return;
        }
        // Read before the first event is sent, so the result reflects the state before anything
        // else changes.
        boolean sameSystem = AppConfig.getInstance().isCurrentSystem(systemName);
        AppConfig.getInstance().sendEvent(StringDecoder2.getChars("", 377), StringDecoder.subSequence(42, ""));
        if (sameSystem) {
            AppConfig.getInstance().sendEvent(StringDecoder2.getChars("", 5), systemName);
        } else {
            // A non-null result sends its numeric code as a string; null sends the system name
            // under a different event.
            ValidationResult validation = AppConfig.getInstance().getValidator().validate(systemName);
            if (validation != null) {
                AppConfig.getInstance().sendEvent(StringDecoder.subSequence(4, ""), String.valueOf(validation.getCode()));
            } else {
                AppConfig.getInstance().sendEvent(StringDecoder2.getChars("", 121), systemName);
            }
        }
    }
}
