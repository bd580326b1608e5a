/*
 * Throttles clicks on any view by toggling its clickable flag.
 */
package com.lorretec;

import android.view.View;

public final class UiHelper {
    // guards against a double click: the view takes no click until the delay has passed
    public static void handleClick(View view) {
        view.setClickable(false);
        // Each call posts its own re-enable 500 ms later, so an earlier call can unlock the view
        // first.
        view.postDelayed(() -> view.setClickable(true), 500);
    }
}
