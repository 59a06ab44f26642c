/*
 * Builds each row in code as a 48dp centred TextView. onBindViewHolder colours a row by comparing
 * its position with selected. A tap stores the new position, rebinds every row and then calls the
 * listener with the item and its position. setNewInstance swaps in a new list and clears the
 * selection.
 */
package widget.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of menu items for the menu dialogs. With single choice on, the tapped row stays highlighted.
 */
public class DialogMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, selected stays at -1, so no row is ever highlighted.
     */
    private final boolean singleChoice;
    private List<MenuItem> items = new ArrayList<>();
    /**
     * Index of the highlighted row in items; -1 means none.
     */
    private int selected = -1;
    private OnDialogItemClickListener listener;

    public DialogMenuItemAdapter(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setNewInstance(List<MenuItem> list) {
        // The given list is kept by reference; null becomes an empty list.
        items = list == null ? new ArrayList<MenuItem>() : list;
        selected = -1;
        notifyDataSetChanged();
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        float d = parent.getResources().getDisplayMetrics().density;
        // The height is in dp, so on density 3.0 a row is 144px tall.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(items.get(position).getText());
        // With selected = 2, only the row at position 2 gets the highlight colours; every other
        // row is reset to the plain colours.
        boolean isSelected = singleChoice && position == selected;
        tv.setTextColor(isSelected ? Color.parseColor("#2466FF") : Color.parseColor("#262626"));
        tv.setBackgroundColor(isSelected ? Color.parseColor("#F0F4FF") : Color.TRANSPARENT);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from bind time, because rows
                // may have moved since binding. NO_POSITION means the holder is being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (singleChoice) {
                    selected = pos;
                    // A full rebind clears the previous highlight; moving the selection from 1 to
                    // 3 repaints both rows.
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    // The listener runs after selected has been updated.
                    listener.onItemClick(items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnDialogItemClickListener {
        void onItemClick(MenuItem item, int position);
    }
}
