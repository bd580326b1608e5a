/*
 * A dialog whose window is resized to fill its parent in both directions each time it starts,
 * after Dialog's own onStart.
 */
package com.lorretec;

import android.content.Context;
import android.view.ViewGroup;

public class FullScreenDialog extends BaseDialog {
    public FullScreenDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
