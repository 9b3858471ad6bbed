/*
 * Handles the adwhirl_set_alignment command by only fetching the activity from MopubManager;
 * params and callbackId are never read, and any exception from the lookup is logged rather than
 * thrown.
 */
package com.zalvedor.command;

import com.zalvedor.Logger;
import com.zalvedor.MopubManager;

import org.json.JSONObject;

public class AdwhirlSetAlignment implements com.zalvedor.Command
{
    @Override
    public String getName() {
        return "adwhirl_set_alignment";
    }
    @Override
    public boolean isFireAndForget() {
        return true;
    }
    @Override
    public void execute(JSONObject params, int callbackId) {
        try {
            MopubManager.getInstance().getActivity();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
