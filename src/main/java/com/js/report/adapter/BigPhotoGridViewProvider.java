/*
 * Renders each photo path as a full-width image whose height follows the bitmap's aspect ratio.
 * getItemView resolves the path into a URL, and showImg loads it through GlideTools and resizes
 * the ImageView in the load callback. A null bitmap or a load error shows the error drawable
 * instead.
 */
package com.js.report.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jswg.report.R;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import db.Constants;

import java.util.List;

import tools.GlideTools;

import util.ScreenUtils;

/**
 * 已选择图片的适配器
 */

public class BigPhotoGridViewProvider implements ViewProvider<Integer, String> {

    @Override
    public View getItemView(final Context context, int position, View convertView, ViewGroup parent, LayoutInflater layoutInflater, List<?> list, String s, CallbackBundle<Integer> callbackBundle) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_gridview_selected_photo_big, position);
        final ImageView imageView = (ImageView) holder.getView(R.id.iv_photo_big_gridView);
        String url = list.get(position).toString();
        // Strings that already contain an http or https scheme are used as given. Anything else is
        // treated as a relative path under Constants.FTP_PIC_URL.
        if (url.contains("http://") || url.contains("https://")) {
            showImg(context, url,imageView);

        } else {
            url = Constants.FTP_PIC_URL + url;
            showImg(context, url,imageView);

        }
        return holder.getConvertView();
    }

    private void showImg(final Context context,  String img_path , final ImageView img_photo){
        // The bitmap is requested at 500 x 500 before the view is stretched to the screen width.
        GlideTools.setImgByGlide(context, img_path, R.drawable.ic_view_photo_error_01, 500, 500, new GlideTools.GlideCallBack() {
            @Override
            public void loadFinish(Bitmap bitmap) {
                if (null != bitmap) {
                    img_photo.setImageBitmap(bitmap);
                    int screenW = ScreenUtils.getScreenW(context);
                    img_photo.getLayoutParams().width = screenW;
                    // Multiplying before dividing keeps integer precision. For example, a 1000 x
                    // 500 bitmap on a 1080 px screen gets height 500 * 1080 / 1000 = 540.
                    img_photo.getLayoutParams().height = (bitmap.getHeight() * screenW / bitmap.getWidth());
                } else {
                    img_photo.setImageResource(R.drawable.ic_view_photo_error_01);
                }
            }

            @Override
            public void loadErrer(Exception e) {
                img_photo.setImageResource(R.drawable.ic_view_photo_error_01);
            }
        });
    }
}
