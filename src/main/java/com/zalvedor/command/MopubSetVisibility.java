/*
 * Handles mopub_set_visibility by showing or hiding the banner stored by mopub_init, together with
 * its auto-refresh. Nothing happens while MopubManager is disabled, so a banner hidden by
 * mopub_disable stays hidden.
 */
package com.zalvedor.command;

import android.view.View;

import com.zalvedor.Logger;
import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class MopubSetVisibility implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_set_visibility";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            if (MopubManager.getInstance().isEnabled()) {
                // Only the value 1, also used when Visibility is absent, shows the banner; 0 or
                // any other number hides it.
                int visibility = params.has("Visibility") ? params.getInt("Visibility") : 1;
                if (visibility == 1) {
                    // Auto-refresh is switched together with visibility, so the banner only
                    // refreshes while it can be seen.
                    MopubManager.getInstance().getBannerView().setAutorefreshEnabled(true);
                    MopubManager.getInstance().getBannerView().setVisibility(View.VISIBLE);
                }
                else {
                    MopubManager.getInstance().getBannerView().setAutorefreshEnabled(false);
                    MopubManager.getInstance().getBannerView().setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
