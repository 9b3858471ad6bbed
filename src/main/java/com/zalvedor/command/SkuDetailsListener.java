/*
 * Receives the inventory result for a ProductInfoRequest and answers the request's callback id
 * with a "<command name>_response" JSON message. A failed query sends Type 1 with no products. A
 * successful one sends Type 0 and a ProductList in the order of the requested SKUs, with each SKU
 * that has no details skipped. Currency code and a decimal price string are taken from the JSON
 * text that SkuDetails.toString prints.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.MCDNativeCallbacks;
import com.zalvedor.billing.BillingResult;
import com.zalvedor.billing.Inventory;
import com.zalvedor.billing.SkuDetails;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SkuDetailsListener implements com.zalvedor.billing.InventoryListener
{
    private int callbackId;
    private List<String> skus;
    final ProductInfoRequest owner;
    public SkuDetailsListener(ProductInfoRequest owner, int callbackId, List<String> skus)
    {
        this.owner = owner;
        this.callbackId = callbackId;
        this.skus = skus;
    }
    
    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        // No product data is read on failure, so the caller only learns that the query failed.
        if (result.isFailure()) {
            try {
                JSONObject jObject = new JSONObject();
                jObject.put("Response", owner.getName() + "_response");
                jObject.put("Type", 1);
                MCDNativeCallbacks.appHandleSystemEvent( callbackId, "jni_cmd_response", jObject.toString( 0 ), "" );
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        } else {
            try {
                JSONObject jObject = new JSONObject();
                jObject.put("Response", owner.getName() + "_response");
                jObject.put("Type", 0);
                
                JSONArray productList = new JSONArray();
                for (int i = 0; i < skus.size(); i++) {
                    SkuDetails skuDetails = inventory.getSkuDetails(skus.get(i));
		    if (skuDetails == null) {
			continue;
		    }
		    
                    JSONObject product = new JSONObject();
                    product.put("ProductId", skuDetails.getProductId());
                    product.put("ProductName", skuDetails.getProductName());
                    product.put("Price", skuDetails.getPrice());
		    
		    // price currency code
		    try {
			// Strips the leading "SkuDetails:" label and parses the rest as JSON; text in any
			// other form fails to parse here.
			JSONObject jSkuObject = new JSONObject(skuDetails.toString().substring("SkuDetails:".length(), skuDetails.toString().length()));
			String priceCurrencyCode = jSkuObject.getString("price_currency_code");
			String priceAmountMicros = jSkuObject.getString("price_amount_micros");
			
			// price amount micros
			String priceConvert;
			// Micros are millionths of a unit, so a point goes six digits from the right: "990000"
			// gives "0.990000", "5" is padded to "000005" giving "0.000005", and "1990000" gives
			// "1.990000".
			if (priceAmountMicros.length() <= 6) {
			    int loop = 6 - priceAmountMicros.length();
			    for (int j = 0; j < loop; j++) {
				priceAmountMicros = "0" + priceAmountMicros;
			    }
			    priceConvert = "0." + priceAmountMicros;
			} else {
			    priceConvert = priceAmountMicros.substring(0, priceAmountMicros.length() - 6) + "." + priceAmountMicros.substring(priceAmountMicros.length() - 6, priceAmountMicros.length());
			}
			
			product.put("Code", priceCurrencyCode);
			product.put("PriceInCode", priceConvert);
		    } catch (Exception e) {
		    }
                    productList.put(product);
                }
                jObject.put("ProductList", productList);
                MCDNativeCallbacks.appHandleSystemEvent( callbackId, "jni_cmd_response", jObject.toString( 0 ), "" );
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }
}
