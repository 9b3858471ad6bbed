/*
 * Runs one synchronous sku details query. The skus go into a Bundle under ITEM_ID_LIST,
 * InAppBillingService answers a Bundle, and the JSON strings in its DETAILS_LIST become an
 * Inventory keyed by product id. The listener is called on the caller's thread before
 * querySkuDetails returns.
 */
package com.zalvedor.billing;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Asks the store for the details of skus.
 */
public class BillingManager
{
    private static final BillingManager instance = new BillingManager();

    public static BillingManager getInstance() {
        return instance;
    }
    public void querySkuDetails(List<String> skus, InventoryListener listener) throws JSONException {
        Bundle query = new Bundle();
        // Copied because Bundle stores string lists only as ArrayList.
        query.putStringArrayList(InAppBillingService.ITEM_ID_LIST, new ArrayList<>(skus));
        Bundle response = InAppBillingService.getSkuDetails(query);
        int code = response.getInt(InAppBillingService.RESPONSE_CODE);
        Inventory inventory = new Inventory();
        // On any other code the listener still gets called, with an empty inventory.
        if (code == BillingResult.OK) {
            for (String json : response.getStringArrayList(InAppBillingService.DETAILS_LIST)) {
                // A detail string that isn't valid JSON throws JSONException out of this method,
                // and the listener is then never called.
                inventory.addSkuDetails(new SkuDetails(json));
            }
        }
        listener.onInventoryLoaded(new BillingResult(code), inventory);
    }
}
