/*
 * Adapter for the row of guide dates, reusing the channel-group item layout; the selected date is
 * drawn blue unless it also has focus, and every other date in a light default colour.
 */
package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.osc.bean.LiveEpgDate;
import com.mygithub0.mdxgh.live.R;

import java.util.ArrayList;

public class LiveEpgDateAdapter extends BaseQuickAdapter<LiveEpgDate, BaseViewHolder> {
    public int selectedPosition = -1;
    public int focusedPosition = -1;

    public LiveEpgDateAdapter() {
        super(R.layout.item_live_channel_group, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, LiveEpgDate item) {
        TextView textView = helper.getView(R.id.tvChannelGroupName);
        textView.setText(item.getDatePresented());
        textView.setBackgroundColor(0);
        if (item.getIndex() == selectedPosition && item.getIndex() != focusedPosition) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_1890FF));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_CCFFFFFF));
        }
    }

    /**
     * Only the old and new rows are redrawn; -1 on either side means there is no row to refresh,
     * and setting the same position again does nothing.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }
}
