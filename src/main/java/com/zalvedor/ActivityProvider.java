/*
 * Keeps one process-wide reference to the GameActivity whose onCreate ran last; it is null before
 * any has run, and every command and manager finds the activity here.
 */
package com.zalvedor;

/**
 * Holds the running GameActivity for the commands.
 */
public class ActivityProvider
{
    private static final ActivityProvider instance = new ActivityProvider();
    private GameActivity activity;

    public static ActivityProvider getInstance() {
        return instance;
    }
    public GameActivity getActivity() {
        return activity;
    }
    void setActivity(GameActivity activity) {
        this.activity = activity;
    }
}
