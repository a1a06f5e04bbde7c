/*
 * Binds to the in-app billing service when constructed and runs purchases, purchase-history
 * queries and product-detail queries over its IInAppBillingService binder, always at API version
 * 3. Outcomes are written into the AppConfig singleton, mostly through putPending with keys from
 * StringDecoder and StringDecoder2, and the hosting MainActivity is called back when a query or
 * restore ends. Three background task fields make the matching start methods refuse a second run
 * while one is set, and each finish or reset method clears its field. A purchase starts in
 * purchase, which launches the buy flow, and ends in onActivityResult, which the host must forward
 * with the result intent.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingHelper {
    /**
     * Request code for the buy flow launched in purchase; onActivityResult does not check
     * requestCode itself, so the host decides which results reach it.
     */
    public static final int BUY_REQUEST_CODE = 1001;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it stays null until the
     * service binds, and the billing calls dereference it directly, so callers should wait for
     * isConnected.
     */
    IInAppBillingService billingService = null;
    MainActivity host = null;
    /**
     * Non-null while an inventory load runs; onQueryResult uses it to tell a live result from one
     * that arrives after notifyQueryFinished.
     */
    private ItemListLoader purchaseQueryTask = null;
    private ListLoadTask restoreTask = null;
    private SyncTask skuQueryTask = null;
    /**
     * Set by markConnected but not cleared on disconnect, so it only tells that a connection was
     * made at least once.
     */
    private boolean connected = false;
    ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                billingService = IInAppBillingService.Stub.asInterface(iBinder);
                markConnected();
            } catch (DecodeException2 e) {
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            try {
                billingService = null;
            } catch (DecodeException2 e) {
            }
        }
    };
    public BillingHelper(MainActivity activity) {
        super();
        if (activity == null) {
            return;
        }
        this.host = activity;
        // The action and target package both come from decoded strings; setPackage makes the
        // intent explicit, which bindService requires on current Android versions.
        Intent serviceIntent = new Intent(StringDecoder2.getChars("", -23));
        serviceIntent = serviceIntent.setPackage(StringDecoder2.getChars("", 3));
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later
        // through serviceConnection, not during this call.
        this.host.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * With a purchase, storePurchase and then update(null, null) run on a background thread; with
     * null, only update(null, null) runs, synchronously on the calling thread.
     */
    private final void reportPurchase(final ApiSession item) {
        if (item == null) {
            AppConfig.getInstance().update(null, null);
            return;
        } else {
            AsyncTask.execute(new Runnable() {
                public void run() {
                    try {
                        AppConfig.getInstance().storePurchase(item, false);
                        AppConfig.getInstance().update(null, null);
                    } catch (DecodeException2 e) {
                    }
                }
            });
        }
    }

    /**
     * Records why a SKU ended without a purchase: if already owned, the SKU goes under one key;
     * otherwise the database record's code is stored as text (code 42 becomes "42"), or the SKU
     * under a third key when no record exists.
     */
    private final void handleUnowned(String unownedSku) {
        try {
            if (AppConfig.getInstance().isOwned(unownedSku)) {
                AppConfig.getInstance().putPending(StringDecoder2.getChars("", -61), unownedSku);
            } else {
                RecordData record = AppConfig.getInstance().getDatabase().findRecord(unownedSku);
                if (record != null) {
                    int parcelId = record.getCode();
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(6, ""), String.valueOf(parcelId));
                } else {
                    AppConfig.getInstance().putPending(StringDecoder2.getChars("", 50), unownedSku);
                }
            }
        } catch (DecodeException2 e) {
        }
    }

    /**
     * Each code from 1 to 8 writes its own fixed key/value pair; any other code, including 0 and
     * negatives, writes the default pair, and every branch returns so only one entry is written.
     */
    private final void handleResponseCode(int code) {
        try {
            switch (code) {
                case 1:
                    AppConfig.getInstance().putPending(StringDecoder2.getChars("", 93), StringDecoder2.getChars("", 1677));
                    return;
                case 2:
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(-15, ""), StringDecoder.subSequence(5, ""));
                    return;
                case 3:
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(441, ""), StringDecoder2.getChars("", 3));
                    return;
                case 4:
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(111, ""), StringDecoder2.getChars("", -5));
                    return;
                case 5:
                    AppConfig.getInstance().putPending(StringDecoder2.getChars("", 19), StringDecoder2.getChars("", 345));
                    return;
                case 6:
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(118, ""), StringDecoder.subSequence(3, ""));
                    return;
                case 7:
                    AppConfig.getInstance().putPending(StringDecoder2.getChars("", -20), StringDecoder.subSequence(100, ""));
                    return;
                case 8:
                    AppConfig.getInstance().putPending(StringDecoder.subSequence(31, ""), StringDecoder2.getChars("", 4));
                    return;
                default:
                    AppConfig.getInstance().putPending(StringDecoder2.getChars("", 38), StringDecoder.subSequence(90, ""));
                    return;
            }
        } catch (DecodeException2 e) {
        }
    }

    private final void markConnected() {
        try {
            this.connected = true;
        } catch (DecodeException2 e) {
        }
    }

    /**
     * Pass null as continuationToken for the first page; when the service returns a token, the
     * next page is fetched recursively and appended. Any exception (remote failure, bad JSON,
     * unbound service) makes this page return null, and a null later page is simply left off.
     */
    public ArrayList<ApiSession> getPurchases(String continuationToken, String itemType) {
        ArrayList<ApiSession> orderList = null;
        try {
            Bundle ownedItems = this.billingService.getPurchases(3, this.host.getPackageName(), itemType, continuationToken);
            // Zero is the billing API's OK response; any other value leaves orderList null.
            if (ownedItems.getInt(StringDecoder.subSequence(99, "")) == 0) {
                ArrayList<ApiSession> pageOrders = new ArrayList<ApiSession>();
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList(StringDecoder.subSequence(116, ""));

                String continuationToken2 = ownedItems.getString(StringDecoder.subSequence(-13, ""));

                for (int i = 0; i < ownedSkus.size(); ++i) {

                    String jsonData = ownedSkus.get(i);
                    JSONObject json = new JSONObject(jsonData);
                    ApiSession order = new ApiSession(json);
                    pageOrders.add(order);
                }

                if (continuationToken2 != null) {
                    ArrayList<ApiSession> moreOrders = getPurchases(continuationToken2, itemType);
                    if (moreOrders != null) {
                        if (pageOrders == null) {
                            return moreOrders;
                        }
                        pageOrders.addAll(moreOrders);
                    }
                }
                orderList = pageOrders;
            }

        } catch (Exception e) {

        }
        return orderList;
    }

    /**
     * Unbinds only if a binder was received; host is cleared afterwards, so the helper must not be
     * used after this.
     */
    public void dispose() {
        if (this.billingService != null) {
            this.host.unbindService(this.serviceConnection);
        }
        this.host = null;
    }

    /**
     * Clearing the field lets startSkuQuery launch a new SyncTask.
     */
    public void resetPurchaseQuery() {
        try {
            this.skuQueryTask = null;
            AppConfig.getInstance().putPending(StringDecoder2.getChars("", 160), null);
        } catch (DecodeException2 e) {
        }
    }

    /**
     * finishRestore or onRestoreFailed must clear restoreTask, or later restores are ignored.
     */
    public void startRestore() {
        try {
            if (this.restoreTask != null) {
                return;
            }
            this.restoreTask = new ListLoadTask(this);
            this.restoreTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (DecodeException2 e) {
        }
    }

    public void finishRestore() {
        try {
            this.restoreTask = null;
            this.host.reconnectDefault();
        } catch (DecodeException2 e) {
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void cancelSkuQuery() {
        try {
            this.skuQueryTask = null;
            AppConfig.getInstance().putPending(StringDecoder.subSequence(779, ""), null);
        } catch (DecodeException2 e) {
        }
    }

    /**
     * Ownership and the pending token are read before consumePending runs, so both reflect the
     * state before it.
     */
    public void purchase(String sku) {
        boolean owned = AppConfig.getInstance().isOwned(sku);
        String pendingToken = AppConfig.getInstance().getPendingToken();
        AppConfig.getInstance().consumePending();

        // Without a token no buy intent is requested; the attempt is reported as unfinished
        // straight away.
        if (pendingToken == null) {
            reportPurchase(null);
            handleUnowned(sku);
            return;
        }

        try {
            // The developer payload is one of two decoded strings, picked by whether the SKU is
            // already owned.
            String developerPayload = owned ? StringDecoder.subSequence(108, "") : StringDecoder2.getChars("", 5);

            Bundle buyIntentBundle = this.billingService.getBuyIntent(3, this.host.getPackageName(),
                    sku, developerPayload, pendingToken);
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(StringDecoder2.getChars("", 1887));
            int responseCode = buyIntentBundle.getInt(StringDecoder.subSequence(47, ""));

            // On success the Play purchase screen opens and the outcome comes back through
            // onActivityResult; on a non-zero code the code's message is recorded before the same
            // cleanup used on failure.
            if (responseCode == 0) {

                this.host.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        BUY_REQUEST_CODE, new Intent(),
                        Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),
                        Integer.valueOf(0).intValue());
                return;
            }

            handleResponseCode(responseCode);
            reportPurchase(null);
            handleUnowned(sku);
        } catch (Exception e) {
            Logger.logDebug(this, e.getLocalizedMessage());
            reportPurchase(null);
            handleUnowned(sku);
        }
    }

    /**
     * If no load is tracked, the result is dropped and only notifyQueryFinished runs; otherwise it
     * is stored, logged, marked loaded and handed to the host, with a null result counted as 0
     * items.
     */
    public void onQueryResult(ArrayList<ItemRecord> result) {
        if (this.purchaseQueryTask == null) {
            notifyQueryFinished();
        } else {
            this.purchaseQueryTask = null;
            AppConfig.getInstance().setItems(result);
            Logger.logDebug(this, (result == null ? 0 : result.size()) + StringDecoder2.getChars("", 6));
            if (result != null) {
                for (ItemRecord item : result) {
                    Logger.logDebug(this, item.getDetails().getTitle() + StringDecoder2.getChars("", 6) + item.getMessage());
                }
            }
            AppConfig.getInstance().setLoaded(true);
            if (this.host != null) {
                this.host.deliverEntries(result);
            }
        }
    }

    /**
     * A load starts only when none is running and the cached list is null or empty, or force is
     * set; with 3 cached items and force false, notifyQueryFinished runs at once instead.
     */
    public void queryInventory(boolean force) {
        if (this.purchaseQueryTask == null
                && (AppConfig.getInstance().getItems() == null || AppConfig.getInstance().getItems().size() == 0 || force)) {
            this.purchaseQueryTask = new ItemListLoader(this);
            this.purchaseQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
            return;
        }
        notifyQueryFinished();
    }

    public Bundle getSkuDetails(ArrayList<String> skus) {
        try {
            return fetchSkuDetails(skus, StringDecoder.subSequence(136, ""));
        } catch (DecodeException2 e) {
        }
        return null;
    }

    /**
     * The pending value is written before the task executes, so it is in place before the task's
     * background work begins.
     */
    public void startSkuQuery() {
        try {
            if (this.skuQueryTask != null) {
                return;
            }
            this.skuQueryTask = new SyncTask(this);
            AppConfig.getInstance().putPending(StringDecoder.subSequence(495, ""), null);
            this.skuQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (DecodeException2 e) {
        }
    }

    /**
     * Clearing purchaseQueryTask here means a result still arriving from the earlier load is
     * discarded by onQueryResult.
     */
    public void notifyQueryFinished() {
        this.purchaseQueryTask = null;
        if (this.host != null) {
            this.host.detachJsInterface();
        }
    }

    /**
     * data is dereferenced at once and must not be null; a missing response extra reads as 0.
     * consumePending's return value is used as the SKU being bought.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int responseCode = data.getIntExtra(StringDecoder2.getChars("", 667), 0);
        String purchaseData = data.getStringExtra(StringDecoder2.getChars("", 4));
        String pendingSku = AppConfig.getInstance().consumePending();

        // On RESULT_OK with parsable data the purchase is stored and the method returns; bad JSON
        // falls through to the unfinished-purchase path. Other result codes get only that path.
        if (resultCode == Activity.RESULT_OK) {
            try {
                JSONObject json = new JSONObject(purchaseData);
                ApiSession purchase = new ApiSession(json);
                reportPurchase(purchase);
                // This second call runs update(null, null) on the calling thread, which can happen
                // before the background store from the previous call finishes.
                reportPurchase(null);
                return;
            } catch (JSONException e) {
                Logger.logDebug(this, e.getLocalizedMessage());
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Logger.logDebug(this, StringDecoder2.getChars("", -43) + responseCode);
            handleResponseCode(responseCode);
        }

        handleUnowned(pendingSku);
        reportPurchase(null);
    }

    /**
     * SKUs go into a Bundle under a decoded key; any exception is logged and gives null, as does a
     * null binder.
     */
    public Bundle fetchSkuDetails(ArrayList<String> skus, String category) {
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList(StringDecoder.subSequence(615, ""), skus);
        try {
            return this.billingService.getSkuDetails(3, this.host.getPackageName(), category, querySkus);
        } catch (Exception e) {
            Logger.logDebug(this, e.getLocalizedMessage());
        }
        return null;
    }

    public void onRestoreFailed() {
        try {
            this.restoreTask = null;
            this.host.resetSession();
        } catch (DecodeException2 e) {
        }
    }
}
