/*
 * Test screen whose buttons drive the tracking SDK. One button initialises it through
 * JsHawkeyeClient with the Application object. The others send HawEyeService a Control value to
 * start or stop the trace, start or stop gathering, or destroy. Trace and destroy commands are
 * packed here as a serializable "action" extra on an explicit service intent, while gather
 * commands go through HawEyeService.xunTraceAction.
 */
package com.galsatix.jshawkeye.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galsatix.jshawkeye.JsHawkeyeClient;
import com.galsatix.jshawkeye.R;
import com.galsatix.jshawkeye.service.HawEyeService;

public class TestH5TraceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_h5_trace);
        findViewById(R.id.btnInitSdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                init();
            }
        });

        findViewById(R.id.btnStartTrace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTrace();
            }
        });

        findViewById(R.id.btnStopTrace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTrace();
            }
        });
        findViewById(R.id.btnStartGather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands intent building to the service's own helper, unlike the trace and destroy
                // buttons.
                HawEyeService.xunTraceAction(TestH5TraceActivity.this,HawEyeService.Control.START_GATHER);
            }
        });

        findViewById(R.id.btnStopGather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HawEyeService.xunTraceAction(TestH5TraceActivity.this,HawEyeService.Control.STOP_GATHER);
            }
        });
        findViewById(R.id.btnDestroy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroy_2();
            }
        });
    }

    private void init() {
        JsHawkeyeClient.initHawkeyeSdk(getApplication());
    }

    private void startTrace() {
        // startService delivers each command to the one running service instance, starting it
        // first if needed, so repeated taps never create a second instance.
        Intent intent = new Intent(this, HawEyeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", HawEyeService.Control.START_TRACE);
        intent.putExtras(bundle);
        startService(intent);
    }

    private void stopTrace() {
        Intent intent = new Intent(this, HawEyeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", HawEyeService.Control.STOP_TRACE);
        intent.putExtras(bundle);
        startService(intent);
    }


    private void destroy_2() {
        Intent intent = new Intent(this, HawEyeService.class);
        Bundle bundle = new Bundle();
        // Same pattern and "action" key as startTrace and stopTrace; only the Control value
        // differs.
        bundle.putSerializable("action", HawEyeService.Control.DESTOY);
        intent.putExtras(bundle);
        startService(intent);
    }

}
