/*
 * Handles mopub_load_videoad by calling e() on the video ad held by MopubManager. It does nothing
 * while the manager is disabled or when mopub_init created no video ad because VideoAdKey was
 * empty.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class MopubLoadVideoAd implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_load_videoad";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            if (MopubManager.getInstance().isEnabled()) {
                if (MopubManager.getInstance().getVideoAd() != null) {
                    MopubManager.getInstance().getVideoAd().e();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
