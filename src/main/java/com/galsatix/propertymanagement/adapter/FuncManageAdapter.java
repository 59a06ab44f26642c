/*
 * Drives a function-management grid in which each item's typeCode picks both the row layout and
 * the binder: a common function cell, a section title, a service title or a service item. Two
 * flags decide how common cells respond to taps: a delete icon, single selection or, with both
 * off, plain clicks forwarded to the item listener. Add, Add2 and Remove change the shared datas
 * list and announce that single change at once. After 150 ms they redraw every row and report to
 * the ActionBackListener. CallBackListener receives icon taps and selection changes.
 */
package com.galsatix.propertymanagement.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

import entity.recycle.RecycleData;

import java.util.List;

import tools.GlideTools;

import util.StringUtils;

import widget.recycle.BaseRecyclerViewAdapter;
import widget.recycle.BaseViewHolder;
import widget.recycle.RecyclerViewClickListener;

public class FuncManageAdapter extends BaseRecyclerViewAdapter<RecycleData> {

    /**
     * These are the values of each item's typeCode. getItemViewType returns that code unchanged,
     * so they also serve as the RecyclerView view types.
     */
    public final static int TYPE_COMMON_FUNC = 0;

    public final static int TYPE_MORE_TITLE = 1;

    public final static int TYPE_MORE_SERVER_TITLE = 2;

    /**
     * Any code other than 0, 1 or 2 gets the service item layout in onCreateViewHolder, but
     * bindData fills that layout only for 3.
     */
    public final static int TYPE_MORE_SERVER_ITEM = 3;

    /**
     * True by default, so common cells show the delete icon unless it is turned off. isCanSelect
     * is false by default.
     */
    private boolean isShowDeleteIcon = true;
    private boolean isCanSelect = false;

    private CallBackListener callBackListener;
    private ActionBackListener actionBackListener;
    private RecyclerViewClickListener<RecycleData> recyclerViewClickListener;

    public FuncManageAdapter(Context context, List<RecycleData> datas) {
        super(context, datas);
    }

    public FuncManageAdapter(Context context, List<RecycleData> datas, int scale) {
        super(context, datas, scale);
    }

    public void setRecyclerViewClickListener(RecyclerViewClickListener<RecycleData> recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    /**
     * Both flags are read during binding. Rows already on screen keep their old behaviour until
     * they are bound again, for example after notifyDataSetChanged.
     */
    public void setShowDeleteIcon(boolean showDeleteIcon) {
        isShowDeleteIcon = showDeleteIcon;
    }

    public void setCanSelect(boolean canSelect) {
        isCanSelect = canSelect;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setActionBackListener(ActionBackListener actionBackListener) {
        this.actionBackListener = actionBackListener;
    }


    /**
     * Indexes datas directly, so the position must be within 0 to size minus 1.
     */
    public int getTypeCode(int position) {
        return datas.get(position).getTypeCode();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_COMMON_FUNC) {
            return new BaseViewHolder(inflater.inflate(R.layout.view_more_func, viewGroup, false));
        } else if (viewType == TYPE_MORE_TITLE) {
            return new BaseViewHolder(inflater.inflate(R.layout.view_header_center, viewGroup, false));
        } else if (viewType == TYPE_MORE_SERVER_TITLE) {
            return new BaseViewHolder(inflater.inflate(R.layout.view_header, viewGroup, false));
        } else {
            return new BaseViewHolder(inflater.inflate(R.layout.view_normal_func, viewGroup, false));
        }
    }

    /**
     * pos indexes the same datas list that supplied data. A code outside 0 to 3 leaves the row as
     * inflated, with nothing bound.
     */
    @Override
    protected void bindData(BaseViewHolder holder, RecycleData data, int pos) {
        if (getTypeCode(pos) == TYPE_COMMON_FUNC) {
            //常用功能
            doCommonFuncManage(holder, data, pos);
        } else if (getTypeCode(pos) == TYPE_MORE_TITLE) {
            //更多功能标题
            doMoreTitileManage(holder, data);
        } else if (getTypeCode(pos) == TYPE_MORE_SERVER_TITLE) {
            //更多功能服务标题
            doServerTitleManage(holder, data);
        } else if (getTypeCode(pos) == TYPE_MORE_SERVER_ITEM) {
            //更多功能子项
            doServerItemManage(holder, data, pos);
        }
    }


    /**
     * Name and icon are written only when funcName is non-empty. An item with an empty name keeps
     * whatever a recycled view showed before.
     */
    private void doCommonFuncManage(BaseViewHolder holder, RecycleData data, int pos) {
        TextView tvItemName = holder.getView(R.id.tv_item_name);
        ImageView ivItemImage = holder.getView(R.id.iv_item_image);
        ImageView icDeleteIcon = holder.getView(R.id.icDeleteIcon);
        RelativeLayout reMainItem = holder.getView(R.id.re_main_item);
        RelativeLayout reFuncItem = holder.getView(R.id.re_func_item);

        if (StringUtils.isNotEmpty(data.getFuncName())) {
            tvItemName.setText(data.getFuncName());
            // For example, severType jfw3sqfw0004 maps to ic_my_tasks. An unknown or null type
            // yields -1, which is replaced by ic_server_default before it is passed with the icon
            // URL to GlideTools.
            int defaultIcon = getDefaultIcon(data.getSeverType());
            if (defaultIcon == -1) defaultIcon = R.drawable.ic_server_default;
            GlideTools.setImgByGlide(context, data.getLocalIconUrl(), defaultIcon, ivItemImage);
        }

        // The handler captures pos as of this bind. Add and Remove redraw every row 150 ms after
        // an edit, which rebinds the handlers with current positions. A CloneNotSupportedException
        // from the listener is only printed.
        if (isShowDeleteIcon) {
            icDeleteIcon.setVisibility(View.VISIBLE);
            icDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBackListener != null) {
                        try {
                            callBackListener.addAction(pos, data);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            icDeleteIcon.setVisibility(View.GONE);
        }

        // Single selection: a tap first clears every item, then flips this one. If A is selected
        // and B is tapped, A is cleared, B becomes selected and the listener gets B's position
        // with B. Tapping B again leaves nothing selected, and the listener gets that position
        // with null.
        if (isCanSelect) {
            reMainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        boolean wasSelected = data.isSelected();
                        resetSelected();
                        if (wasSelected) {
                            data.setSelected(false);
                            if (callBackListener != null) {
                                callBackListener.addAction(pos, null);
                            }
                        } else {
                            data.setSelected(true);
                            if (callBackListener != null) {
                                callBackListener.addAction(pos, data);
                            }
                        }
                        notifyDataSetChanged();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The background is set on every bind in select mode so a recycled cell never shows
            // another item's highlight.
            if (data.isSelected()) {
                reFuncItem.setBackgroundResource(R.drawable.dw_func_select_bg);
            } else {
                reFuncItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }

        // A tap on the cell goes to recyclerViewClickListener only when both flags are off.
        if (!isShowDeleteIcon && !isCanSelect) {
            reMainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewClickListener != null) {
                        recyclerViewClickListener.onItemClick(v, data);
                    }
                }
            });
        }

    }


    /**
     * Clears the flag on every entry in datas, including titles and service items, not just common
     * cells.
     */
    protected void resetSelected() {
        for (RecycleData data : datas) {
            data.setSelected(false);
        }
    }

    /**
     * Both title binders show funcName the same way. The two title types differ only in the layout
     * inflated for them.
     */
    private void doMoreTitileManage(BaseViewHolder holder, RecycleData data) {
        TextView recycleTitle = holder.getView(R.id.recycle_title);
        recycleTitle.setText(data.getFuncName());
    }

    private void doServerTitleManage(BaseViewHolder holder, RecycleData data) {
        TextView recycleTitle = holder.getView(R.id.recycle_title);
        recycleTitle.setText(data.getFuncName());
    }

    /**
     * The add icon is always wired here. Its tap goes to the same CallBackListener as a common
     * cell's delete icon and selection, with the position from this bind.
     */
    private void doServerItemManage(BaseViewHolder holder, RecycleData data, int pos) {
        TextView tvItemName = holder.getView(R.id.tv_item_name);
        ImageView ivItemImage = holder.getView(R.id.iv_item_image);
        ImageView icAddIcon = holder.getView(R.id.icAddIcon);
        if (StringUtils.isNotEmpty(data.getFuncName())) {
            tvItemName.setText(data.getFuncName());
            int defaultIcon = getDefaultIcon(data.getSeverType());
            if (defaultIcon == -1) defaultIcon = R.drawable.ic_server_default;
            GlideTools.setImgByGlide(context, data.getLocalIconUrl(), defaultIcon, ivItemImage);
        }
        icAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    try {
                        callBackListener.addAction(pos, data);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return getTypeCode(position);
    }

    /**
     * Maps a service type key to a bundled icon, or returns -1 if none matches or severType is
     * null.
     */
    private int getDefaultIcon(String severType) {
        int localIcon = -1;
        if (severType == null) return localIcon;
        // A switch on a null String throws NullPointerException, hence the early return above.
        switch (severType) {
            case "jshjsestate000009":
                //运营分析
                localIcon = R.drawable.ic_business_analysis;
                break;
            case "jfw3wkt0014":
                //剩余车位
                localIcon = R.drawable.ic_surplus_parking;
                break;
            case "jfw3cc-app0017":
                //车辆盘库
                localIcon = R.drawable.ic_vehicle_inventory;
                break;
            case "jfw3sqfw0003":
                //月卡办理
                localIcon = R.drawable.ic_month_card;
                break;
            case "jfw3sqfw0004":
                //我的任务
                localIcon = R.drawable.ic_my_tasks;
                break;
            case "jfw3sqfw0005":
                //信息报事
                localIcon = R.drawable.ic_information_report;
                break;
            case "jfw3sqfw0006":
                //派单大厅
                localIcon = R.drawable.ic_my_dispatch;
                break;
            case "jfw3sqfw0007":
                //信息报事记录
                localIcon = R.drawable.ic_information_record;
                break;
            case "jfw3sqfw0009":
                //物业审批
                localIcon = R.drawable.ic_property_approval;
                break;
            case "jfw3sqfw0011":
                //移动开闸
                localIcon = R.drawable.ic_mobile_opening;
                break;
            case "jfw3sqfw0015":
                //多媒体对讲
                localIcon = R.drawable.ic_multi_video;
                break;
            case "jshjsestate000028":
                //扫码
                localIcon = R.drawable.ic_scan_code;
                break;
            case "jshjsestate000029":
                //内部通知
                localIcon = R.drawable.ic_inner_notify;
                break;
            case "jshjsestate000007":
                //车辆收费
                localIcon = R.drawable.ic_vehicle_charge;
                break;

            default:
                //默认
                break;
        }
        return localIcon;
    }

    /**
     * 编辑中添加数据
     */
    public synchronized void Add(final int position, RecycleData data) {
        Log.d("cxd", "add position === " + position);
        // position may range from 0 to size, and inserting shifts later items up by one.
        // notifyItemInserted animates just this row, and the delayed full redraw then rebinds the
        // rest so their click handlers see the shifted positions.
        this.datas.add(position, data);
        notifyItemInserted(position);
        // new Handler() uses the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread. The delayed task runs after the
        // synchronized method has returned, outside its lock.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
                if (actionBackListener != null) {
                    Log.d("cxd", "add addBack position === " + position);
                    actionBackListener.addBack();
                }
            }
        }, 150);
    }

    /**
     * 编辑中添加数据
     */
    public synchronized void Add2(RecycleData data) {
        // Appends at the end. With 5 items, the new one lands at index 5, the size becomes 6 and
        // notifyItemInserted(5) is sent.
        this.datas.add(data);
        notifyItemInserted(this.datas.size() - 1);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
                if (actionBackListener != null) {
                    Log.d("cxd", "add addBack position === ");
                    actionBackListener.addBack();
                }
            }
        }, 150);
    }

    /**
     * 编辑中删除数据
     */
    public synchronized void Remove(int position) {
        Log.d("cxd", "remove position === " + position);
        // position must be from 0 to size minus 1. deleteBack, not addBack, is reported after the
        // delayed redraw.
        this.datas.remove(position);
        notifyItemRemoved(position);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
                if (actionBackListener != null) {
                    actionBackListener.deleteBack();
                }
            }
        }, 150);
    }

    public void Change(int position, RecycleData data) {
        // Removing and then adding at the same index replaces the item in place. Only that row is
        // redrawn, with no delay and no ActionBackListener call.
        this.datas.remove(position);
        this.datas.add(position, data);
        notifyItemChanged(position);
    }

    public void addAll(List<RecycleData> datas) {
        // Swaps in the caller's list, which later edits through Add, Remove and Change then modify
        // directly.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Receives the position and item from delete and add icon taps, or the position with null when
     * a selection is cleared. The adapter catches and prints the declared exception.
     */
    public interface CallBackListener {
        void addAction(int position, RecycleData data) throws CloneNotSupportedException;
    }

    public interface ActionBackListener {
        void addBack();

        void deleteBack();
    }
}
