/*
 * Two-button prompt: confirm closes it and opens AccountBindingActivity, while cancel only closes
 * it.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatix.propertymanagement.R;

/**
 * @Description: 弹窗跳转页面
 */
public class DialogQYActivity extends AppCompatActivity {

    private Button mPositiveBtn;
    private Button mCancelBtn;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        setContentView(R.layout.activity_dialog_qyactivity);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mPositiveBtn = (Button) findViewById(R.id.btn_confirm);

        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // finish only marks the activity to close, so the following startActivity still
               // runs. The prompt does not stay on the back stack behind the binding page.
               finish();
                //跳转到绑定账户的页面
                Intent intent = new Intent(DialogQYActivity.this, AccountBindingActivity.class);
                startActivity(intent);
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
