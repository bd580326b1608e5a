/*
 * Reads the last entry of the tracker that App registers; App.onCreate must have run first,
 * because App.instance is null until then.
 */
package com.lorretec;

import android.app.Activity;

import com.github.tvbox.osc.base.App;

import java.util.List;

public final class ActivityHolder {
    // the newest activity that the App's ActivityTracker holds
    public static Activity getCurrentActivity() {
        List<Activity> activities = App.instance.tracker.activities;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
