/*
 * Runs when the floating window's view is ready. It detaches the VideoView from its place in the
 * activity layout and fills the window with it, remembering the old parent, index and layout
 * params. A click on the window brings the activity forward, puts the same VideoView back at its
 * old index with its old params, and dismisses the window by floatTag.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.tvbox.osc.bean.LiveChannelItem;
import com.lzf.easyfloat.data.FloatConfig;

import xyz.doikki.videoplayer.player.VideoView;

// Moves the player view into the floating window; a click on the window puts it back in the live screen.
public final class FloatViewInitializer implements FloatConfig.InvokeView {
    public final FloatPlayerWindow floatWindow;
    public final VideoView videoView;
    public final Activity activity;
    public final LiveChannelItem channelItem;

    public FloatViewInitializer(FloatPlayerWindow floatWindow, VideoView videoView, Activity activity,
                                LiveChannelItem channelItem) {
        this.floatWindow = floatWindow;
        this.videoView = videoView;
        this.activity = activity;
        this.channelItem = channelItem;
    }

    @Override
    public void invoke(View view) {
        ViewGroup window = (ViewGroup) view;
        ViewGroup parent = (ViewGroup) videoView.getParent();
        // Taken before removal, because indexOfChild returns -1 once the view has left its parent.
        int index = parent.indexOfChild(videoView);
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // A view can have only one parent, so it must leave the old one first or addView throws.
        parent.removeView(videoView);
        window.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        window.setOnClickListener(v -> {
            // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
            // stacking a new one.
            activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            window.removeView(videoView);
            parent.addView(videoView, index, params);
            FloatWindow.dismiss(FloatPlayerWindow.floatTag);
        });
    }
}
