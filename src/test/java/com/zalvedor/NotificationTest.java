/*
 * Checks notification_init through the stubs. The first registration answers a new id and stores
 * it, with the app version, in the com.zalvedor preferences, and a second init answers the same
 * stored id. An id stored under another version is replaced, while missing Play services or a bad
 * sender id answer nothing.
 */
package com.zalvedor;

import static com.zalvedor.GameStart.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
    private static final String INIT = "{\"senderID\":\"42\"}";

    private static SharedPreferences prefs(GameActivity activity) {
        // The same preferences file the command writes to, read here to check what it stored.
        return activity.getSharedPreferences("com.zalvedor", Context.MODE_PRIVATE);
    }

    @Test
    public void registersAndStoresANewIdThenAnswersTheStoredOne() throws Exception {
        GameActivity activity = start(true);
        assertTrue(send("notification_init", INIT, 1));
        String id = answer(1).getString("id");
        assertEquals("notification_register_response", answer(1).getString("Response"));
        assertEquals(id, prefs(activity).getString("registration_id", null));
        // 1 is the app version that gets stored; the next test plants 0 so the stored version
        // differs.
        assertEquals(1, prefs(activity).getInt("appVersion", 0));
        send("notification_init", INIT, 2);
        assertEquals(id, answer(2).getString("id"));
    }

    @Test
    public void anIdStoredUnderAnotherAppVersionRegistersAnew() throws Exception {
        GameActivity activity = start(true);
        // commit writes synchronously, so the planted id is in place before the command runs.
        prefs(activity).edit().putString("registration_id", "old").putInt("appVersion", 0).commit();
        send("notification_init", INIT, 1);
        assertNotEquals("old", answer(1).getString("id"));
        assertEquals(1, prefs(activity).getInt("appVersion", 0));
    }

    @Test
    public void noPlayServicesShowsTheDialogAndAnswersNothing() throws Exception {
        start(false);
        send("notification_init", INIT, 1);
        // The GooglePlayServicesUtil stub finds no package, so the dialog is shown and
        // registration never starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(answer(1));
    }

    @Test
    public void aMissingOrRefusedSenderIdAnswersNothing() throws Exception {
        start(true);
        send("notification_init", "{}", 1);
        send("notification_init", "{\"senderID\":\"\"}", 2);
        assertNull(answer(1));
        assertNull(answer(2));
        // One error each: {} has no senderID, and "" makes the GoogleCloudMessaging stub throw
        // INVALID_SENDER, which NotificationRegisterTask logs.
        assertEquals(2, ShadowLog.getLogsForTag("Zalvedor").size());
    }
}
