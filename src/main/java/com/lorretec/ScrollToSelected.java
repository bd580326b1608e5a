/*
 * A Runnable that scrolls the dialog's list to the index held in a shared IntRef.
 */
package com.lorretec;

import kotlin.jvm.internal.Ref.IntRef;

public final class ScrollToSelected implements Runnable {
    public final LiveSourceDialog dialog;
    public final IntRef selectedIndex;

    public ScrollToSelected(LiveSourceDialog dialog, IntRef selectedIndex) {
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void run() {
        // The index is read when the runnable runs, not when it is built, so later writes to the
        // IntRef take effect.
        dialog.listView.scrollToPosition(selectedIndex.element);
    }
}
