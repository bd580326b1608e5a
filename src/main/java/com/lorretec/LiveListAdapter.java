/*
 * Base adapter for the live screen's lists: every row uses item_live_channel_group, shows the
 * item's toString, and takes one of two text colors from isSelected, which subclasses override.
 */
package com.lorretec;

import android.widget.TextView;

import com.mygithub0.mdxgh.live.R;

// One line of text an item; the selected item shows in color_1890FF.
public class LiveListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public int selectedIndex = -1;

    public LiveListAdapter() {
        super(R.layout.item_live_channel_group, null);
    }

    public boolean isSelected(T item) {
        // indexOf matches by equals, so when items are equal only the first one can show as
        // selected.
        return mData.indexOf(item) == selectedIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        TextView textView = helper.getView(R.id.tvChannelGroupName);
        textView.setText(String.valueOf(item));
        int color = isSelected(item) ? R.color.color_1890FF : R.color.color_CCFFFFFF;
        textView.setTextColor(mContext.getResources().getColor(color));
    }
}
