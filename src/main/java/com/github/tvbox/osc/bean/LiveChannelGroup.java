/*
 * Holds a named group, the channel list that the source parser fills in place, and an optional
 * password; toString gives the name that list rows display.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

public class LiveChannelGroup {
    public final String name;
    public final ArrayList<LiveChannelItem> channels = new ArrayList<>();
    private final String password;

    public LiveChannelGroup(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getGroupPassword() {
        return password;
    }

    @Override
    public String toString() {
        return name;
    }
}
