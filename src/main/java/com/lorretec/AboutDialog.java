/*
 * Shows a full-screen dialog that inflates the about layout and fills its title view with styled
 * text: a bold red segment, a plain segment, then a third segment after a line break.
 */
package com.lorretec;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.mygithub0.mdxgh.live.R;

import kotlin.jvm.internal.Intrinsics;

public final class AboutDialog extends FullScreenDialog {
    public AboutDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", ""));
        setContentView(R.layout.dialog_about);
        TextView versionTextView = findViewById(R.id.title1);
        // create() applies the built spans to the text view.
        SpanUtils.with(versionTextView)
                .append(StringDecoder.decode("", "")).setBold().setForegroundColor(0xFFFF0000)
                .append(StringDecoder.decode("", ""))
                .append("\n").append(StringDecoder.decode("", ""))
                .create();
    }
}
