/*
 * Shows a message with two labelled buttons. The left button only closes the dialog. The right
 * button closes it and then requests the permission group on the current activity, passing the
 * listener, which must be a TipHandler, to the permission callback. Touching outside does not
 * close it, and a cancel, such as pressing back, just dismisses.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mygithub0.mdxgh.live.R;

public class TipDialog extends BaseDialog {

    public interface TipListener {
    }

    public TipDialog(@NonNull Context context, String info, String left, String right, final TipListener listener) {
        super(context);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);

        TextView tipInfo = findViewById(R.id.tipInfo);
        TextView leftBtn = findViewById(R.id.leftBtn);
        TextView rightBtn = findViewById(R.id.rightBtn);

        tipInfo.setText(info);
        leftBtn.setText(left);
        rightBtn.setText(right);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TipHandler handler = (TipHandler) listener;
                // The request is built on ActivityHolder's current activity rather than this
                // dialog's context.
                Activity activity = ActivityHolder.getCurrentActivity();
                PermissionRequest request = new PermissionRequest(activity);
                request.setPermissions(PermissionConstants.PermissionGroup.PERMISSIONS);
                request.setCallback(new TipPermissionCallback(handler));
                request.request();
            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

}
