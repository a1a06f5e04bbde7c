/*
 * Runs on a background thread to fetch two purchase lists from a BillingHelper, using a different
 * query string for each. It then replaces AppConfig's items with both lists and returns a result
 * string. On the UI thread, handleResult calls finishRestore when that string matches a fixed
 * value and onRestoreFailed otherwise. The owner is held only through a WeakReference, which
 * handleResult clears.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ListLoadTask extends AsyncTask<Void, Object, Object> {

    private final WeakReference<BillingHelper> ownerRef;
    private boolean loggingEnabled = true;

    public ListLoadTask(BillingHelper owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    protected Object doInBackground(Void[] paramsList) {
        try {
            return loadItems((Void[]) paramsList);
        } catch (LoadException ex) {
            return null;
        }
    }

    /**
     * If either list is null it returns the same failure string before clearItems, so AppConfig's
     * existing items stay untouched. Otherwise the items are cleared and refilled, the first list
     * before the second, each item added with the flag true. A collected owner gives null.
     */
    protected String loadItems(Void... params) {
        BillingHelper catalog = ownerRef.get();
        if (catalog == null) {
            return null;
        }
        // Updates AppConfig's status before the purchase queries start.
        AppConfig.getInstance().updateStatus(CharDecoder.getChars("", -6), null);
        ArrayList<ApiSession> inactive = catalog.getPurchases(null, StringDecoder.subSequence(19, ""));
        ArrayList<ApiSession> active = catalog.getPurchases(null, StringDecoder.subSequence(2623, ""));
        if (inactive == null) {
            return StringDecoder.subSequence(551, "");
        } else if (active == null) {
            return StringDecoder.subSequence(551, "");
        } else {
            AppConfig.getInstance().clearItems();
            int count = 0;
            for (int q = 0; q < inactive.size(); q++) {
                ApiSession item = inactive.get(q);
                AppConfig.getInstance().addItem(item, true);
            }
            for (count = 0; count < active.size(); count++) {
                ApiSession item = active.get(count);
                AppConfig.getInstance().addItem(item, true);
            }
            return CharDecoder.getChars("", 50);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask skips onPostExecute after cancellation, so the owner gets neither
        // finishRestore nor onRestoreFailed; only this optional log runs.
        if (loggingEnabled) {
            Logger.logDebug(this, CharDecoder.getChars("", 88));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            String text = (String) result;
            handleResult(text);
        } catch (LoadException ex) {
        }
    }

    /**
     * Clearing the reference before using it makes any later call return at once. Any result that
     * doesn't match, including null, leads to onRestoreFailed.
     */
    protected void handleResult(String result) {
        BillingHelper catalog = ownerRef.get();
        ownerRef.clear();
        if (catalog == null) {
            return;
        }
        if (result != null && result.equals(CharDecoder.getChars("", -15))) {
            catalog.finishRestore();
        } else {
            catalog.onRestoreFailed();
        }
    }
}
