/*
 * Handles mopub_disable by turning the MopubManager enabled flag off, then stopping banner
 * auto-refresh and hiding the banner, so the later load, show and visibility commands, which check
 * that flag, do nothing.
 */
package com.zalvedor.command;

import android.view.View;

import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class MopubDisable implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_disable";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        // These calls sit outside any try block, so an exception from them reaches the command's
        // caller instead of being logged.
        MopubManager.getInstance().setEnabled(false);
        MopubManager.getInstance().getBannerView().setAutorefreshEnabled(false);
        MopubManager.getInstance().getBannerView().setVisibility(View.INVISIBLE);
    }
}
