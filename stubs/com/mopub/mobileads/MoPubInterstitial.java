// Stand-in for the MoPub ad service's full-screen ad: a load makes it ready at once, and showing
// it only logs.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial
{
    public interface InterstitialAdListener
    {
    }

    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        // Ignores the activity, which MoPub's interstitial keeps in order to show the ad.
        this.adUnitId = adUnitId;
    }
    public void setInterstitialAdListener(InterstitialAdListener listener) {
        // The stand-in sends no ad events.
    }
    /** Loads the ad. */
    public void e() {
        Log.i("MoPub", "Loading ad: " + adUnitId);
        ready = true;
    }
    /** @return whether a loaded ad is ready to show. */
    public boolean f() {
        return ready;
    }
    /** Shows a ready ad, which is then used up. */
    public void h() {
        if (ready) {
            Log.i("MoPub", "Showing ad: " + adUnitId);
            ready = false;
        }
    }
}
