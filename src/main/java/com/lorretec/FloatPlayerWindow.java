/*
 * A mutable holder with no logic: floatTag is the tag that FloatViewInitializer passes to
 * FloatWindow.dismiss, and the other fields start as null.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;

// The live player while it plays in the floating window.
public class FloatPlayerWindow {
    public static final String floatTag = "livePlayer";
    public VideoView videoView;
    public ArrayList<LiveChannelGroup> channelGroups;
    public LiveChannelItem channelItem;
}
