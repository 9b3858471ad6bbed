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
    private static WebViewManager instance;
    private final GameActivity activity;
    private final SparseArray<WebView> webViews = new SparseArray<>();

    private WebViewManager(GameActivity activity) {
        this.activity = activity;
    }
    public static WebViewManager getInstance() {
        GameActivity activity = ActivityProvider.getInstance().getActivity();
        if (instance == null || instance.activity != activity) {
            instance = new WebViewManager(activity);
        }
        return instance;
    }
    public void loadUrl(int idx, String path) {
        WebView webView = webViews.get(idx);
        if (webView == null) {
            webView = new WebView(activity);
            activity.getRootLayout().addView(webView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            webViews.put(idx, webView);
        }
        webView.loadUrl(path);
    }
}
