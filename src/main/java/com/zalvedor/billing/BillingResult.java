/*
 * Wraps a store response code; only 0 counts as success, so every other code makes isFailure true.
 */
package com.zalvedor.billing;

/**
 * The store's response code for a query.
 */
public class BillingResult
{
    public static final int OK = 0;
    private final int response;

    public BillingResult(int response) {
        this.response = response;
    }
    public boolean isFailure() {
        return response != OK;
    }
}
