/*
 * Works through its LivePlayActivity's public fields. play sets the URL on the activity's
 * VideoView and starts it, and playChannel also records the channel as current. onResponse
 * rebuilds channelGroups from a source body, passes the list to the group adapter, opens the first
 * group that has no password and at least one channel, and hides the loading view.
 */
package com.lorretec;

import android.text.TextUtils;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.ArrayList;

// Plays channels in the live screen's player and reads the live source's text into channel groups.
public class LivePlayerHelper {
    public final LivePlayActivity activity;

    public LivePlayerHelper(LivePlayActivity activity) {
        this.activity = activity;
    }

    public void play(PlaySource source) {
        activity.videoView.setUrl(source.url);
        activity.videoView.start();
    }

    public void playChannel(LiveChannelItem channel) {
        activity.currentChannelItem = channel;
        play(new PlaySource(channel.getUrl()));
    }

    public void onResponse(HttpResult<String> response) {
        // A failed download leaves body null, and the groups already loaded are kept.
        if (response.body == null) {
            return;
        }
        ArrayList<LiveChannelGroup> groups = activity.channelGroups;
        groups.clear();
        // "group,#genre#[,password]" starts a group, "name,url" is a channel of the latest group
        for (String line : response.body.split("\n")) {
            // Only the first comma splits, so later commas stay in the URL or password. A line
            // with no comma gets an empty name and is skipped.
            int comma = line.indexOf(',');
            String name = line.substring(0, Math.max(comma, 0)).trim();
            String rest = line.substring(comma + 1).trim();
            if (name.isEmpty() || rest.isEmpty()) {
                continue;
            }
            if (rest.startsWith("#genre#")) {
                // substring(8) drops the eight characters of "#genre#,"; "Sports,#genre#,abc"
                // gives the password "abc", while "Sports,#genre#" gives null, an open group.
                groups.add(new LiveChannelGroup(name, rest.startsWith("#genre#,") ? rest.substring(8) : null));
            } else if (!groups.isEmpty()) {
                // Channel lines that come before the first group line are dropped.
                groups.get(groups.size() - 1).channels.add(new LiveChannelItem(name, rest));
            }
        }
        activity.channelGroupAdapter.setNewData(groups);
        // Only the first matching group opens, playing its channel 0; if every group is locked or
        // empty, nothing plays.
        for (int i = 0; i < groups.size(); i++) {
            if (TextUtils.isEmpty(groups.get(i).getGroupPassword()) && !groups.get(i).channels.isEmpty()) {
                activity.openChannelGroup(i, 0);
                break;
            }
        }
        activity.dismissLoading();
    }
}
