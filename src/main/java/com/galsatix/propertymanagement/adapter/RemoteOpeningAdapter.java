/*
 * Renders a SentryVo list as project-name headers (type 0) and sentry-box rows (type 1).
 * BaseMultiItemQuickAdapter picks each row's layout from getItemType, and convert binds it to
 * match. Only the box-name text forwards clicks to the listener.
 */
package com.galsatix.propertymanagement.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;

import entity.work.SentryVo;

import java.util.List;

public class RemoteOpeningAdapter extends BaseMultiItemQuickAdapter<SentryVo, BaseViewHolder> {

    /**
     * 点击事件
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public RemoteOpeningAdapter(List<SentryVo> data) {
        super(data);
        // These ids must match the values SentryVo.getItemType returns. convert leaves any other
        // type unbound.
        addItemType(0, R.layout.layout_remote_opening_title_item);
        addItemType(1, R.layout.layout_remote_opening_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SentryVo sentryVo) {

        int holeViewType = sentryVo.getItemType();
        switch (holeViewType) {
            case 0:
                doTitleManage(holder, sentryVo);
                break;
            case 1:
                doItemManage(holder, sentryVo);
                break;
        }
    }

    /**
     * 设置点击事件
     */
    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private void doTitleManage(BaseViewHolder holder, SentryVo sentryVo) {
        AppCompatTextView rtvRemoteOpeningItemTitleName = holder.getView(R.id.rtv_remote_opening_item_title_name);
        rtvRemoteOpeningItemTitleName.setText(sentryVo.getProjectName());
    }

    private void doItemManage(BaseViewHolder holder, SentryVo data) {
        AppCompatTextView rtvRemoteOpeningItemName = holder.getView(R.id.rtv_remote_opening_item_name);
        rtvRemoteOpeningItemName.setText(data.getSentryBoxName());
        // The listener is read at click time, so setting it after the rows are bound still works.
        // Header rows get no click handler.
        rtvRemoteOpeningItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemClick(view, data);
                }
            }
        });
    }


    /**
     * Reads isTitle, not the item type that chose the layout.
     */
    public boolean isHeader(int position) {
        return getData().get(position).isTitle();
    }

    /**
     * 点击事件需要的数据
     */
    public interface RecyclerViewItemClickListener {
        void onItemClick(View view, SentryVo sentryVo);
    }
}
