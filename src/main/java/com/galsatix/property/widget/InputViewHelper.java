/*
 * bindInputs puts one shared watcher on every input, so a change to any of them re-runs update
 * over all of them. The other three public methods only forward to it.
 */
package com.galsatix.property.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/** Keeps a submit button enabled only while every one of its inputs holds text. */
public class InputViewHelper {

    public static void bindInputs(Activity activity, final Button button, final EditText[] inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit has been applied, so update sees the new text.
                update(button, inputs);
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // Sets the button's state at once, before the user types anything.
        update(button, inputs);
    }

    public static void bindInput(Activity activity, Button button, EditText input) {
        bindInputs(activity, button, new EditText[]{input});
    }

    public static void bind(Activity activity, Button button, EditText input) {
        bindInputs(activity, button, new EditText[]{input});
    }

    public static void linkButtonToInputs(Activity activity, Button button, EditText[] inputs) {
        bindInputs(activity, button, inputs);
    }

    private static void update(Button button, EditText[] inputs) {
        boolean filled = true;
        for (EditText input : inputs) {
            // Text made only of spaces counts as empty. With an empty inputs array the loop never
            // runs and the button ends up enabled.
            filled &= input.getText().toString().trim().length() > 0;
        }
        button.setEnabled(filled);
    }
}
