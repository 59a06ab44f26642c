/*
 * Wraps the single CustomDialog made in the constructor. Every setter changes that dialog at once
 * and returns the builder for chaining, and create and build both hand back that same dialog. The
 * text input is made only when setHint or setEditable first asks for it, and getInput reads it
 * back after the user answers.
 */
package com.galsatix.property.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/** Builds a CustomDialog: title, message, an optional text input and two buttons. */
public class AlertDialogBuilder {
    private final CustomDialog dialog;
    private EditText input;

    public AlertDialogBuilder(Context context) {
        dialog = new CustomDialog(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        dialog.setTitle(titleId);
        return this;
    }

    /** false shows the dialog without a title. */
    public AlertDialogBuilder setTitleVisible(boolean visible) {
        // true leaves whatever title is already set.
        if (!visible) dialog.setTitle(null);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        // Resolves the string through the dialog's context.
        dialog.setMessage(dialog.getContext().getString(messageId));
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Shows a text input with this hint. */
    public AlertDialogBuilder setHint(String hint) {
        // The input is attached with setView, which an AlertDialog picks up only if it is called
        // before the dialog is first shown.
        input().setHint(hint);
        return this;
    }

    public AlertDialogBuilder setEditable(boolean editable) {
        input().setEnabled(editable);
        return this;
    }

    /** The text typed into the input, "" when the dialog has none. */
    public String getInput() {
        return input == null ? "" : input.getText().toString();
    }

    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        return this;
    }

    public CustomDialog create() {
        // Returns the same dialog as build; calling either one again does not make a new dialog.
        return dialog;
    }

    public CustomDialog build() {
        return dialog;
    }

    private EditText input() {
        // Created on first use, so a dialog that never sets a hint or editability has no input at
        // all.
        if (input == null) {
            input = new EditText(dialog.getContext());
            dialog.setView(input);
        }
        return input;
    }
}
