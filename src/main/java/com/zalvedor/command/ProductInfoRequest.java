/*
 * Turns the ProductIds array into a list of skus and hands it to BillingManager together with a
 * SkuDetailsListener. That listener holds this command, the callback id and the skus in the order
 * they were asked for.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Not fire-and-forget. Asks the store for the details of the ProductIds, and SkuDetailsListener
 * answers them through the callback id.
 */
public class ProductInfoRequest implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "product_info_request";
    }
    @Override
    public boolean isFireAndForget() {
        return false;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            // Throws when ProductIds is missing or isn't an array; the catch then only logs, and
            // no answer is sent, as ProductInfoTest checks with {}.
            JSONArray productIds = params.getJSONArray("ProductIds");
            List<String> skus = new ArrayList<>();
            for (int i = 0; i < productIds.length(); i++) {
                skus.add(productIds.getString(i));
            }
            BillingManager.getInstance().querySkuDetails(skus, new SkuDetailsListener(this, callbackId, skus));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
