/*
 * Binds similar-vehicle records to list rows that show an entry-time label, the plate number and
 * the entry photo. When a row's confirm area is tapped, it reports that row's plate number through
 * CallCarNo. The adapter holds the caller's list by reference, so its rows follow that list once
 * the view refreshes. The list must not be null, because getCount calls size on it.
 */
package com.galsatix.jscarpay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.jscarpay.R;

import entity.SimilarVehicleInfo;

import java.util.List;

import tools.GlideTools;

public class SimilarCarAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<SimilarVehicleInfo> mSimilarCarList;
    private CallCarNo mCallCarNo;

    public interface CallCarNo {
        void carNoBack(String carNo);
    }

    public SimilarCarAdapter(Activity activity, List<SimilarVehicleInfo> similarCarList, CallCarNo callCarNo) {
        this.mActivity = activity;
        this.mSimilarCarList = similarCarList;
        this.mCallCarNo = callCarNo;
    }

    @Override
    public int getCount() {
        return mSimilarCarList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSimilarCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; the ViewHolder stored as the
        // tag saves repeated findViewById calls when a view is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mActivity.getLayoutInflater().inflate(R.layout.similar_car_item, null);
            viewHolder.iv_car_pic = convertView.findViewById(R.id.iv_car_pic);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_car_no = convertView.findViewById(R.id.tv_car_no);
            viewHolder.layout_sure = convertView.findViewById(R.id.layout_sure);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SimilarVehicleInfo info = mSimilarCarList.get(position);
        // A null record leaves a recycled row showing its previous text, image and click listener.
        if (info != null) {
            viewHolder.tv_time.setText("入场：" + info.getEnterTime());
            viewHolder.tv_car_no.setText(info.getCarNo());
            GlideTools.setImgByGlide(mActivity, info.getEnterPicUrl(), R.drawable.car_charge_ic_similar_error, viewHolder.iv_car_pic);
            // The listener is replaced on every bind, so a reused row reports the plate of its
            // current record, not the one it showed before.
            viewHolder.layout_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallCarNo.carNoBack(info.getCarNo());
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_car_pic;
        TextView tv_time;
        TextView tv_car_no;
        RelativeLayout layout_sure;
    }
}
