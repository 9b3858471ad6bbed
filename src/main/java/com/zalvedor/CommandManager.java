/*
 * Dispatches engine calls: a fixed registry, built once in a static block, maps names to Command
 * objects that every call shares. execute looks up the name, parses the JSON parameters, and hands
 * the command to the running activity's UI thread.
 */
package com.zalvedor;

import com.zalvedor.command.*;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native engine's way in: holds every command by its name and runs it on the UI thread.
 */
public class CommandManager
{
    private static final Map<String, Command> commands = new HashMap<>();
    static {
        for (Command command : new Command[] { new AdwhirlSetAlignment(), new MopubDisable(),
                new MopubInit(), new MopubLoadVideoAd(), new MopubSetVisibility(),
                new MopubShowInterstitial(), new MopubShowVideoAd(), new NotificationInit(),
                new ProductInfoRequest(), new WebviewLoadUrl() }) {
            // put overwrites, so a second command with the same name would replace the first.
            commands.put(command.getName(), command);
        }
    }

    /**
     * @return whether the command answers later through callbackId.
     */
    public static boolean execute(String name, String jsonParams, final int callbackId) {
        final Command command = commands.get(name);
        if (command == null) {
            Logger.error("Unknown command: " + name);
            return false;
        }
        final JSONObject params;
        try {
            // Unparsable JSON is logged and the command never runs.
            params = new JSONObject(jsonParams);
        } catch (JSONException e) {
            Logger.error(name + ": " + e.getMessage());
            return false;
        }
        // The command runs on the UI thread, at once if the caller is already on it and otherwise
        // later. This needs an activity to have been created, or getActivity() is null and the
        // call throws.
        ActivityProvider.getInstance().getActivity().runOnUiThread(() -> command.execute(params, callbackId));
        // true tells the engine to expect an answer under callbackId; both early exits above
        // return false without running anything.
        return !command.isFireAndForget();
    }
}
