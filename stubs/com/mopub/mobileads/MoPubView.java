// Stand-in for the MoPub ad service's banner view: a plain solid bar that loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class MoPubView extends View
{
    private String adUnitId;
    private boolean autorefreshEnabled = true;

    public MoPubView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 160, 0));
    }
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
    /** Requests a banner for the ad unit. */
    public void b() {
        Log.i("MoPub", "Banner requested: " + adUnitId);
    }
    public void setAutorefreshEnabled(boolean enabled) {
        // Only records the flag; MoPub's view also starts or stops its refresh timer.
        autorefreshEnabled = enabled;
    }
    public boolean getAutorefreshEnabled() {
        return autorefreshEnabled;
    }
}
