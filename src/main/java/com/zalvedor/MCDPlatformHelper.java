/*
 * Decides whether the running activity's screen counts as a tablet by masking the size bits of
 * screenLayout, so large and xlarge screens both give true.
 */
package com.zalvedor;

import android.content.res.Configuration;

public class MCDPlatformHelper
{
    /**
     * @return whether the running activity's screen is large or larger.
     */
    public static boolean isTablet() {
        int size = ActivityProvider.getInstance().getActivity().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
