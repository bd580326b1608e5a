/*
 * On click, starts H5Activity from the source dialog's owner activity, with the dialog's qrContent
 * value parsed as the intent data that H5Activity loads. getValue must return a String, or the
 * cast throws.
 */
package com.lorretec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

public final class OpenH5ClickListener implements View.OnClickListener {
    public final LiveSourceDialog dialog;

    public OpenH5ClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(dialog.ownerActivity, H5Activity.class);
        dialog.ownerActivity.startActivity(intent.setData(Uri.parse((String) dialog.qrContent.getValue())));
    }
}
