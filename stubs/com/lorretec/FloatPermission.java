// Stand-in for the EasyFloat library (not served by any registry), in the package its callers name.
package com.lorretec;

import android.content.Context;
import android.provider.Settings;

public final class FloatPermission {
    private FloatPermission() {
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
