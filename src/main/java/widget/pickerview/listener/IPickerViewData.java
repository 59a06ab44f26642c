package widget.pickerview.listener;

/**
 * An item a wheel picker can show: the text for its row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
