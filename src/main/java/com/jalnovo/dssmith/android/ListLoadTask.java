package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ListLoadTask extends AsyncTask {

    private final WeakReference<Catalog> ownerRef;
    private boolean loggingEnabled = true;

    public ListLoadTask(Catalog owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    protected Object doInBackground(Object[] paramsList) {
        try {
            return loadItems((Void[]) paramsList);
        } catch (LoadException ex) {
            return null;
        }
    }

    protected String loadItems(Void... params) {
        Catalog catalog = ownerRef.get();
        if (catalog == null) {
            return null;
        }
        AppContext.getInstance().updateStatus(CharDecoder.getChars("", -6), null);
        ArrayList<CatalogItem> inactive = catalog.getPurchases(null, StringDecoder.subSequence(19, ""));
        ArrayList<CatalogItem> active = catalog.getPurchases(null, StringDecoder.subSequence(2623, ""));
        if (inactive == null) {
            return StringDecoder.subSequence(551, "");
        } else if (active == null) {
            return StringDecoder.subSequence(551, "");
        } else {
            AppContext.getInstance().clearItems();
            int count = 0;
            for (int q = 0; q < inactive.size(); q++) {
                CatalogItem item = inactive.get(q);
                AppContext.getInstance().addItem(item, true);
            }
            for (count = 0; count < active.size(); count++) {
                CatalogItem item = active.get(count);
                AppContext.getInstance().addItem(item, true);
            }
            return CharDecoder.getChars("", 50);
        }
    }

    @Override
    protected void onCancelled() {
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

    protected void handleResult(String result) {
        Catalog catalog = ownerRef.get();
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
