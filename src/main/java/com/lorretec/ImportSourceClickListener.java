/*
 * On click, opens a TipDialog over the source dialog's owner activity, with the tip text and the
 * left and right button labels from string resources and a TipHandler built on the same
 * LiveSourceDialog.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

import com.mygithub0.mdxgh.live.R;

public final class ImportSourceClickListener implements View.OnClickListener {
    public final LiveSourceDialog dialog;

    public ImportSourceClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = dialog.getContext();
        new TipDialog(dialog.ownerActivity, context.getString(R.string.tip_info), context.getString(R.string.tip_left),
                context.getString(R.string.tip_right), new TipHandler(dialog)).show();
    }
}
