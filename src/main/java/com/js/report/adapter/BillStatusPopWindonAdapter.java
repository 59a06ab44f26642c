/*
 * Lists status strings for a popup, one text row per list entry, with the position used as the
 * item id. getView inflates a row only when none is recycled. It caches the row's views in a
 * Holder stored as the row's tag and reuses that holder on later calls.
 */
package com.js.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jswg.report.R;

import java.util.List;

public class BillStatusPopWindonAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * The list is kept by reference, so later changes to it appear once the adapter is notified.
     */
    public BillStatusPopWindonAdapter(Context con,List<String> list){
        this.context=con;
        this.list=list;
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
        if (convertView==null){
            hold=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.bill_status_popwindon_adapter_item,null);
            hold.view=convertView.findViewById(R.id.bill_status_popwindon_adapter_item_view);
            hold.textView=(TextView)convertView.findViewById(R.id.bill_status_popwindon_adapter_item_tv);
            convertView.setTag(hold);
        }else {
            hold=(Holder)convertView.getTag();
        }
        // Only the text is rebound on each call; the cached plain View is not touched here.
        hold.textView.setText(list.get(position));
        return convertView;
    }

    private static final class Holder{
        private View view;
        private TextView textView;
    }
}
