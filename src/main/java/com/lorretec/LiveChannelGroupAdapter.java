/*
 * Marks the group at selectedGroupIndex, which LivePlayActivity sets; with the default of -1, no
 * listed group shows as selected.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveChannelGroup;

public class LiveChannelGroupAdapter extends LiveListAdapter<LiveChannelGroup> {
    public int selectedGroupIndex = -1;

    @Override
    public boolean isSelected(LiveChannelGroup item) {
        return mData.indexOf(item) == selectedGroupIndex;
    }
}
