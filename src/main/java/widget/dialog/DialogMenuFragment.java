/*
 * newInstance stores a copy of the items in the arguments. createView inflates the menu layout and
 * fills a single-choice DialogMenuItemAdapter with those items. Each row tap only records the item
 * in selected. Cancel and confirm both pass selected to the listener when one is set, then dismiss
 * the dialog.
 */
package widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jslifelibary.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Centred menu dialog: a single-choice list with cancel and confirm. Both buttons hand over the
 * last tapped item (a blank one if none) and close the dialog.
 */
public class DialogMenuFragment extends BaseFragmentDialog {

    /**
     * Argument key shared by newInstance and createView.
     */
    private static final String KEY_ITEMS = "items";
    private OnDialogItemClickListener listener;
    /**
     * Starts as a blank MenuItem, so the buttons never pass null even if no row was tapped. The
     * last tapped row wins.
     */
    private MenuItem selected = new MenuItem();

    public static DialogMenuFragment newInstance(List<MenuItem> items) {
        DialogMenuFragment fragment = new DialogMenuFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList so the Bundle holds a Serializable list that is independent of
        // the caller's list.
        args.putSerializable(KEY_ITEMS, new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_custom_dialog_menu, container, false);
        RecyclerView list = view.findViewById(R.id.rl_menu);
        // true turns on single choice, so the tapped row stays highlighted.
        DialogMenuItemAdapter adapter = new DialogMenuItemAdapter(true);
        Serializable items = getArguments() == null ? null : getArguments().getSerializable(KEY_ITEMS);
        // Missing arguments yield null here, which the adapter treats as an empty list.
        adapter.setNewInstance((List<MenuItem>) items);
        adapter.setOnDialogItemClickListener(new DialogMenuItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MenuItem item, int position) {
                // Only remembers the item; tapping the same row again leaves the selection
                // unchanged.
                selected = item;
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel also hands over the current selection; the listener tells the two
                    // buttons apart by which method is called.
                    listener.onCancelClick(selected);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onComfirClick(selected);
                }
                dismiss();
            }
        });
        return view;
    }

    public interface OnDialogItemClickListener {
        void onCancelClick(MenuItem item);

        void onComfirClick(MenuItem item);
    }
}
