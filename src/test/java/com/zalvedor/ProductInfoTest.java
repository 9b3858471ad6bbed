/*
 * Checks the product_info_request answer built from the billing stub's products.json catalogue.
 * Products come back in the order asked, with unknown skus left out, each with id, name, price,
 * currency code and a six-decimal price. An empty list gives Type 1, and a missing ProductIds
 * gives no answer at all.
 */
package com.zalvedor;

import static com.zalvedor.GameStart.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest
{
    @Test
    public void answersTheStoresProductsInTheOrderAskedLeavingOutUnknownSkus() throws Exception {
        start(true);
        send("product_info_request", "{\"ProductIds\":[\"coins_large\",\"no_such_sku\",\"coins_small\"]}", 3);
        JSONObject answer = answer(3);
        assertEquals("product_info_request_response", answer.getString("Response"));
        assertEquals(0, answer.getInt("Type"));
        JSONArray products = answer.getJSONArray("ProductList");
        // Two, not three: no_such_sku isn't in the catalogue and is simply dropped, and
        // coins_small still comes second.
        assertEquals(2, products.length());
        JSONObject large = products.getJSONObject(0);
        assertEquals("coins_large", large.getString("ProductId"));
        assertEquals("Chest of coins", large.getString("ProductName"));
        assertEquals("$1.99", large.getString("Price"));
        assertEquals("USD", large.getString("Code"));
        // Six decimals: a price of 1.99 gives 1.990000.
        assertEquals("1.990000", large.getString("PriceInCode"));
        assertEquals("0.990000", products.getJSONObject(1).getString("PriceInCode"));
    }

    @Test
    public void aFailedQueryAnswersType1AndMissingProductIdsNothing() throws Exception {
        start(true);
        send("product_info_request", "{\"ProductIds\":[]}", 1);
        // An empty list makes the billing stub answer DEVELOPER_ERROR, so BillingResult.isFailure
        // is true and no ProductList is sent.
        assertEquals(1, answer(1).getInt("Type"));
        assertFalse(answer(1).has("ProductList"));
        send("product_info_request", "{}", 2);
        assertNull(answer(2));
    }
}
