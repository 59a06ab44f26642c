/*
 * Lists messages. Each row shows a type prefix and title, an unread dot, an icon pair and a
 * formatted send time, and a tap on the row hands that message to an optional click listener. The
 * adapter reads one list held by reference: addAll swaps in the caller's list, and add appends
 * into whichever list is current, so that list is changed in place. VH caches the row's views
 * once, and bind fills them for each position.
 */
package com.galsatix.propertymanagement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.jshawkeye.util.TimeUtils;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.StringUtils;

import widget.recycle.RecyclerViewClickListener;

public class FilpperAdapter extends RecyclerView.Adapter<FilpperAdapter.VH> {

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must be non-null from
     * construction on.
     */
    private List<MsgResponse.MsgContent> list;
    /**
     * Passed into each bind and captured by that row's click handler, so setting it later only
     * reaches rows bound after the change.
     */
    private RecyclerViewClickListener<MsgResponse.MsgContent> recyclerViewClickListener;

    public void setRecyclerViewClickListener(RecyclerViewClickListener<MsgResponse.MsgContent> recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    public FilpperAdapter(List<MsgResponse.MsgContent> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flipper_child, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(list.get(position), recyclerViewClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list rather than adding to it. The adapter then reads and mutates the caller's
     * list.
     */
    public void addAll(List<MsgResponse.MsgContent> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which must therefore be mutable. Every row is then redrawn.
     */
    public void add(List<MsgResponse.MsgContent> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView tvLyric;
        private ImageView iv;
        private ImageView mess_red;
        private ImageView img_arrow_right;
        private TextView tv_time;
        private RelativeLayout re_flipper_item;

        VH(View itemView) {
            super(itemView);
            tvLyric = itemView.findViewById(R.id.tv_child);
            iv = itemView.findViewById(R.id.img_tips);
            mess_red = itemView.findViewById(R.id.mess_red);
            img_arrow_right = itemView.findViewById(R.id.img_arrow_right);
            tv_time = itemView.findViewById(R.id.tv_time);
            re_flipper_item = itemView.findViewById(R.id.re_flipper_item);
        }

        void bind(MsgResponse.MsgContent content, RecyclerViewClickListener<MsgResponse.MsgContent> recyclerViewClickListener) {
            String msgTypeStr = "";
            // Only the three exact type codes get a prefix. Any other type leaves msgTypeStr
            // empty, so only the title shows.
            if (StringUtils.isEquals(content.getMsgType(), "ALARM")) {
                msgTypeStr = "告警通知: ";
            } else if (StringUtils.isEquals(content.getMsgType(), "BUSINES")) {
                msgTypeStr = "业务通知: ";
            } else if (StringUtils.isEquals(content.getMsgType(), "REPORT")) {
                msgTypeStr = "报表通知: ";
            }
            tvLyric.setText(msgTypeStr + content.getMsgTitle());
            iv.setImageResource(R.drawable.ic_tips_cw);
            img_arrow_right.setImageResource(R.drawable.ic_derect_right_arrow);
            // Only an isRead of "0" shows the unread dot, and other values hide it. Both branches
            // are needed so a recycled row drops the previous message's state.
            if (StringUtils.isEquals(content.getIsRead(), "0")) {
                mess_red.setVisibility(View.VISIBLE);
            } else {
                mess_red.setVisibility(View.GONE);
            }

            // The single m and s let minutes and seconds parse with one or two digits, so both
            // 10:5:7 and 10:05:07 are accepted.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            // Cleared first so a recycled row never keeps the previous message's time when this
            // message has none.
            tv_time.setText("");
            try {
                // A null or empty send time, or one that fails to parse, leaves the time view
                // empty. A parse error is only printed.
                if (StringUtils.isNotEmpty(content.getSendTime())) {
                    Date date = sdf.parse(content.getSendTime());
                    tv_time.setText(TimeUtils.format(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            re_flipper_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewClickListener != null) {
                        recyclerViewClickListener.onItemClick(v, content);
                    }
                }
            });

        }
    }
}
