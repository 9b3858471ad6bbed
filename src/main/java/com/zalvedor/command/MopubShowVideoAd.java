/*
 * Handles mopub_show_videoad the same way as the interstitial command, but on the video ad from
 * mopub_init: h() when f() returns true, otherwise e(). Nothing happens while disabled or without
 * a video ad.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class MopubShowVideoAd implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_show_videoad";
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
                    if (MopubManager.getInstance().getVideoAd().f()) {
                        MopubManager.getInstance().getVideoAd().h();
                    } else {
                        MopubManager.getInstance().getVideoAd().e();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
