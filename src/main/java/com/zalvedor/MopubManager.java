/*
 * Per-activity holder of the ad state that the Mopub commands share: an enabled flag, a banner
 * view and two MoPubInterstitial objects, one of them kept for video. getInstance goes through
 * ActivityProvider, so commands always see the newest activity's ads. The view and ads stay null
 * until their setters run.
 */
package com.zalvedor;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * Holds the ads of the running GameActivity, which the Mopub commands share.
 */
public class MopubManager implements MoPubInterstitial.InterstitialAdListener
{
    private final GameActivity activity;
    /**
     * Starts true, so commands work until mopub_disable; MopubTest shows later visibility and show
     * commands then change nothing.
     */
    private boolean enabled = true;
    private MoPubView bannerView;
    private MoPubInterstitial interstitial;
    private MoPubInterstitial videoAd;

    MopubManager(GameActivity activity) {
        this.activity = activity;
    }
    public static MopubManager getInstance() {
        // Throws NullPointerException when no activity has been created yet.
        return ActivityProvider.getInstance().getActivity().mopubManager;
    }
    public GameActivity getActivity() {
        return activity;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public MoPubView getBannerView() {
        return bannerView;
    }
    public void setBannerView(MoPubView bannerView) {
        this.bannerView = bannerView;
    }
    public MoPubInterstitial getInterstitial() {
        return interstitial;
    }
    public void setInterstitial(MoPubInterstitial interstitial) {
        this.interstitial = interstitial;
    }
    public MoPubInterstitial getVideoAd() {
        return videoAd;
    }
    public void setVideoAd(MoPubInterstitial videoAd) {
        this.videoAd = videoAd;
    }
}
