// Stand-in for the TvRecyclerView library: the members this app calls.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    private OnItemListener onItemListener;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    // focuses the item at that position once it is laid out
    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (onItemListener == null) {
            return;
        }
        child.setOnClickListener(v -> onItemListener.onItemClick(this, v, getChildAdapterPosition(v)));
        child.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemListener.onItemSelected(this, v, getChildAdapterPosition(v));
            } else {
                onItemListener.onItemPreSelected(this, v, getChildAdapterPosition(v));
            }
        });
    }
}
