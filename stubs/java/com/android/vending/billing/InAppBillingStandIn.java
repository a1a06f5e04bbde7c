// Stand-in for Google Play In-app Billing v3 (the Play Store's billing service): answers unpaid, nothing owned, no buy completes.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingStandIn extends IInAppBillingService.Stub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    // what the app asked, one "method sku-or-type" entry a call, where a run can read it
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    // sku -> SKU details JSON; only a test's own call fills it
    private static final Map<String, String> skuDetails = new HashMap<String, String>();

    public static synchronized void putSkuDetails(String sku, String detailsJson) {
        skuDetails.put(sku, detailsJson);
    }

    public static synchronized void clearSkuDetails() {
        skuDetails.clear();
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        calls.add("getSkuDetails " + type);
        ArrayList<String> details = new ArrayList<String>();
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus != null) {
            synchronized (InAppBillingStandIn.class) {
                for (String sku : skus) {
                    String json = skuDetails.get(sku);
                    if (json != null) {
                        details.add(json);
                    }
                }
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    // No buy is ever completed: the user is reported to have cancelled.
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        calls.add("getBuyIntent " + sku);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return result;
    }

    // Nothing is owned: empty list, no continuation token.
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        calls.add("getPurchases " + type);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return result;
    }
}
