/*
 * Finishes every tracked activity, looping over a copy so that changes to the tracker's list
 * during finish do not break the loop.
 */
package com.lorretec;

import android.app.Activity;

import com.github.tvbox.osc.base.App;

import java.util.ArrayList;

public final class AppManager {
    public static void exit() {
        for (Activity activity : new ArrayList<>(App.instance.tracker.activities)) {
            activity.finish();
        }
    }
}
