package com.github.tvbox.osc.ui.activity;

import com.lorretec.PasswordDialog;

// What PasswordDialog opens once the group's password is right.
public class LivePlayActivity$GroupPasswordCallback implements PasswordDialog.PasswordListener {
    public final LivePlayActivity this$0;
    public final int val$groupIndex;
    public final int val$channelIndex;

    public LivePlayActivity$GroupPasswordCallback(LivePlayActivity activity, int groupIndex, int channelIndex) {
        this$0 = activity;
        val$groupIndex = groupIndex;
        val$channelIndex = channelIndex;
    }
}
