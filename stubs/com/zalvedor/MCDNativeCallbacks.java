// Stand-in for the native engine's entry point, a native method in the game: it logs each event
// it is given, so that the answers of the commands are seen.
package com.zalvedor;

import android.util.Log;

public class MCDNativeCallbacks
{
    public static void appHandleSystemEvent(int callbackId, String event, String data, String extra) {
        Log.i("MCDNativeCallbacks", callbackId + " " + event + " " + data + " " + extra);
    }
}
