/*
 * Receives a query's response code and inventory once BillingManager has the store's answer.
 */
package com.zalvedor.billing;

public interface InventoryListener
{
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
