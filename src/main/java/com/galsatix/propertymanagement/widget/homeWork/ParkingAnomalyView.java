/*
 * Inflates the parking-anomaly layout into this ConstraintLayout and gives get/set access to its
 * three text views: month-card charge errors, temp-stop charge errors and release errors. The
 * setters display strings unchanged, and the getters return the displayed text trimmed.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;

/**
 * 停车异常
 *
 */
public class ParkingAnomalyView extends ConstraintLayout {

    private AppCompatTextView tvMonthChargeError;
    private AppCompatTextView tvTempChargeError;
    private AppCompatTextView tvPassError;

    public ParkingAnomalyView(Context context) {
        this(context, null);
    }

    public ParkingAnomalyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflates with attachToRoot true before the lookups, so the three text views exist as
     * children here; reordering these steps would leave the fields null.
     */
    public ParkingAnomalyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_parking_anomaly, this, true);
        tvMonthChargeError = (AppCompatTextView) findViewById(R.id.tv_month_charge_error);
        tvTempChargeError = (AppCompatTextView) findViewById(R.id.tv_temp_charge_error);
        tvPassError = (AppCompatTextView) findViewById(R.id.tv_pass_error);
    }

    /**
     * 月卡充值异常
     */
    public String getMonthChargeError() {
        // Trims whitespace only, so a value set with surrounding spaces reads back without them.
        return tvMonthChargeError.getText().toString().trim();
    }

    public void setMonthChargeError(String monthChargeError) {
        // No formatting or null handling is applied; the string is shown as given.
        this.tvMonthChargeError.setText(monthChargeError);
    }

    /**
     * 临停充值异常
     */
    public String getTempChargeError() {
        return tvTempChargeError.getText().toString().trim();
    }

    public void setTempChargeError(String tempChargeError) {
        this.tvTempChargeError.setText(tempChargeError);
    }

    /**
     * 放行异常
     */
    public String getPassError() {
        return tvPassError.getText().toString().trim();
    }

    public void setPassError(String passError) {
        this.tvPassError.setText(passError);
    }


}
