/*
 * Shows a flat list that mixes title rows with clickable sentry rows, and the isTitle flag on each
 * RemoteOpenSelectRecycleData picks the view type, the layout and the binding. Clicking a content
 * row hands its wrapped object, cast to SentryEntity, to the listener.
 */
package com.galsatix.propertymanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;

import entity.recycle.RemoteOpenSelectRecycleData;

import java.util.List;

import widget.recycle.BaseRecyclerViewAdapter;
import widget.recycle.BaseViewHolder;

public class RemoteOpenSelectAdapter extends BaseRecyclerViewAdapter<RemoteOpenSelectRecycleData> {

    /**
     * 设置点击事件
     */
    private OnItemClickListener onItemClickListener;

    /**
     * item类型标题
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;

    /**
     * item类型内容
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public RemoteOpenSelectAdapter(Context context, List<RemoteOpenSelectRecycleData> datas) {
        super(context, datas);
    }

    public void setRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * getItemViewType and bindData both use this, so the layout and the binding always agree. The
     * position must be inside datas.
     */
    public boolean isHeader(int position) {
        return datas.get(position).isTitle() ? true : false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the title type gets the content layout.
        if (viewType == ITEM_VIEW_TYPE_TITLE) {
            return new BaseViewHolder(inflater.inflate(R.layout.view_title, parent, false));
        } else {
            return new BaseViewHolder(inflater.inflate(R.layout.item_remote_open_select_content, parent, false));
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, RemoteOpenSelectRecycleData data, int position) {
        if (isHeader(position)) {
            doTitleManage(holder, data);
        } else {
            doItemManage(holder, data);
        }
    }

    /**
     * holder标题管理
     */
    private void doTitleManage(BaseViewHolder holder, RemoteOpenSelectRecycleData data) {
        TextView recycleTitle = (TextView) holder.getView(R.id.recycle_title);
        // setTextSize(float) uses scaled pixels, so titles render at 17sp.
        recycleTitle.setTextSize(17);
        recycleTitle.setText(data.getItemName());
    }

    /**
     * holder内容管理
     */
    private void doItemManage(BaseViewHolder holder, RemoteOpenSelectRecycleData data) {
        RelativeLayout rootItemRemoteOpenSelectContent = (RelativeLayout) holder.getView(R.id.root_item_remote_open_select_content);
        TextView tvItemRemoteOpenSelectContentName = (TextView) holder.getView(R.id.tv_item_remote_open_select_content_name);
        tvItemRemoteOpenSelectContentName.setText(data.getItemName());
        // The listener is read at click time, so one set after binding still takes effect. Content
        // rows must carry a SentryEntity, or the cast throws ClassCastException.
        rootItemRemoteOpenSelectContent.setOnClickListener(view -> {
            if (null != onItemClickListener)
                onItemClickListener.onItemClick(view, (RemoteOpenProjectListResponse.SentryEntity) data.getObject());
        });
    }

    /**
     * 设置item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Titles map to 0 and all other rows to 1, matching the branches in onCreateViewHolder.
        return isHeader(position) ? ITEM_VIEW_TYPE_TITLE : ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * 点击事件需要的数据
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RemoteOpenProjectListResponse.SentryEntity sentryEntity);
    }
}
