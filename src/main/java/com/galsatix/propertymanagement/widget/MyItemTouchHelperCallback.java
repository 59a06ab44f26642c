/*
 * Only vertical dragging is enabled; the swipe flags are 0. Each move passes the adapter positions
 * of the dragged row and the target row to the listener, whose boolean reply tells ItemTouchHelper
 * whether the move took.
 */
package com.galsatix.propertymanagement.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.adapter.ItemTouchMoveListener;

/**
 * Long-press drag to reorder rows (up and down); the adapter moves its data.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchMoveListener moveListener;

    public MyItemTouchHelperCallback(ItemTouchMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // UP and DOWN are the drag directions, and 0 means no swipe direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false makes ItemTouchHelper treat the move as not done, so the row stays where
        // it is.
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        moveListener.onItemRemove(viewHolder.getAdapterPosition());
    }
}
