/*
 * Tip-dialog listener tied to one live-source dialog; it hides that dialog's permission button
 * through ActivityHelper.
 */
package com.lorretec;

public class TipHandler implements TipDialog.TipListener {
    public final LiveSourceDialog dialog;

    public TipHandler(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    public void hidePermissionButton() {
        ActivityHelper.hide(dialog.permissionButton);
    }
}
