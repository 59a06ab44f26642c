package widget.pickerview.adapter;

import java.util.List;

import widget.pickerview.listener.IPickerViewData;

/**
 * List-backed items for {@link widget.WheelView}.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /** The item at index, or null outside the list. */
    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getItemsCount() {
        return items.size();
    }

    /** Row text: {@link IPickerViewData#getPickerViewText()} when the item has one, else toString. */
    public String getItemText(int index) {
        Object item = getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }
}
