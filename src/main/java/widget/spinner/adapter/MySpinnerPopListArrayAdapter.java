/*
 * Fills a dropdown list with ProjectBean rows, reusing each row view through a holder stored as
 * its tag. A row shows its selection image when the item's isSelect flag is set, and its name gets
 * one color when its position equals the index given at construction. Row clicks are passed by
 * position to the listener set through setOnMyItemClickListener; with none set, clicks do nothing.
 */
package widget.spinner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.jslifelibary.R;

import entity.initData.ProjectBean;

import java.util.List;

import log.L;

import widget.LimitTextView;

public class MySpinnerPopListArrayAdapter extends ArrayAdapter<ProjectBean> {
    private int listitemResourceid;
    private Context mcontext;
    /**
     * Set only in the constructor, so the highlighted position does not follow later clicks.
     */
    private int selecteIndex;
    private OnMyItemClickListener onMyItemClickListener;

    public MySpinnerPopListArrayAdapter(Context context, int resId, List<ProjectBean> objects, int selectIndex) {
        super(context, resId, objects);
        listitemResourceid = resId;
        mcontext = context;
        selecteIndex = selectIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProjectBean item = getItem(position);
        L.d("cxd", "item === " + item.getProjectName());
        ViewHolder holder;
        // A new view is inflated once and its holder kept as the tag, so recycled views skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(listitemResourceid, parent, false);
            holder = new ViewHolder();
            holder.item_project_name = convertView.findViewById(R.id.item_project_name);
            holder.iv_select_project = convertView.findViewById(R.id.iv_select_project);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_project_name.setText(item.getProjectName());
        // Both branches are needed because a recycled view may still carry the previous row's
        // visibility.
        if(item.isSelect()){
            holder.iv_select_project.setVisibility(View.VISIBLE);
        }else {
            holder.iv_select_project.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so the captured position matches the row now
        // shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClick(position);
                }
            }
        });
       // Both colors are set for the same recycling reason.
       if (selecteIndex == position)   {
            holder.item_project_name.setTextColor(getContext().getResources().getColor(R.color.cl_0365C5));
        } else {
            holder.item_project_name.setTextColor(getContext().getResources().getColor(R.color.cl_191919));
        }
        return convertView;
    }

    static class ViewHolder {
        LimitTextView item_project_name;
        ImageView iv_select_project;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClick(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
