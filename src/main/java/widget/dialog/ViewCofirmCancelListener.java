/*
 * Callback for the tip dialogs in DialogUtils, with onConfirm receiving the trimmed message text.
 */
package widget.dialog;

public interface ViewCofirmCancelListener {
    void onConfirm(String content);

    void onCancel();
}
