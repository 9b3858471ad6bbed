/*
 * Handles mopub_show_interstitial using the interstitial created by mopub_init. When f() returns
 * true it calls h(), otherwise e(). Nothing happens while MopubManager is disabled or when no
 * interstitial was created, and exceptions are logged.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class MopubShowInterstitial implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_show_interstitial";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            if (MopubManager.getInstance().isEnabled()) {
                // Null when mopub_init got an empty InterstitialKey or has not run.
                if (MopubManager.getInstance().getInterstitial() != null) {
                    if (MopubManager.getInstance().getInterstitial().f()) {
                        MopubManager.getInstance().getInterstitial().h();
                    } else {
                        MopubManager.getInstance().getInterstitial().e();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
