/*
 * Writes each Logger line to Android logcat, with a single digit from 0 to 9 put in front of the
 * tag that differs from the previous call's digit.
 */
package log;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class CustomLogCatStrategy implements LogStrategy {

    // 默认上一次随机数0,1,2,3,4,5,6,7,8,9
    private int last;

    @Override public void log(int priority, String tag, String message) {

        Log.println(priority, randomKey() + tag, message);
    }

    // 生成与上一次不同的0-9随机前缀
    private String randomKey() {
        int random = (int)(10 * Math.random());
        // When the digit repeats, it moves to the next one and 9 wraps to 0, so two calls in a row
        // never share a prefix.
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
