/*
 * Widget with three buttons, for license-plate search, phone search and take-license-plate, each
 * forwarded to its own OnTabListener method. One onClick dispatches on the clicked view's id. The
 * listener is registered through a method that shares the interface's name, OnTabListener. Taps
 * before registration are dropped.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;

/**
 * Implements the click interface itself so all three buttons share one dispatch method.
 */
public class VehicleInquiryView extends ConstraintLayout implements View.OnClickListener {

    private AppCompatButton btnLicensePlateSearch;
    private AppCompatButton btnPhoneSearch;
    private AppCompatButton btnTakeLicensePlate;

    private OnTabListener listener;

    public VehicleInquiryView(@NonNull Context context) {
        this(context, null);
    }

    public VehicleInquiryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleInquiryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_vehicle_inquiry, this, true);
        btnLicensePlateSearch = findViewById(R.id.btn_license_plate_search);
        btnPhoneSearch = findViewById(R.id.btn_phone_search);
        btnTakeLicensePlate = findViewById(R.id.btn_take_license_plate);
        btnLicensePlateSearch.setOnClickListener(this);
        btnPhoneSearch.setOnClickListener(this);
        btnTakeLicensePlate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case checks for a listener on its own, so taps with no registered listener are
        // ignored without error.
        switch (v.getId()) {
            case R.id.btn_license_plate_search:
                if (listener != null) {
                    listener.onLicensePlateSearch();
                }
                break;
            case R.id.btn_phone_search:
                if (listener != null) {
                    listener.onPhoneSearch();
                }
                break;
            case R.id.btn_take_license_plate:
                if (listener != null) {
                    listener.onTakeLicensePlate();
                }
                break;
        }
    }

    /**
     * Registers the listener despite being named like the interface. Only one listener is held,
     * and a later call replaces it.
     */
    public void OnTabListener(OnTabListener listener){
        this.listener = listener;
    }

    /**
     * One callback per button, each called only for its own button.
     */
    public interface OnTabListener{
        public void onLicensePlateSearch();
        public void onPhoneSearch();
        public void onTakeLicensePlate();
    }
}
