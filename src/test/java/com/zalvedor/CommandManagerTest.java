/*
 * Checks CommandManager end to end on a Robolectric activity. A known command runs and reports
 * whether it answers later, while an unknown name or unparsable JSON runs nothing and logs one
 * error each.
 */
package com.zalvedor;

import static com.zalvedor.GameStart.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest
{
    @Test
    public void runsACommandByNameAndTellsWhetherItAnswersLater() throws Exception {
        GameActivity activity = start(true);
        assertFalse(send("webview_load_url", "{\"Path\":\"https://example.org/\"}", 1));
        // One child means the web view command added its view to the root layout.
        assertEquals(1, activity.getRootLayout().getChildCount());
        assertTrue(send("product_info_request", "{\"ProductIds\":[\"coins_small\"]}", 2));
        // Type 0 marks a successful store query; ProductInfoTest expects 1 for a failed one.
        assertEquals(0, answer(2).getInt("Type"));
    }

    @Test
    public void unknownNameOrUnreadableJsonRunsNothing() throws Exception {
        GameActivity activity = start(true);
        assertFalse(send("no_such_command", "{}", 1));
        assertFalse(send("webview_load_url", "not json", 2));
        assertEquals(0, activity.getRootLayout().getChildCount());
        // Two lines: one for the unknown name, one for the JSON error.
        assertEquals(2, ShadowLog.getLogsForTag("Zalvedor").size());
    }
}
