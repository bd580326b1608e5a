/*
 * Prompts for a channel group's password and, on a match, unlocks and opens that group in the
 * LivePlayActivity held by the listener. The listener set through setOnListener must be a
 * GroupPasswordCallback, because both the submit click and onBackPressed cast it and read its
 * activity, group index and channel index.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity.GroupPasswordCallback;
import com.mygithub0.mdxgh.live.R;

public class PasswordDialog extends BaseDialog {

    /**
     * Empty marker type; callers cast it to GroupPasswordCallback.
     */
    public interface PasswordListener {
    }



    public PasswordListener listener = null;

    public final EditText passwordInput;
    public PasswordDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_live_password);
        passwordInput = findViewById(R.id.input);

        findViewById(R.id.inputSubmit).setOnClickListener(v ->{
            String password = passwordInput.getText().toString().trim();
            // Empty trimmed input does nothing and leaves the dialog open.
            if (!password.isEmpty()) {
                GroupPasswordCallback callback = (GroupPasswordCallback) listener;
                // Input is accepted if it equals the group's own password or the value derived
                // from the activity's two password parts.
                if (!password.equals(callback.activity.channelGroups.get(callback.groupIndex).getGroupPassword())
                        && !PasswordUtils.derive(LivePlayActivity.getPasswordParts(callback.activity)[0],
                        LivePlayActivity.getPasswordParts(callback.activity)[1]).equals(password)) {
                    Toast.makeText(App.instance, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                } else {
                    // The group index is recorded in unlockedGroups before the group is opened.
                    callback.activity.unlockedGroups.add(Integer.valueOf(callback.groupIndex));
                    callback.activity.openChannelGroup(callback.groupIndex, callback.channelIndex);
                }
                // Whether or not the password matched, a visible channel list is scheduled to hide
                // after 5000 ms.
                if (callback.activity.channelListLayout.getVisibility() == View.VISIBLE) {
                    LivePlayActivity activity = callback.activity;
                    activity.handler.postDelayed(activity.hideChannelListRunnable, 5000L);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GroupPasswordCallback callback = (GroupPasswordCallback) listener;
        // Backing out while the channel list is visible reloads the channels of the group selected
        // in the group adapter.
        if (callback.activity.channelListLayout.getVisibility() == View.VISIBLE) {
            LivePlayActivity activity = callback.activity;
            int groupIndex = activity.channelGroupAdapter.selectedGroupIndex;
            activity.channelItemAdapter.setNewData(activity.getChannels(groupIndex));
        }
        dismiss();
    }

    public void setOnListener(PasswordListener listener) {
        this.listener = listener;
    }
}
