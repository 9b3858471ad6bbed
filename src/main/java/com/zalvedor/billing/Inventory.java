/*
 * Collects SkuDetails by product id; a later entry with the same id replaces the earlier one, and
 * an unknown sku gives null.
 */
package com.zalvedor.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The details the store has for the skus that were asked for, by sku.
 */
public class Inventory
{
    private final Map<String, SkuDetails> skuMap = new HashMap<>();

    void addSkuDetails(SkuDetails skuDetails) {
        skuMap.put(skuDetails.getProductId(), skuDetails);
    }
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
