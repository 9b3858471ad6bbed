/*
 * Parses one JSON detail string from the store, keeping the raw text for toString and reading
 * productId, title and price.
 */
package com.zalvedor.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's details of one sku, made from the JSON the store answers.
 */
public class SkuDetails
{
    private final String json;
    private final String productId;
    private final String productName;
    private final String price;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        // optString gives an empty string for a missing field, so only malformed JSON, never a
        // missing key, makes the constructor throw. For example, {"productId":"a"} leaves
        // productName and price as "".
        productId = o.optString("productId");
        productName = o.optString("title");
        price = o.optString("price");
    }
    public String getProductId() {
        return productId;
    }
    public String getProductName() {
        return productName;
    }
    public String getPrice() {
        return price;
    }
    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
