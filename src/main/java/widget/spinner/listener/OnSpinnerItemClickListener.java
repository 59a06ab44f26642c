package widget.spinner.listener;

/**
 * A row of the spinner popup was chosen.
 */
public interface OnSpinnerItemClickListener {
    void OnFinished(int index);
}
