/*
 * Shared Robolectric helpers for every test, plus the command player. start optionally installs
 * the Play services package and builds GameActivity. send calls CommandManager.execute, then waits
 * for the AsyncTask serial executor and drains the main looper, so commands and background
 * registrations have finished when it returns. answer reads the replies back from the
 * MCDNativeCallbacks log. start must come before send, because CommandManager needs an activity.
 */
package com.zalvedor;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part. It starts GameActivity on a device with Google Play services,
 * sends the engine's commands from the file that -Dcommands names (a command name, a space and its
 * JSON a line; callback id = line number), and prints the log and then the root layout's views.
 * Not a test: `mvn test` runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
    @Test
    public void playCommands() throws Exception {
        // Set before start, so the activity's startup logs are printed as well.
        ShadowLog.stream = System.out;
        GameActivity activity = start(true);
        // Relative to the working directory; a missing file makes readAllLines throw and the run
        // fail.
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("commands", "examples/commands.txt")));
        for (int i = 0; i < lines.size(); i++) {
            // Splits only at the first space, so the JSON may contain spaces: mopub_set_visibility
            // {"Visibility": 1} gives the name and {"Visibility": 1}.
            String[] command = lines.get(i).trim().split(" ", 2);
            // A blank line splits to one empty string and is skipped, but it still uses up its
            // line number as a callback id.
            if (!command[0].isEmpty()) {
                System.out.println("> " + lines.get(i));
                // A line holding only a name gets {} as its parameters; ids start at 1 so they
                // match line numbers.
                send(command[0], command.length > 1 ? command[1] : "{}", i + 1);
            }
        }
        RelativeLayout root = activity.getRootLayout();
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            // Robolectric's WebView measures nothing, so a view that fills the layout is said so.
            boolean fills = view.getLayoutParams().height == RelativeLayout.LayoutParams.MATCH_PARENT;
            // Any view that isn't VISIBLE prints as hidden, whether INVISIBLE or GONE, and only
            // web views get their last loaded URL appended.
            System.out.println(view.getClass().getSimpleName() + " in a layout " + root.getHeight() + " high:"
                    + (fills ? " filling it" : " y=" + view.getTop() + " height=" + view.getHeight())
                    + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden")
                    + (view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : ""));
        }
    }

    /** Starts GameActivity, on a device that has the Google Play services package when asked. */
    static GameActivity start(boolean playServices) {
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            // The GooglePlayServicesUtil stub checks for exactly this package name; without it,
            // notification_init shows the error dialog.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        }
        // setup drives the activity through create, start and resume, so onCreate has registered
        // it with ActivityProvider before this returns.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Sends a command as the engine does, waits for the background tasks, then runs what they and
     * the command left to the UI thread.
     * @return whether the command answers later
     */
    static boolean send(String name, String json, int callbackId) throws InterruptedException {
        boolean answersLater = CommandManager.execute(name, json, callbackId);
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs only after
        // work queued before it, such as NotificationRegisterTask's doInBackground, has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Background results are posted to the main looper; running it to the end delivers them,
        // such as onPostExecute with a new registration id.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return answersLater;
    }

    /** @return the last answer given under callbackId, or null. */
    static JSONObject answer(int callbackId) throws Exception {
        JSONObject answer = null;
        // Keeps the last match, so a later answer under the same id wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MCDNativeCallbacks")) {
            // The prefix includes the trailing space, so id 1 never matches a message for id 12;
            // "3 jni_cmd_response {...}" yields {...} for id 3.
            if (item.msg.startsWith(callbackId + " jni_cmd_response ")) {
                answer = new JSONObject(item.msg.substring((callbackId + " jni_cmd_response ").length()));
            }
        }
        return answer;
    }
}
