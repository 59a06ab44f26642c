/*
 * Test screen with a button that opens TestH5TraceActivity. On every onStart under Android 6.0 or
 * later, it gathers the location, storage and (from 9.0) foreground-service permissions not yet
 * granted and asks for them in one request with code 0.
 */
package com.galsatix.jshawkeye.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galsatix.jshawkeye.R;

import java.util.ArrayList;
import java.util.List;

public class TestGoToTraceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_to_trace);
        findViewById(R.id.btn_go_to_trace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        findViewById(R.id.btnGoYingYanSdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestGoToTraceActivity.this, TestH5TraceActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Filled by isNeedRequestPermissions; it stays empty when everything is already granted,
        // so no dialog appears.
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedRequestPermissions(permissions)) {
                // Converts the list to the String[] that requestPermissions expects. Because this
                // runs on each onStart, a permission that was denied but can still be asked for is
                // requested again when the screen returns.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        }
    }

    /**
     * Adds each missing permission to the caller's list and reports whether any were added.
     * FOREGROUND_SERVICE is only checked from API 28, where that permission first exists.
     */
    private boolean isNeedRequestPermissions(List<String> permissions) {
        addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
        addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            addPermission(permissions, Manifest.permission.FOREGROUND_SERVICE);
        }
        return permissions.size() > 0;
    }

    private void addPermission(List<String> permissionsList, String permission) {
        // The version guard is repeated because Activity.checkSelfPermission exists only from API
        // 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
