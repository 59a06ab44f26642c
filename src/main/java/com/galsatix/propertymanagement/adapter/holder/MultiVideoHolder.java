/*
 * View holder for a video tile that looks up a SurfaceView, a background image, a play icon and a
 * location label once, in the constructor, and keeps them in public fields so binding code can
 * reuse them without further lookups.
 */
package com.galsatix.propertymanagement.adapter.holder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

public class MultiVideoHolder extends BaseViewHolder {
    public SurfaceView surVideo;
    public ImageView imgMonitorBg, imgPlay;
    public TextView tv_location;

    public MultiVideoHolder(View itemView) {
        super(itemView);
        surVideo = itemView.findViewById(R.id.surVideo);
        imgMonitorBg = itemView.findViewById(R.id.imgMonitorBg);
        imgPlay = itemView.findViewById(R.id.imgPlay);
        tv_location = itemView.findViewById(R.id.tv_location);
    }
}
