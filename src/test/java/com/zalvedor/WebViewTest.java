/*
 * Checks webview_load_url: each idx gets its own WebView in the root layout, in order of first
 * use, and reloading an idx replaces that view's URL instead of adding a view.
 */
package com.zalvedor;

import static com.zalvedor.GameStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest
{
    private static String lastUrl(GameActivity activity, int child) {
        // Child positions follow first use of each idx, because WebViewManager only ever appends
        // views.
        return shadowOf((WebView) activity.getRootLayout().getChildAt(child)).getLastLoadedUrl();
    }

    @Test
    public void loadsEachIndexIntoItsOwnViewInTheRootLayout() throws Exception {
        GameActivity activity = start(true);
        send("webview_load_url", "{\"idx\":0,\"Path\":\"file:///android_asset/help.html\"}", 1);
        send("webview_load_url", "{\"idx\":1,\"Path\":\"https://example.org/\"}", 2);
        send("webview_load_url", "{\"idx\":0,\"Path\":\"file:///android_asset/news.html\"}", 3);
        assertEquals(2, activity.getRootLayout().getChildCount());
        assertEquals("file:///android_asset/news.html", lastUrl(activity, 0));
        assertEquals("https://example.org/", lastUrl(activity, 1));
        // With no fields, the command loads an empty path into idx 0, reusing that view, as the
        // next two asserts show.
        send("webview_load_url", "{}", 4);
        assertEquals(2, activity.getRootLayout().getChildCount());
        assertEquals("", lastUrl(activity, 0));
    }
}
