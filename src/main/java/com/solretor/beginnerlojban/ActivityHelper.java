/*
 * Holds one activity together with a running flag; start sets the flag, stop clears it, and it
 * begins false.
 */
package com.solretor.beginnerlojban;

import android.app.Activity;

/** Serves one activity: running while that activity is in front. */
public class ActivityHelper {
    final Activity activity;
    boolean running;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
