// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api): the auth page look; the builder
// stores the values (by setter name without "set") and the custom views that LoginAuthActivity shows.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    final Map<String, Object> values;
    final List<CustomView> customViews;

    static final class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    private JVerifyUIConfig(Builder b) {
        values = new HashMap<>(b.values);
        customViews = new ArrayList<>(b.customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        /**
         * Every setter only records its value under its own name. LoginAuthActivity reads just the
         * number, login button, background, privacy text, privacy state, hidden-checkbox,
         * top-offset and hint-toast keys. The status bar, nav, logo, slogan, privacy colour, size,
         * gravity, X-offset and checkbox-image settings therefore change nothing in this stub,
         * unlike the SDK, which applies them to its auth page.
         */
        public Builder setStatusBarHidden(boolean v) { return put("StatusBarHidden", v); }
        public Builder setStatusBarColorWithNav(boolean v) { return put("StatusBarColorWithNav", v); }
        public Builder setStatusBarTransparent(boolean v) { return put("StatusBarTransparent", v); }
        public Builder setStatusBarDarkMode(boolean v) { return put("StatusBarDarkMode", v); }
        public Builder setNavTransparent(boolean v) { return put("NavTransparent", v); }
        public Builder setNavHidden(boolean v) { return put("NavHidden", v); }
        public Builder setNavTextColor(int v) { return put("NavTextColor", v); }
        public Builder setLogoHidden(boolean v) { return put("LogoHidden", v); }
        public Builder setSloganHidden(boolean v) { return put("SloganHidden", v); }
        public Builder setNumberSize(Number v) { return put("NumberSize", v); }
        public Builder setNumberColor(int v) { return put("NumberColor", v); }
        public Builder setNumFieldOffsetY(int v) { return put("NumFieldOffsetY", v); }
        public Builder setAuthBGImgPath(String v) { return put("AuthBGImgPath", v); }
        public Builder setPrivacyText(String before, String after) { return put("PrivacyText", new String[]{before, after}); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> v) { return put("PrivacyNameAndUrlBeanList", v); }
        public Builder setPrivacyState(boolean v) { return put("PrivacyState", v); }
        public Builder setPrivacyCheckboxHidden(boolean v) { return put("PrivacyCheckboxHidden", v); }
        public Builder setPrivacyWithBookTitleMark(boolean v) { return put("PrivacyWithBookTitleMark", v); }
        public Builder setPrivacyCheckboxInCenter(boolean v) { return put("PrivacyCheckboxInCenter", v); }
        public Builder setPrivacyTextCenterGravity(boolean v) { return put("PrivacyTextCenterGravity", v); }
        public Builder setPrivacyTextSize(int v) { return put("PrivacyTextSize", v); }
        public Builder setAppPrivacyColor(int base, int link) { return put("AppPrivacyColor", new int[]{base, link}); }
        public Builder setPrivacyOffsetX(int v) { return put("PrivacyOffsetX", v); }
        public Builder setPrivacyTopOffsetY(int v) { return put("PrivacyTopOffsetY", v); }
        public Builder setCheckedImgPath(String v) { return put("CheckedImgPath", v); }
        public Builder setUncheckedImgPath(String v) { return put("UncheckedImgPath", v); }
        public Builder setPrivacyCheckboxSize(int v) { return put("PrivacyCheckboxSize", v); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("HintToast", enable ? toast : null); }
        public Builder setLogBtnImgPath(String v) { return put("LogBtnImgPath", v); }
        public Builder setLogBtnTextColor(int v) { return put("LogBtnTextColor", v); }
        public Builder setLogBtnText(String v) { return put("LogBtnText", v); }
        public Builder setLogBtnOffsetY(int v) { return put("LogBtnOffsetY", v); }
        public Builder setLogBtnWidth(int v) { return put("LogBtnWidth", v); }
        public Builder setLogBtnHeight(int v) { return put("LogBtnHeight", v); }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
