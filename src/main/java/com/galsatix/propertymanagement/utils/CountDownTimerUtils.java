/*
 * Shows a countdown in seconds on a TextView and blocks clicks on it while the timer runs. When it
 * ends, it restores a retry label, clickability and a fixed text colour.
 */
package com.galsatix.propertymanagement.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/*
 * 工具类:倒计时
 * 可在控件中显示倒计时读秒,指定两个时间间隔值
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Shows whole seconds by integer division, so 59500 ms displays as 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#4E84FE"));
    }

}
