/*
 * Maps the engine's integer indices to WebViews in the running activity. loadUrl creates a view on
 * the first use of an index, adds it to the root layout filling it, and reuses it afterwards, so
 * each index keeps exactly one view.
 */
package com.zalvedor;

import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Keeps the game's web views by index, each made on first use in the running activity's root
 * layout.
 */
public class WebViewManager
{
    private final GameActivity activity;
    private final SparseArray<WebView> webViews = new SparseArray<>();

    WebViewManager(GameActivity activity) {
        this.activity = activity;
    }
    public static WebViewManager getInstance() {
        return ActivityProvider.getInstance().getActivity().webViewManager;
    }
    public void loadUrl(int idx, String path) {
        WebView webView = webViews.get(idx);
        // A new index appends one more full-size view on top of the earlier ones; nothing here
        // ever removes a view. For example, idx 0, 1, 0 give two views, the third call reloading
        // the first.
        if (webView == null) {
            webView = new WebView(activity);
            activity.getRootLayout().addView(webView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            webViews.put(idx, webView);
        }
        webView.loadUrl(path);
    }
}
