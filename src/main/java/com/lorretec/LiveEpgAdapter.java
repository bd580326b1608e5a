/*
 * Programme list adapter whose setSelectedEpgIndex stores the index in selectedIndex and redraws
 * every row.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.Epginfo;

public class LiveEpgAdapter extends LiveListAdapter<Epginfo> {

    // marks the programme that plays: -1 when the channel plays live
    public void setSelectedEpgIndex(int index, boolean isTimeShift, String date) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
