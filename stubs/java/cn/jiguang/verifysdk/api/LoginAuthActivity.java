/*
 * Stand-in for the JVerification SDK's authorisation page: shows the masked number of this SIM,
 * the login button and privacy line of the app's JVerifyUIConfig, and the app's custom views.
 * The carrier's verification can't be had here: the login button answers the VerifyListener with
 * 6001 after the round trip, and closing the page without an answer gives 6002.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LoginAuthActivity extends Activity {
    private static final String[][] CARRIERS = {{"CM", "《中国移动认证服务条款》", "46000 46002 46004 46007 46008"},
            {"CU", "《联通统一认证服务条款》", "46001 46006 46009"}, {"CT", "《天翼账号服务与隐私协议》", "46003 46005 46011"}};
    private Map<String, Object> values;
    private CheckBox agreed;
    private String[] carrier = {"", "", ""};
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JVerificationInterface.page = this;
        JVerifyUIConfig config = JVerificationInterface.uiConfig;
        values = config.values;
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        for (String[] c : CARRIERS) if (Arrays.asList(c[2].split(" ")).contains(tm.getSimOperator())) carrier = c;

        RelativeLayout root = new RelativeLayout(this);
        int bg = drawable("AuthBGImgPath"), button = drawable("LogBtnImgPath");
        if (bg != 0) root.setBackgroundResource(bg);
        TextView number = new TextView(this);
        number.setText(maskedNumber(tm));
        if (values.get("NumberSize") != null) number.setTextSize(((Number) values.get("NumberSize")).floatValue());
        if (values.get("NumberColor") != null) number.setTextColor((Integer) values.get("NumberColor"));
        add(root, number, null, null, "NumFieldOffsetY");

        Button login = new Button(this);
        login.setText(String.valueOf(values.getOrDefault("LogBtnText", "本机号码一键登录")));
        if (values.get("LogBtnTextColor") != null) login.setTextColor((Integer) values.get("LogBtnTextColor"));
        if (button != 0) login.setBackgroundResource(button);
        login.setOnClickListener(v -> login());
        add(root, login, values.get("LogBtnWidth"), values.get("LogBtnHeight"), "LogBtnOffsetY");

        LinearLayout privacy = new LinearLayout(this);
        agreed = new CheckBox(this);
        agreed.setChecked(Boolean.TRUE.equals(values.get("PrivacyState")));
        agreed.setVisibility(Boolean.TRUE.equals(values.get("PrivacyCheckboxHidden")) ? View.GONE : View.VISIBLE);
        TextView terms = new TextView(this);
        terms.setText(privacyText());
        privacy.addView(agreed);
        privacy.addView(terms);
        add(root, privacy, null, null, "PrivacyTopOffsetY");

        for (JVerifyUIConfig.CustomView c : config.customViews) {
            if (c.view.getParent() != null) ((ViewGroup) c.view.getParent()).removeView(c.view);
            root.addView(c.view);
            c.view.setOnClickListener(v -> {
                if (c.callback != null) c.callback.onClicked(this, v);
                if (c.finishFlag) finish();
            });
        }
        setContentView(root);
        JVerificationInterface.event(2, "login activity started.");
    }

    private void login() {
        if (!agreed.isChecked()) {
            Toast hint = (Toast) values.get("HintToast");
            (hint != null ? hint : Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT)).show();
            return;
        }
        JVerificationInterface.event(8, "login button clicked.");
        // The real SDK asks the carrier's gateway for the token; that gateway is not reachable here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) answer(6001, "获取loginToken失败：无法连接运营商认证服务");
        }, 500);
    }

    /**
     * The page stays open after an answer whatever LoginSettings asked, because this stub reads
     * neither autoFinish nor timeout. The SDK by default closes its auth page once the result is
     * given; here the page stays until finish or dismissLoginAuthActivity.
     */
    private void answer(int code, String content) {
        answered = true;
        if (JVerificationInterface.listener != null) JVerificationInterface.listener.onResult(code, content, carrier[0], null);
    }

    @Override
    public void finish() {
        if (!answered) answer(6002, "用户取消获取loginToken");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (JVerificationInterface.page == this) JVerificationInterface.page = null;
        super.onDestroy();
    }

    private String maskedNumber(TelephonyManager tm) {
        String n;
        try {
            n = String.valueOf(tm.getLine1Number()).replaceAll("\\D", "");
        } catch (SecurityException e) {
            return "";
        }
        return n.length() < 11 ? "" : n.substring(n.length() - 11, n.length() - 8) + "****" + n.substring(n.length() - 4);
    }

    @SuppressWarnings("unchecked")
    private String privacyText() {
        String[] around = (String[]) values.getOrDefault("PrivacyText", new String[]{"登录即同意", ""});
        StringBuilder text = new StringBuilder(around[0]).append(carrier[1]);
        // Privacy names are shown as plain text and their URLs are never opened in this stub,
        // unlike the SDK, where each name links to its page.
        for (PrivacyBean b : (List<PrivacyBean>) values.getOrDefault("PrivacyNameAndUrlBeanList", Collections.emptyList())) {
            text.append(text.length() > around[0].length() ? b.separator : "").append(b.name);
        }
        return text.append(around[1]).toString();
    }

    private void add(RelativeLayout root, View view, Object widthDp, Object heightDp, String offsetKey) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dp(widthDp), dp(heightDp));
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.topMargin = values.get(offsetKey) == null ? 0 : dp(values.get(offsetKey));
        root.addView(view, p);
    }

    private int dp(Object value) {
        return value == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(((Number) value).floatValue() * getResources().getDisplayMetrics().density);
    }

    private int drawable(String key) {
        Object name = values.get(key);
        return name == null ? 0 : getResources().getIdentifier(name.toString(), "drawable", getPackageName());
    }
}
