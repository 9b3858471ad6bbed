// Stand-in for the Google Cloud Messaging push service: it issues registration ids itself.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging
{
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }
    /** Blocks while it registers, as the push service does, and refuses an empty sender id. */
    public String register(String... senderIds) throws IOException {
        for (String senderId : senderIds) {
            if (senderId == null || senderId.isEmpty()) {
                throw new IOException("INVALID_SENDER");
            }
        }
        // Makes the id locally from package, senders and a random UUID, where GCM asks its
        // servers.
        return context.getPackageName() + ":" + String.join(",", senderIds) + ":" + UUID.randomUUID();
    }
}
