/*
 * A RecyclerView that sets up its own 3-column GridLayoutManager and an inner MainAdapter over one
 * shared datas list. The span lookup and the view type both read isTitle per row, so a title fills
 * a whole grid row and a function takes one cell. Callers replace the rows with addData or
 * resetDatas and rebind them with refreshData. setEventTaskCount updates one function's badge.
 * Taps on function rows reach the listener current at tap time.
 */
package widget.recycle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jslifelibary.R;

import java.util.ArrayList;
import java.util.List;

import entity.recycle.RecycleData;
import tools.GlideTools;

/**
 * The app-centre function grid: title rows span the whole width, function rows take one cell and
 * may carry a count badge.
 */
public class RecycleMainView extends RecyclerView {

    /**
     * Number of columns; title rows span all of them.
     */
    private static final int SPAN = 3;
    private static final int TYPE_TITLE = 0, TYPE_ITEM = 1;

    /**
     * Owned by this view and never replaced; the adapter gets this same instance, so both always
     * see the same rows.
     */
    private final List<RecycleData> datas = new ArrayList<>();
    private final MainAdapter adapter;
    private RecyclerViewItemClickListener itemClickListener;

    public RecycleMainView(Context context) {
        this(context, null);
    }

    public RecycleMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager manager = new GridLayoutManager(context, SPAN);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For rows [title, a, b, c, d], the title fills the first grid row, a, b and c
                // fill the second, and d starts a third.
                return datas.get(position).isTitle() ? SPAN : 1;
            }
        });
        setLayoutManager(manager);
        // The adapter is created after datas exists and is handed the same list object.
        adapter = new MainAdapter(context, datas);
        setAdapter(adapter);
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows list (the caller's rows, in its order, so positions match the caller's list). */
    public void addData(List<RecycleData> list) {
        // Copies the contents rather than the reference, so later edits to the caller's list are
        // not shown until addData runs again.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void resetDatas(List<RecycleData> list) {
        addData(list);
    }

    /** Rebinds every row (e.g. after icons were downloaded). */
    public void refreshData(RecyclerViewItemClickListener listener) {
        // Also replaces the click listener; bound rows use it at once because it is read at tap
        // time.
        itemClickListener = listener;
        adapter.notifyDataSetChanged();
    }

    /** Scrolls so the row at position is the first one shown. */
    public void setScrollToPosition(int position) {
        ((GridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /** Shows count as a badge on the function with this number (empty hides it). */
    public void setEventTaskCount(String funcNo, String count) {
        // The loop does not stop at the first match, so every row with this funcNo is updated. A
        // null funcNo matches rows whose funcNo is null.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.equals(funcNo, datas.get(i).getFuncNo())) {
                datas.get(i).setUnReadCount(count);
                // The count is written into the row objects themselves, which are the caller's
                // instances, and only those rows are rebound.
                adapter.notifyItemChanged(i);
            }
        }
    }

    private class MainAdapter extends BaseRecyclerViewAdapter<RecycleData> {

        MainAdapter(Context context, List<RecycleData> datas) {
            super(context, datas);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type selects the layout in onCreateViewHolder; it must agree with the span
            // lookup's isTitle test.
            return datas.get(position).isTitle() ? TYPE_TITLE : TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only two layouts are used: a header for titles and a function cell for everything
            // else.
            return new BaseViewHolder(inflater.inflate(viewType == TYPE_TITLE ? R.layout.view_header : R.layout.view_more_func,
                    parent, false));
        }

        @Override
        protected void bindData(BaseViewHolder holder, final RecycleData data, int position) {
            // Title rows bind only their text and get no click handling or badge.
            if (data.isTitle()) {
                TextView title = holder.getView(R.id.recycle_title);
                title.setText(data.getFuncName());
                return;
            }
            TextView name = holder.getView(R.id.tv_item_name);
            ImageView icon = holder.getView(R.id.iv_item_image);
            name.setText(data.getFuncName());
            // The default server icon is used as the placeholder image.
            GlideTools.setImgByGlide(context, data.getLocalIconUrl(), R.drawable.ic_server_default, icon);
            View delete = holder.getView(R.id.icDeleteIcon);
            if (delete != null) {
                // The delete icon is optional in the layout and is always hidden here.
                delete.setVisibility(GONE);
            }
            View root = holder.getView(R.id.re_main_item);
            // Falls back to the whole row view when the layout has no re_main_item id.
            if (root == null) {
                root = holder.itemView;
            }
            showBadge(root, data.getUnReadCount());
            // data is captured at bind time; the listener field is read when the tap happens.
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, data);
                    }
                }
            });
        }

        /**
         * A badge is created at most once per row view and found again by its tag on rebind, so
         * reused holders do not stack badges. A root that is not a RelativeLayout never gets a
         * badge.
         */
        private void showBadge(View root, String count) {
            if (!(root instanceof RelativeLayout)) {
                return;
            }
            RelativeLayout parent = (RelativeLayout) root;
            TextView badge = parent.findViewWithTag("badge");
            if (badge == null) {
                // No badge view is created while the count is empty.
                if (TextUtils.isEmpty(count)) {
                    return;
                }
                float d = getResources().getDisplayMetrics().density;
                badge = new TextView(getContext());
                badge.setTag("badge");
                badge.setTextColor(Color.WHITE);
                badge.setTextSize(10);
                badge.setGravity(Gravity.CENTER);
                badge.setMinWidth((int) (16 * d));
                badge.setPadding((int) (4 * d), 0, (int) (4 * d), 0);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#F5222D"));
                bg.setCornerRadius(8 * d);
                badge.setBackground(bg);
                // 16dp tall and pinned to the top-right corner of the row.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * d));
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                parent.addView(badge, lp);
            }
            badge.setText(count);
            // An empty count hides an existing badge, so a recycled row never keeps a stale count
            // from an earlier item.
            badge.setVisibility(TextUtils.isEmpty(count) ? GONE : VISIBLE);
        }
    }
}
