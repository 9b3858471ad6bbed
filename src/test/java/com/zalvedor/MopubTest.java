/*
 * Drives the Mopub commands through send, on a fresh activity per test, and inspects
 * MopubManager's state: the banner's layout, visibility and autorefresh, and whether each
 * full-screen ad is ready, as reported by the stub's f(). Each case starts with mopub_init,
 * because the other commands work on the banner and ads that it creates.
 */
package com.zalvedor;

import static com.zalvedor.GameStart.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MopubTest
{
    private static final String ALL_KEYS = "{\"BannerKey\":\"b\",\"InterstitialKey\":\"i\",\"VideoAdKey\":\"v\"}";
    private GameActivity activity;

    @Before
    public void setUp() {
        // Each GameActivity makes its own MopubManager, so no ad state carries over between tests.
        activity = start(true);
    }

    private static MopubManager ads() {
        return MopubManager.getInstance();
    }

    private static RelativeLayout.LayoutParams bannerLayout() {
        // Throws NullPointerException before mopub_init has set a banner.
        return (RelativeLayout.LayoutParams) ads().getBannerView().getLayoutParams();
    }

    @Test
    public void initAddsAHiddenBannerAtTheTopAndLoadsTheAds() throws Exception {
        send("mopub_init", ALL_KEYS, 1);
        MoPubView banner = ads().getBannerView();
        assertSame(banner, activity.getRootLayout().getChildAt(0));
        // 50 on a normal-size screen; the large-screen case below expects 90.
        assertEquals(50, bannerLayout().height);
        // getRule gives 0 for a rule that isn't set, so the banner is not bottom-aligned and stays
        // at the top.
        assertEquals(0, bannerLayout().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(banner.getAutorefreshEnabled());
        // True because init loaded the ad, and in the stub only e() makes it ready.
        assertTrue(ads().getInterstitial().f());
        assertTrue(ads().getVideoAd().f());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletBannerIs90dpAtTheBottomForAlignMinus2AndEmptyKeysSkipTheirAds() throws Exception {
        // An empty InterstitialKey and a missing VideoAdKey both leave their ads null, as the next
        // two asserts check.
        send("mopub_init", "{\"BannerKey\":\"b\",\"InterstitialKey\":\"\",\"Align\":-2}", 1);
        assertEquals(90, bannerLayout().height);
        assertEquals(RelativeLayout.TRUE, bannerLayout().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertNull(ads().getInterstitial());
        assertNull(ads().getVideoAd());
        send("mopub_show_interstitial", "{}", 2);
        send("mopub_load_videoad", "{}", 3);
        // With those ads null, the show and load commands must neither throw nor log an error.
        assertTrue(ShadowLog.getLogsForTag("Zalvedor").isEmpty());
    }

    @Test
    public void setVisibilityShowsThenHidesTheBanner() throws Exception {
        send("mopub_init", ALL_KEYS, 1);
        // 1 shows the banner with autorefresh on; 0, below, hides it with autorefresh off again.
        send("mopub_set_visibility", "{\"Visibility\":1}", 2);
        assertEquals(View.VISIBLE, ads().getBannerView().getVisibility());
        assertTrue(ads().getBannerView().getAutorefreshEnabled());
        send("mopub_set_visibility", "{\"Visibility\":0}", 3);
        assertEquals(View.INVISIBLE, ads().getBannerView().getVisibility());
        assertFalse(ads().getBannerView().getAutorefreshEnabled());
    }

    @Test
    public void showCommandsShowAReadyAdElseLoadIt() throws Exception {
        send("mopub_init", ALL_KEYS, 1);
        send("mopub_show_interstitial", "{}", 2);
        // The first show uses up the ad that init loaded.
        assertFalse(ads().getInterstitial().f());
        send("mopub_show_interstitial", "{}", 3);
        // With none ready, the second show loads a new one instead.
        assertTrue(ads().getInterstitial().f());
        send("mopub_show_videoad", "{}", 4);
        // The video ad follows the same rule: a show uses it up, and mopub_load_videoad loads it
        // again.
        assertFalse(ads().getVideoAd().f());
        send("mopub_load_videoad", "{}", 5);
        assertTrue(ads().getVideoAd().f());
    }

    @Test
    public void everythingIsIgnoredAfterDisable() throws Exception {
        send("mopub_init", ALL_KEYS, 1);
        send("mopub_set_visibility", "{}", 2);
        send("mopub_disable", "{}", 3);
        // Whatever the visibility command before it did, disable leaves the banner hidden with
        // autorefresh off.
        assertEquals(View.INVISIBLE, ads().getBannerView().getVisibility());
        assertFalse(ads().getBannerView().getAutorefreshEnabled());
        send("mopub_set_visibility", "{\"Visibility\":1}", 4);
        send("mopub_show_interstitial", "{}", 5);
        send("mopub_show_videoad", "{}", 6);
        assertEquals(View.INVISIBLE, ads().getBannerView().getVisibility());
        // Both ads are still ready, because the show commands sent after disable didn't use them
        // up.
        assertTrue(ads().getInterstitial().f());
        assertTrue(ads().getVideoAd().f());
    }

    @Test
    public void adwhirlSetAlignmentChangesNothing() throws Exception {
        send("mopub_init", ALL_KEYS, 1);
        send("adwhirl_set_alignment", "{}", 2);
        // Still only the banner: the alignment command adds, shows and logs nothing.
        assertEquals(1, activity.getRootLayout().getChildCount());
        assertEquals(View.INVISIBLE, ads().getBannerView().getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Zalvedor").isEmpty());
    }
}
