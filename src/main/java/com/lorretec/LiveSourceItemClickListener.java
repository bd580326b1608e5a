/*
 * Handles clicks on the child views of a row in the live source dialog. The delete view removes
 * the entries that SourceUrlPredicate matches, but only for a source that may be deleted. The name
 * view stores the source in Hawk, closes the dialog and reloads the live screen. The copy view
 * puts the URL on the clipboard, labelled with the source name.
 */
package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public final class LiveSourceItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final LiveSourceDialog dialog;

    public LiveSourceItemClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LiveSourceBean item = (LiveSourceBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // A delete click on an official source matches none of the branches and does nothing.
        if (view.getId() == R.id.tvDel && item.getCanDelete()) {
            // Only the adapter's own list changes here; this branch writes nothing to Hawk.
            List<LiveSourceBean> sources = adapter.mData;
            sources.removeIf(new SourceUrlPredicate(item)::invoke);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tvName) {
            // Stored before reloadLive reads it back from Hawk. The owner activity must be a
            // LivePlayActivity, or the cast after dismiss throws.
            Hawk.put(LivePlayActivity.LIVE_SOURCE, item);
            dialog.dismiss();
            ((LivePlayActivity) dialog.ownerActivity).reloadLive();
        } else if (view.getId() == R.id.tvCopy) {
            ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(item.getSourceName(), item.getSourceUrl()));
        }
    }
}
