/*
 * Shows a grid of remote photos as fixed-size square cells. The cell side comes either from the
 * screen width or from the caller. getView resolves each string into a URL and hands it to
 * GlideTools with an error drawable as the fallback.
 */
package com.js.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jswg.report.R;

import db.Constants;

import java.util.List;

import tools.GlideTools;

import util.ScreenUtils;

/**
 * 自定义图片适配器
 */

public class CustomPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int size;

    public CustomPhotoAdapter(Context con, List<String> list) {
        this.context = con;
        this.list = list;
        int screenW = ScreenUtils.getScreenW(context);
        // Three cells share the screen width minus 200 px. On a 1080 px screen each side is (1080
        // - 200) / 3 = 293 px after integer division.
        size = (screenW - 200) / 3;
    }
    public CustomPhotoAdapter(Context con, List<String> list,int calIndex) {
        this.context = con;
        this.list = list;
     // Here calIndex is used directly as the cell side in pixels, with no screen-width
     // calculation.
     size = calIndex;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.show_photo_gridview_provider_item, null);
            hold.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        hold.imageView.getLayoutParams().width = size;
        hold.imageView.getLayoutParams().height = size;
        final String  url = list.get(position);
        // Full http or https URLs pass through unchanged. Other strings are relative paths joined
        // to Constants.FTP_PIC_URL.
        if (url.contains("http://") || url.contains("https://")) {
            GlideTools.setImgByGlide(context, url,R.drawable.ic_view_photo_error,hold.imageView,false);
        }else {
           String path=Constants.FTP_PIC_URL+url;
            GlideTools.setImgByGlide(context, path,R.drawable.ic_view_photo_error,hold.imageView,false);
        }

        return convertView;
    }

    private static class Holder {
        private  ImageView imageView;
    }
}
