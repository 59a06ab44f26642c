package com.galsatix.property.widget;

import android.app.AlertDialog;
import android.content.Context;

/** The old app's dialog, built by AlertDialogBuilder. */
public class CustomDialog extends AlertDialog {

    CustomDialog(Context context) {
        super(context);
    }
}
