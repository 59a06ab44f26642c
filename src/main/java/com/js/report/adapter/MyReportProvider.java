/*
 * Binds one report row: its content text, a line showing how long it has waited, and a grid of its
 * photos. getItemView stores the context in a field on each call, because setImgData and the click
 * listener read it from there. setImgData fills a CustomPhotoAdapter and opens
 * ImageDetailPagerTaskActivity when a photo is clicked. It hides the grid when the list is empty
 * or any step throws.
 */
package com.js.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import com.js.report.bean.BillData;
import com.jswg.report.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

import widget.MyGridView;

/**
 * 我的报事
 */

public class MyReportProvider implements ViewProvider<Integer, DisplayImageOptions> {
    private Context context;
    @Override
    public View getItemView(Context con, int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<?> list, DisplayImageOptions options, CallbackBundle<Integer> callbackBundle) {
        this.context=con;
        ViewHolder holder = ViewHolder.get(con, convertView, parent,R.layout.item_my_report, position);
        final BillData billData = (BillData)list.get(position);

        MyGridView reportTabIvTaskPhotoGrid=(MyGridView)holder.getView(R.id.report_tab_iv_task_photo_grid);
        TextView tvTaskContent =(TextView) holder.getView(R.id.tv_task_content);
        TextView tvTaskTime =(TextView)holder.getView(R.id.tv_task_time);
        tvTaskContent.setText(billData.getContent());
        // The time text is the prefix 已停留 followed by getLongTime exactly as returned, with no
        // formatting here.
        String conStr = "已停留 "+billData.getLongTime();
        tvTaskTime.setText(conStr);

        setImgData(reportTabIvTaskPhotoGrid,billData.getPhotoList());
        return holder.getConvertView();
    }


    /**
     * 显示图片
     */
    private void setImgData(MyGridView gridView, final ArrayList<String> urlList) {
        try {
            if (ListUtils.isNotEmpty(urlList)) {
                // A fresh adapter is set on every bind, so a recycled row's grid never keeps the
                // previous report's photos.
                gridView.setAdapter(new CustomPhotoAdapter(context,  urlList));
                gridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent=new Intent(context, ImageDetailPagerTaskActivity.class);
                        // The viewer gets the tapped index and the whole list of raw paths, not
                        // the FTP-prefixed URLs.
                        intent.putExtra("position",position);
                        intent.putExtra("photoUrl",urlList);
                        context.startActivity(intent);
                    }
                });
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            gridView.setVisibility(View.GONE);
        }
    }
}
