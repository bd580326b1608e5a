/*
 * Wraps one runtime permission request. Set the permissions and a callback, then call request,
 * which stores the object as the single pending request and asks the activity with request code 1.
 * The activity passes its result to onResult, which clears the pending slot and calls the callback
 * with a fresh check of every permission.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionRequest {

    public interface Callback {
        void onResult(boolean granted);
    }

    private static PermissionRequest pending;
    private final Activity activity;
    private String[] permissions;
    private Callback callback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty array passes the loop and counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request() {
        // Only one request can be pending; a second request before the result replaces the first,
        // whose callback then never runs.
        pending = this;
        activity.requestPermissions(permissions, 1);
    }

    // the activity hands on its onRequestPermissionsResult here
    public static void onResult(Context context) {
        PermissionRequest request = pending;
        pending = null;
        if (request != null) {
            // setPermissions and setCallback must both have been called before request, since both
            // are read here.
            request.callback.onResult(hasPermissions(context, request.permissions));
        }
    }
}
