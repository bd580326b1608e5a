/*
 * Shows and selects the activity's select_bg2 view while the watched view has focus, and clears
 * that view's focus and hides it when focus leaves.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;

public final class SelectBgFocusListener implements View.OnFocusChangeListener {
    public final LivePlayActivity activity;

    public SelectBgFocusListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        View selectBg = activity.findViewById(R.id.select_bg2);
        if (hasFocus) {
            selectBg.setSelected(true);
            selectBg.setFocusableInTouchMode(true);
            selectBg.setVisibility(View.VISIBLE);
        } else {
            selectBg.clearFocus();
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            selectBg.setVisibility(View.GONE);
        }
    }
}
