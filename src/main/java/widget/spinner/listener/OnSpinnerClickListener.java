package widget.spinner.listener;

/**
 * Events of the spinner title itself.
 */
public interface OnSpinnerClickListener {
    /** The title was tapped while the popup is left to the caller (handed popup). */
    void OnFinished();

    void popWindowShowListener();

    void popWindowDismissListener();
}
