package widget.dialog.listener;

import widget.dialog.VerificationCodeDialog;

/**
 * Callbacks of the graphic-code dialog.
 */
public interface VerificationCodeCallback {
    /** The full code was typed (or Enter pressed); the dialog is passed so it can be closed. */
    void backCode(VerificationCodeDialog dialog, String code);

    /** The user asked for a new code image. */
    void refreshCode();
}
