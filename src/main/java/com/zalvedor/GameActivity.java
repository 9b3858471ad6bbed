/*
 * The game's single activity: onCreate builds an empty RelativeLayout as its content and only then
 * registers itself with ActivityProvider. From then on, commands add banners and web views to that
 * layout through managers created with this activity.
 */
package com.zalvedor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * The game's activity: its root layout holds the banner and the web views.
 */
public class GameActivity extends Activity
{
    private RelativeLayout rootLayout;
    // Each activity has its own ads and web views.
    final MopubManager mopubManager = new MopubManager(this);
    final WebViewManager webViewManager = new WebViewManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);
        // Registered last, so a command that reaches this activity always finds rootLayout already
        // set.
        ActivityProvider.getInstance().setActivity(this);
    }
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
