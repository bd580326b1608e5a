/*
 * Runs once per process start: publishes itself through instance, initializes the Utils and Hawk
 * libraries, registers the tracker for activity lifecycle events and starts a WebServer on
 * WebServer.port().
 */
package com.github.tvbox.osc.base;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.lorretec.ActivityTracker;
import com.lorretec.WebServer;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

public class App extends Application {
    public static App instance;
    public final ActivityTracker tracker = new ActivityTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Hawk.init(this).build();
        registerActivityLifecycleCallbacks(tracker);
        try {
            new WebServer(WebServer.port()).start();
        } catch (IOException e) {
            // A failed start is only logged, so the app keeps running without the server.
            Log.w("App", "web server not started", e);
        }
    }
}
