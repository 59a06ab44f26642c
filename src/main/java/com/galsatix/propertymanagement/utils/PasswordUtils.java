package com.galsatix.propertymanagement.utils;

import android.text.InputFilter;
import android.widget.EditText;

/** The password rule: 8-14 characters, no spaces, at least 3 of upper, lower, digit, symbol. */
public class PasswordUtils {

    /** 0 valid, 1 wrong length, 2 contains a space, 3 too few character kinds. */
    public static int isMatchPwd(String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 14) {
            return 1;
        }
        if (pwd.contains(" ")) {
            return 2;
        }
        int kinds = (pwd.matches(".*[A-Z].*") ? 1 : 0) + (pwd.matches(".*[a-z].*") ? 1 : 0)
                + (pwd.matches(".*[0-9].*") ? 1 : 0) + (pwd.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        return kinds >= 3 ? 0 : 3;
    }

    /** Drops typed or pasted spaces. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
        editText.setFilters(new InputFilter[]{noSpace});
    }
}
