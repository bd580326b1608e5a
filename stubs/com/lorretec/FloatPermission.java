// Stand-in for the EasyFloat library, in the package its callers name.
package com.lorretec;

import android.content.Context;
import android.provider.Settings;

public final class FloatPermission {
    public static boolean hasPermission(Context context) {
        // Only Settings.canDrawOverlays, unlike EasyFloat's vendor checks.
        return Settings.canDrawOverlays(context);
    }
}
