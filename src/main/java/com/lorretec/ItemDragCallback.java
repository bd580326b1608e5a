/*
 * Lets the user reorder a RecyclerView by long-press dragging in any direction while swiping stays
 * off. Each move changes the shared list first and then tells the adapter, so the list and the
 * adapter must refer to the same data. The list must be mutable, because Collections.swap writes
 * through set.
 */
package com.lorretec;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.BaseItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    public final List<? extends BaseItem> items;//数据源
    public final RecyclerView.Adapter<?> adapter;//适配器

    public ItemDragCallback(List<? extends BaseItem> items, RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(items, EncodedStrings.decode("", ""));
        Intrinsics.checkNotNullParameter(adapter, EncodedStrings.decode("", ""));
        this.items = items;
        this.adapter = adapter;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, EncodedStrings.decode("", ""));
        Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode("", ""));
        // Drag is allowed in all four directions, which suits grid layouts as well as vertical
        // lists.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero disables swiping, so onSwiped is never triggered by a gesture.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    //支持长按拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, EncodedStrings.decode("", ""));
        Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode("", ""));
        Intrinsics.checkNotNullParameter(target, EncodedStrings.decode("", ""));
        // Stops parent views from taking the touch stream while a drag is in progress.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Swapping neighbours one step at a time shifts the items between the two positions;
        // moving from 1 to 3 runs swap(1,2) and swap(2,3), so the dragged item lands at 3 and the
        // old items at 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Returning true tells ItemTouchHelper that the move was applied.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode("", ""));
    }
}
