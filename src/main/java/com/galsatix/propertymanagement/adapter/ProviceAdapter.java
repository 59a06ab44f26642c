/*
 * Feeds a string array into text cells for a picker, one cell per string, reusing inflated cells
 * through a tagged ViewHolder. When isProvince is false and the array is long enough, cells are
 * colored by position band; empty strings leave their cell invisible. setSeclection only records a
 * position.
 */
package com.galsatix.propertymanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

import util.ArrayUtils;
import util.StringUtils;

public class ProviceAdapter extends BaseAdapter {

    private int mSelectionPosition = 0;
    private Context mContext;
    private String[] mProvinceStrs;
    private Boolean isProvince;
    private boolean isChange = false;

    public ProviceAdapter(Context context, String[] provinceStrs, Boolean isProvince) {
        this.mContext = context;
        this.mProvinceStrs = provinceStrs;
        this.isProvince = isProvince;
    }

    public int getCount() {
        // A null or empty array, as ArrayUtils reports it, yields zero cells.
        if (ArrayUtils.isEmpty(mProvinceStrs)) {
            return 0;
        }
        return mProvinceStrs.length;
    }

    public Object getItem(int position) {
        return mProvinceStrs[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public void setSeclection(int position) {
        mSelectionPosition = position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, and the holder is stored as the tag so later calls skip
            // findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_popup_window_province_new, null);
            holder.mTvProvince = (TextView) convertView.findViewById(R.id.btn_privice);
            convertView.setTag(holder);
            // Text color is applied only when a cell is inflated, not when a cell is reused.
            if (isProvince) {
                holder.mTvProvince.setTextColor(Color.parseColor("#222222"));
            } else {
                // With more than 33 entries, positions 0 to 9 and 34 onward share one color and 10
                // to 33 another; e.g. position 12 takes the second, 40 the first. Shorter arrays
                // keep the layout's color.
                if (mProvinceStrs.length > 33) {
                    if (position < 10) {
                        holder.mTvProvince.setTextColor(Color.parseColor("#50b017"));
                    } else if (position > 9 && position < 34) {
                        holder.mTvProvince.setTextColor(Color.parseColor("#222222"));
                    } else {
                        holder.mTvProvince.setTextColor(Color.parseColor("#50b017"));
                    }
                }
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty string hides the text as INVISIBLE, so the cell keeps its space and the grid
        // stays aligned.
        if (!StringUtils.isEmpty(mProvinceStrs[position].toString())) {
            holder.mTvProvince.setVisibility(View.VISIBLE);
            holder.mTvProvince.setText(mProvinceStrs[position].toString());
        } else {
            holder.mTvProvince.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView mTvProvince;
    }
}
