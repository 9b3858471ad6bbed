/*
 * Works on the fields of the NotificationInit that made it: doInBackground reads its gcm and
 * senderId off the UI thread, and onPostExecute writes regId back before calling its store and
 * answer methods, in that order.
 */
package com.zalvedor.command;

import android.os.AsyncTask;

import com.zalvedor.Logger;

import java.io.IOException;

/**
 * Registers with the push service in the background, then stores and answers the new id on the UI
 * thread.
 */
class NotificationRegisterTask extends AsyncTask<Void, Void, String>
{
    private final NotificationInit owner;

    NotificationRegisterTask(NotificationInit owner) {
        this.owner = owner;
    }
    @Override
    protected String doInBackground(Void... params) {
        try {
            return owner.gcm.register(owner.senderId);
        } catch (IOException e) {
            Logger.error("Notification registration failed: " + e.getMessage());
            // null marks failure: onPostExecute then does nothing, so no answer goes out under the
            // callback id, as NotificationTest checks for an empty sender id.
            return null;
        }
    }
    @Override
    protected void onPostExecute(String regId) {
        if (regId != null) {
            owner.regId = regId;
            owner.storeRegistrationId(regId);
            owner.sendRegistrationResponse(regId);
        }
    }
}
