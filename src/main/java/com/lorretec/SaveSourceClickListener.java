/*
 * Handles the dialog's save button. It rejects a blank URL with a toast. Otherwise it builds a
 * LiveSourceBean from the typed name and resolved URL and passes it to dialog.handleRemotePush in
 * an EventMessage with code 15.
 */
package com.lorretec;

import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.bean.LiveSourceBean;

public final class SaveSourceClickListener implements View.OnClickListener {
    public final LiveSourceDialog dialog;

    public SaveSourceClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String url = dialog.sourceUrlInput.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(dialog.getContext(), "Enter the live source URL", Toast.LENGTH_SHORT).show();
            return;
        }
        LiveSourceBean source = new LiveSourceBean();
        source.setSourceName(dialog.sourceNameInput.getText().toString());
        // Only the URL is trimmed before resolveUrl; the name is stored exactly as typed.
        source.setSourceUrl(dialog.resolveUrl(url));
        dialog.handleRemotePush(new EventMessage(15, source));
    }
}
