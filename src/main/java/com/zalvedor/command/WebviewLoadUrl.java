/*
 * Handles webview_load_url by passing the "idx" and "Path" values to WebViewManager.loadUrl. A
 * missing idx becomes 0 and a missing Path an empty string; exceptions are logged rather than
 * thrown.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.WebViewManager;

import org.json.JSONObject;

public class WebviewLoadUrl implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "webview_load_url";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            int idx = params.has("idx") ? params.getInt("idx") : 0;
            String filepath = params.has("Path") ? params.getString("Path") : "";
	    WebViewManager.getInstance().loadUrl(idx, filepath);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
