/*
 * Dispatches clicks on the live player's menu by position, after passing the view to UiHelper and
 * marking the item selected. Position 5 reloads the live source. Position 6, when floating is
 * enabled, opens a floating player that reuses the current video view, channel and groups. Exit
 * sits at 7 with floating on and at 6 without. A row whose first child's text matches a fixed
 * title opens the about dialog.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;

import java.util.ArrayList;

import kotlin.Pair;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveMenuClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LivePlayActivity activity;

    public LiveMenuClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UiHelper.handleClick(view);
        activity.selectMenuItem(position, false);
        if (position == 5) {
            activity.reloadLive();
        }
        if (position == 6 && activity.floatEnabled) {
            FloatPlayerWindow floatWindow = new FloatPlayerWindow();
            VideoView videoView = activity.videoView;
            LiveChannelItem channelItem = activity.currentChannelItem;
            ArrayList<LiveChannelGroup> channelGroups = activity.channelGroups;
            int channelIndex = LivePlayActivity.currentChannelIndex;
            String tag = FloatPlayerWindow.floatTag;
            // Closes any float window already shown under this tag before a new one is built.
            FloatWindow.dismiss(tag);
            floatWindow.videoView = videoView;
            floatWindow.channelGroups = channelGroups;
            floatWindow.channelItem = channelItem;
            Activity topActivity = ActivityHolder.getCurrentActivity();
            Context applicationContext = App.instance.getApplicationContext();
            FloatWindow.Builder builder;
            // The application context is normally not an Activity, so the else branch uses the
            // tracked foreground activity, falling back to the application context when none is
            // tracked.
            if (applicationContext instanceof Activity) {
                builder = new FloatWindow.Builder(applicationContext);
            } else {
                // prefer the tracked foreground activity as the float window's context
                Activity current = ActivityHolder.getCurrentActivity();
                builder = new FloatWindow.Builder(current != null ? current : applicationContext);
            }
            // Forces landscape when the top activity is currently in portrait.
            builder.config.setForceLandscape(topActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
            builder.config.setFloatTag(tag);
            builder.config.setShowPattern(FloatShowPattern.BACKGROUND);
            builder.config.setLocationPair(new Pair<>(0, 0));
            FloatWindowCallbacks callbacks = new FloatWindowCallbacks(floatWindow, videoView, channelIndex, topActivity);
            builder.config.setCallbacks(callbacks);
            FloatViewInitializer invokeView = new FloatViewInitializer(floatWindow, videoView, topActivity, channelItem);
            builder.config.setLayoutId(R.layout.float_app_scale);
            builder.config.setInvokeView(invokeView);
            // A missing layout fails and CURRENT_ACTIVITY creates directly; otherwise the float
            // needs permission. Without it, an activity context adds a permission fragment, and a
            // non-activity context fails.
            if (builder.config.getLayoutId() == null && builder.config.getLayoutView() == null) {
                builder.onCreateFailed("No layout exception. You need to set up the layout file.");
            } else if (builder.config.getShowPattern() == FloatShowPattern.CURRENT_ACTIVITY) {
                builder.createFloat();
            } else if (FloatPermission.hasPermission(builder.context)) {
                builder.createFloat();
            } else {
                Context context = builder.context;
                if (context instanceof Activity) {
                    Activity hostActivity = (Activity) context;
                    // The builder is stored statically as the fragment's callback so the fragment
                    // can report the permission result to it.
                    FloatPermissionFragment.permissionCallback = builder;
                    hostActivity.getFragmentManager().beginTransaction()
                            .add(new FloatPermissionFragment(), hostActivity.getLocalClassName())
                            .commitAllowingStateLoss();
                } else {
                    builder.onCreateFailed("Context exception. Request Permission need to pass in a activity context.");
                }
            }
        }
        // Exit shifts from 6 to 7 when the float item takes 6; for example, with floatEnabled
        // false, a click at 6 skips the float branch and exits here.
        if (position == (activity.floatEnabled ? 7 : 6)) {
            AppManager.exit();
        }
        // Matches by title text rather than by position, so the about item works wherever it sits
        // in the menu.
        if (view instanceof LinearLayout) {
            TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
            String title = tv.getText().toString();
            if (StringDecoder.decode("", "").equals(title)) {
                AboutDialog dialog = new AboutDialog(activity);
                dialog.show();
            }
        }
    }
}
