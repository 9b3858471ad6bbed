/*
 * Handles notification_init, which reports a push registration ID back through the callback id
 * given to execute. After Google Play Services passes the check, a registration ID cached in the
 * package-named SharedPreferences is reported at once. When the cache is empty or was written
 * under another version code, a NotificationRegisterTask is started with this instance instead.
 * storeRegistrationId writes the ID and current version code that getRegistrationId later
 * compares. The command is not fire-and-forget because its answer is sent to callbackId through
 * MCDNativeCallbacks.
 */
package com.zalvedor.command;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalvedor.ActivityProvider;
import com.zalvedor.GameActivity;
import com.zalvedor.Logger;
import com.zalvedor.MCDNativeCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInit implements com.zalvedor.Command {
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    
    /**
     * Set by execute before any other step, so a response sent later by this instance uses the id
     * of the latest call.
     */
    private int callbackId = -1;
    String senderId = null;
    
    // Stored registration ID
    String regId = null;
    
    // GCM instance
    com.google.android.gms.gcm.GoogleCloudMessaging gcm;

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers reached from execute lie inside its try block, so this exception ends up
            // logged there.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    void sendRegistrationResponse(String id) {
        try {
            JSONObject jObject = new JSONObject();
            // Sent in compact form through toString(0); if building the JSON fails, the error is
            // logged and no response is sent.
            jObject.put("Response", "notification_register_response");
            jObject.put("Type", 1);
			jObject.put("id", id);
            MCDNativeCallbacks.appHandleSystemEvent( callbackId, "jni_cmd_response", jObject.toString( 0 ), "" );
        } catch ( JSONException e ) {
            Log.v("Notification JSON Error", e.getMessage());
        }
    }
    
    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(),
 				Context.MODE_PRIVATE);
    }
    /**
     * Stores the registration ID and app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    void storeRegistrationId(String regId) {
        GameActivity activity = ActivityProvider.getInstance().getActivity();
        final SharedPreferences prefs = getPreferences(activity);
        // Saving the version code with the ID lets getRegistrationId reject the ID after an app
        // update.
        int appVersion = getAppVersion(activity);
        Log.i("Notification", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }


    private boolean checkPlayServices() {
        GameActivity activity = ActivityProvider.getInstance().getActivity();
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Both failure branches return false, and execute then sends no response to callbackId.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // 9000 is the request code given to the error dialog.
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                                                      9000).show();
            } else {
                Log.i("Notification", "This device is not supported.");
            }
            return false;
        }
        return true;
    }
    
    private void registerInBackground() {
        // This instance is passed so the task can use its fields and methods.
        new NotificationRegisterTask(this).execute(null, null, null);
    }

    @Override
	public String getName() {
		return "notification_init";
	}
    
    @Override
	public boolean isFireAndForget() {
        return false;
    }
    
    @Override
	public void execute(JSONObject params, int callbackId) {
        try {
            this.callbackId = callbackId;
            // getString throws when senderID is missing; the catch below logs it, and no response
            // is sent.
            senderId = params.getString("senderID");
            GameActivity activity = ActivityProvider.getInstance().getActivity();
            if (checkPlayServices()) {
                gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity);
                // getRegistrationId returns an empty string rather than null, so the isEmpty check
                // below is enough.
                regId = getRegistrationId();
                if (regId.isEmpty()) {
                    registerInBackground();
                } else {
                    sendRegistrationResponse(regId);
                }
            } else {
                Log.i("Notification", "No valid Google Play Services APK found.");
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
	}
    
    /**
     * Gets the stored registration ID for the application, if there is one.
     *
     * @return registration ID, or empty string if there is no stored
     *         registration ID or the app version changed.
     */
    public String getRegistrationId() {
        GameActivity activity = ActivityProvider.getInstance().getActivity();
        final SharedPreferences prefs = getPreferences(activity);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("Notification", "Registration not found.");
            return "";
        }
        // A registration stored by another app version is not used.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(activity);
        if (registeredVersion != currentVersion) {
            Log.i("Notification", "App version changed.");
            return "";
        }
        return registrationId;
    }
}
