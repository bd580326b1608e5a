/*
 * Reports a TV when the UI mode type masked out of uiMode equals UI_MODE_TYPE_TELEVISION; the
 * night-mode bits are ignored.
 */
package com.lorretec;

import android.content.Context;
import android.content.res.Configuration;

public final class AppUtils {
    public static boolean isTv(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return mode == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
