/*
 * Feeds a grid of picked local photos plus an add-photo slot, each cell a square sized from the
 * screen width. getView reuses rows through Holder and shows only the first three positions. It
 * treats the last list entry as the add button rather than as a photo.
 */
package com.js.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jswg.report.R;

import entity.com.LocalPhoto;

import java.util.List;

import tools.GlideTools;

import util.ScreenUtils;
import util.StringUtils;

import widget.JsRoundImageView;

/**
 * 添加图片适配器
 */

public class AddPicAdapter extends BaseAdapter {
    private Context context;
    private List<LocalPhoto> list;
    private int size;

    public AddPicAdapter(Context con, List<LocalPhoto> list) {
        this.context = con;
        this.list = list;
        int screenW = ScreenUtils.getScreenW(context);
        // Three cells share the screen width minus 150 px. On a 1080 px screen each side is (1080
        // - 150) / 3 = 310 px.
        size = (screenW - 150) / 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder hold;
        if (convertView == null) {
            hold = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.add_pic_adapter_item, null);
            hold.imageView = (JsRoundImageView) convertView.findViewById(R.id.add_pic_adapter_item_img);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        hold.imageView.getLayoutParams().width = size;
        hold.imageView.getLayoutParams().height = size;
        final LocalPhoto localPhoto = list.get(position);
        // Positions 3 and up are hidden. With three photos plus the add entry, the add entry sits
        // at position 3 and is not shown.
        if (position >= 3) {
            hold.imageView.setVisibility(View.GONE);
        } else {
            hold.imageView.setVisibility(View.VISIBLE);
            // The last entry is drawn as the add icon whatever its path holds, by passing an empty
            // URL with the add icon as the fallback drawable.
            if (position == list.size() - 1) {
                GlideTools.setImgByGlide(context, "", R.drawable.ic_btn_photo_add, hold.imageView);
            } else if (StringUtils.isNotEmpty(localPhoto.getImagePath())) {
                String url = "file://" + localPhoto.getImagePath();
                GlideTools.setImgByGlide(context, url, R.drawable.ic_view_photo_error, hold.imageView);
            } else {
                hold.imageView.setImageResource(R.drawable.ic_view_photo_error);
            }
        }
        return convertView;
    }

    private static final class Holder {
        private  JsRoundImageView imageView;
    }
}
