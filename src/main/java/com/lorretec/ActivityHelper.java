/*
 * Hides a view with GONE, which also frees its layout space; a null view is ignored.
 */
package com.lorretec;

import android.view.View;

public final class ActivityHelper {
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
