/*
 * Handles mopub_init by building the ad views from the key strings in params and storing them in
 * MopubManager for the other mopub commands. A banner MoPubView is always created, sized for
 * tablet or phone, added to the activity's root layout and then left hidden until
 * mopub_set_visibility shows it. An interstitial and a video ad are each created only when their
 * key is non-empty, with MopubManager as their listener. Any exception is logged, and objects
 * already stored in the manager before the failure stay there.
 */
package com.zalvedor.command;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvedor.GameActivity;
import com.zalvedor.Logger;
import com.zalvedor.MCDPlatformHelper;
import com.zalvedor.MopubManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;

public class MopubInit implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "mopub_init";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            // Missing keys become empty strings; an empty banner key still produces a banner view,
            // while empty interstitial or video keys skip those ads below.
            String bannerId = params.has("BannerKey") ? params.getString("BannerKey") : "";
            String interstitialId = params.has("InterstitialKey") ? params.getString("InterstitialKey") : "";
            String videoId = params.has("VideoAdKey") ? params.getString("VideoAdKey") : "";
            int align = params.has("Align") ? params.getInt("Align") : 1;
            
            GameActivity activity = MopubManager.getInstance().getActivity();
            
            MoPubView mopubView = new MoPubView(activity);
            mopubView.setAdUnitId(bannerId);
            mopubView.b();
            // The banner is registered before layout, so a failure in the layout steps still
            // leaves it reachable through the manager.
            MopubManager.getInstance().setBannerView(mopubView);

            // The dip height becomes pixels through the display density: with density 2.0, the
            // phone height of 50 gives 100 px and the tablet height of 90 gives 180 px, truncated
            // by the int cast.
            int height = 0;
            if (MCDPlatformHelper.isTablet()) {
                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                        activity.getResources().getDisplayMetrics());
            } else {
                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                        activity.getResources().getDisplayMetrics());
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // -2 places the banner at the bottom
            if (align == -2) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            
            // Root layout changes must run on the UI thread, so this command is expected to be
            // executed there.
            activity.getRootLayout().addView(mopubView, layoutParams);
            activity.getRootLayout().invalidate();

            if (!interstitialId.isEmpty()) {
                MoPubInterstitial mopubInterstitialAd = new MoPubInterstitial(activity, interstitialId);
                mopubInterstitialAd.setInterstitialAdListener(MopubManager.getInstance());
                mopubInterstitialAd.e();
                MopubManager.getInstance().setInterstitial(mopubInterstitialAd);
            }

            if (!videoId.isEmpty()) {
                MoPubInterstitial mopubVideoAd = new MoPubInterstitial(activity, videoId);
                mopubVideoAd.setInterstitialAdListener(MopubManager.getInstance());
                mopubVideoAd.e();
                MopubManager.getInstance().setVideoAd(mopubVideoAd);
            }

            // hide mopub banner
            mopubView.setAutorefreshEnabled(false);
            mopubView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
