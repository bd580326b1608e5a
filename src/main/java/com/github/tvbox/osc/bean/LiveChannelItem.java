/*
 * Pairs a channel's display name with its stream URL; toString returns the name, which
 * LiveListAdapter shows as the row text.
 */
package com.github.tvbox.osc.bean;

public class LiveChannelItem {
    public final String name;
    private final String url;

    public LiveChannelItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
