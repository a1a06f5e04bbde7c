package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Task that loads two item lists from the billing helper and stores them in the app config
 *
 */
public class SyncTask extends AsyncTask<Void, Void, String> {
	private final WeakReference<BillingHelper> listenerRef;
	private boolean logCancel = true;
	
	public SyncTask(BillingHelper billHelper) {
		listenerRef = new WeakReference<BillingHelper>(billHelper);
	}
	
	 protected String doInBackground(Void... params) {
			try {
				return syncData(params);
			} catch(StorageException4 e) {
				return null;
			}
		}
	 
	 /*
	  * Handle result and notify the helper
	  */
	 protected void handleResult(String result) {
		 // get reference to BillingHelper
			BillingHelper helper = listenerRef.get();
			// clear weakref
			listenerRef.clear();
			if(helper != null) {
				if(result != null && result.equals(StringDecoder2.getChars("", -36))) {
					helper.resetPurchaseQuery();
				} else {
					helper.cancelSkuQuery();
				}
			}

		 
	 }
	 
	/*
	 * Log cancel
	 * 
	 * */
	protected void onCancelled() {
		if(logCancel) {
			Logger.logDebug(this, StringDecoder2.getChars("", -70));
		}
	}
	 
	 protected void onPostExecute(String result) {
		 try {
			 handleResult(result);
		 } catch(StorageException4 e) {
			 
		 }
	 }
	 
	/*
	 * Loads both item lists and stores each item in the app config.
	 * Returns a status string, or null if the helper is gone.
	 */
	 protected String syncData(Void... params) {
		// get reference to BillingHelper
		BillingHelper helper = listenerRef.get();
		if(helper == null) return null;
		// get purchases
		ArrayList<ApiSession> purchases = helper.getPurchases(null, StringDecoder.subSequence(-4, ""));
		ArrayList<ApiSession> inventory = helper.getPurchases(null, StringDecoder.subSequence(5, ""));
		if(purchases != null && inventory != null) {
			AppConfig.getInstance().clearItems();
			// insert purchases
			for(int i = 0; i < purchases.size(); i++) {
					ApiSession item = purchases.get(i);
					AppConfig.getInstance().addItem(item, true);
			}
			// insert inventory
			for(int j = 0; j < inventory.size(); j++) {
				ApiSession item = inventory.get(j);
				AppConfig.getInstance().addItem(item, true);
		}
		return StringDecoder.subSequence(1081, "");
	} else {
		return StringDecoder2.getChars("", 8);
	}
}
}
