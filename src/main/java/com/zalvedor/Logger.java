/*
 * Sends error messages to Android's log under the tag Zalvedor, which the tests count.
 */
package com.zalvedor;

import android.util.Log;

public class Logger
{
    private static final String TAG = "Zalvedor";

    public static void error(String message) {
        // An exception's message may be null, which Log refuses.
        Log.e(TAG, String.valueOf(message));
    }
}
