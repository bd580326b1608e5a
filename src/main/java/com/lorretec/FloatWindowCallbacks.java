/*
 * Holds the window, player, channel index and activity for the floating player, and reacts when
 * the float library reports whether the window was created.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.lzf.easyfloat.data.FloatConfig;

import xyz.doikki.videoplayer.player.VideoView;

public final class FloatWindowCallbacks implements FloatConfig.Callbacks {
    public final FloatPlayerWindow floatWindow;
    public final VideoView videoView;
    public final int channelIndex;
    public final Activity activity;

    public FloatWindowCallbacks(FloatPlayerWindow floatWindow, VideoView videoView, int channelIndex, Activity activity) {
        this.floatWindow = floatWindow;
        this.videoView = videoView;
        this.channelIndex = channelIndex;
        this.activity = activity;
    }

    // the live screen goes to the back while the player floats; a failure is told to the user
    @Override
    public void createdResult(boolean success, String message, View view) {
        if (success) {
            // With true, moveTaskToBack moves the whole task even when this activity is not its
            // root, so the screen behind the float is not the live screen.
            activity.moveTaskToBack(true);
        } else {
            // The library's message is shown as given, in a long toast.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
