// Stand-in for Google Play's in-app billing service: it answers the details of the skus that its
// catalogue, stubs/products.json, holds, and sells nothing.
package com.android.vending.billing;

import android.os.Bundle;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppBillingService
{
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    static final int RESULT_OK = 0;
    static final int RESULT_ERROR = 6;
    static final int RESULT_DEVELOPER_ERROR = 5;

    public static Bundle getSkuDetails(Bundle query) {
        Bundle response = new Bundle();
        ArrayList<String> skus = query.getStringArrayList(ITEM_ID_LIST);
        if (skus == null || skus.isEmpty()) {
            response.putInt(RESPONSE_CODE, RESULT_DEVELOPER_ERROR);
            return response;
        }
        ArrayList<String> details = new ArrayList<>();
        // Answers from the products.json resource instead of asking Google Play as the real
        // service does; any failure to read or parse that resource gives RESULT_ERROR.
        try (InputStream in = InAppBillingService.class.getResourceAsStream("/products.json")) {
            JSONArray catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject product = catalogue.getJSONObject(i);
                if (skus.contains(product.getString("productId"))) {
                    details.add(product.toString());
                }
            }
        } catch (Exception e) {
            response.putInt(RESPONSE_CODE, RESULT_ERROR);
            return response;
        }
        response.putInt(RESPONSE_CODE, RESULT_OK);
        response.putStringArrayList(DETAILS_LIST, details);
        return response;
    }
}
