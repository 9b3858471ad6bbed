/*
 * CommandManager keys each command by getName, runs execute on the UI thread, and returns
 * !isFireAndForget to the engine.
 */
package com.zalvedor;

import org.json.JSONObject;

/**
 * A command the native engine calls by name. One that is not fire-and-forget answers later
 * through MCDNativeCallbacks with the callback id it was given.
 */
public interface Command
{
    String getName();
    boolean isFireAndForget();
    void execute(JSONObject params, int callbackId);
}
