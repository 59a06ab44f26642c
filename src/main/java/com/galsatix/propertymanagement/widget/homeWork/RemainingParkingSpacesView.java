/*
 * Card showing remaining parking spaces against the total, as a horizontal progress bar and an
 * animated count. setRemainSpaceTotal stores both numbers and calls initRemainParkSpaces. That
 * method sets the bar to the remaining percentage, starts the animation and installs a listener
 * that turns each progress step back into a space count. Tapping the image replays the animation
 * from the stored numbers, and finishView stops it and detaches the listener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.widget.HorizontalProgressView;

public class RemainingParkingSpacesView extends ConstraintLayout {

    private HorizontalProgressView horizontalProgressView;
    private AppCompatTextView remainingParkingSpaces;
    private AppCompatTextView remainingParkingSpacesTotal;

    /**
     * Kept so the click handler can recompute the percentage without new input.
     */
    private int remainSpace;
    private int total;

    public RemainingParkingSpacesView(Context context) {
        this(context, null);
    }

    public RemainingParkingSpacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemainingParkingSpacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_remaining_parking_spaces, this, true);
        initView();
    }


    private void initView() {
        horizontalProgressView = findViewById(R.id.hpv_remaining_parking_spaces);
        remainingParkingSpaces = findViewById(R.id.tv_remaining_parking_spaces);
        remainingParkingSpacesTotal = findViewById(R.id.tv_remaining_parking_spaces_total);
        findViewById(R.id.img_remaining_parking_spaces).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a total there is no percentage, and returning avoids dividing by zero.
                if (total == 0) {
                    return;
                }
                // For example, 30 remaining of 120 total gives 25.
                float testRemainIng = (float) remainSpace / total * (float) 100;
                horizontalProgressView.setEndProgress(testRemainIng);
                horizontalProgressView.startProgressAnimation();
            }
        });
    }

    private void initRemainParkSpaces(int remain_space, int total) {
        // With a total of 0, the raw remaining count is shown, the bar is set to 0, and no
        // animation or listener is started.
        if (total == 0) {
            remainingParkingSpacesTotal.setText("0");
            horizontalProgressView.setEndProgress(0);
            remainingParkingSpaces.setText(String.valueOf(remain_space));
        } else {
            remainingParkingSpacesTotal.setText(String.valueOf(total));
            horizontalProgressView.setEndProgress((float) remain_space / total * (float) 100);
            horizontalProgressView.startProgressAnimation();
            horizontalProgressView.setProgressViewUpdateListener(new HorizontalProgressView.HorizontalProgressUpdateListener() {
                @Override
                public void onHorizontalProgressUpdate(View view, float progress) {
                    // Maps animated progress back to spaces: progress 25 of total 120 gives 30.
                    // The int cast truncates, so 24.9 shows 29.
                    float currentRemainIng = progress / 100 * total;
                    remainingParkingSpaces.setText(String.valueOf((int) currentRemainIng));
                }

                @Override
                public void onHorizontalProgressStart(View view) {

                }


                @Override
                public void onHorizontalProgressFinished(View view) {

                }
            });
        }
    }


    /**
     * 设置剩余停车位和总车位
     *
     * @param remainSpace 剩余车位
     * @param total       总车位
     */
    public void setRemainSpaceTotal(int remainSpace, int total) {
        this.total = total;
        remainingParkingSpacesTotal.setText(String.valueOf(total));
        this.remainSpace = remainSpace;
        initRemainParkSpaces(remainSpace, total);
    }

    /**
     * Stops the animation and removes the listener, so no more updates reach the count text.
     */
    public void finishView() {
        horizontalProgressView.stopProgressAnimation();
        horizontalProgressView.setProgressViewUpdateListener(null);
    }


}
