/*
 * Permission-result callback: a grant hides the permission button through the TipHandler, and a
 * refusal leaves it shown.
 */
package com.lorretec;

public class TipPermissionCallback implements PermissionRequest.Callback {
    public final TipHandler handler;

    public TipPermissionCallback(TipHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            handler.hidePermissionButton();
        }
    }
}
