/*
 * Adapter that shows an array of province strings, one text row each, and reuses recycled rows
 * through a holder stored in the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jslifelibary.R;

import util.ArrayUtils;
import util.StringUtils;

public class ProviceNewAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mProvinceStrs;

    public ProviceNewAdapter(Context context, String[] provinceStrs) {
        mContext = context;
        mProvinceStrs = provinceStrs;
    }

    @Override
    public int getCount() {
        // Reports zero rows when ArrayUtils judges the array empty; otherwise reports its length.
        return ArrayUtils.isEmpty(mProvinceStrs) ? 0 : mProvinceStrs.length;
    }

    @Override
    public Object getItem(int position) {
        return mProvinceStrs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when none is recycled, and its holder goes into the tag so later
        // calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_popup_window_car_no, null);
            holder.mTvProvince = (TextView) convertView.findViewById(R.id.tv_privice_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may carry the previous state.
        // INVISIBLE keeps the cell's space where GONE would collapse it.
        if (!StringUtils.isEmpty(mProvinceStrs[position].toString())) {
            holder.mTvProvince.setVisibility(View.VISIBLE);
            holder.mTvProvince.setText(mProvinceStrs[position].toString());
        } else {
            holder.mTvProvince.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's text view for reuse.
     */
    class ViewHolder {
        private TextView mTvProvince;
    }
}
