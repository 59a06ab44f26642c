package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Builds one list row for BaseListViewAdapter. T is the callback payload type, D the extra value
 * handed unchanged to every row.
 */
public interface ViewProvider<T, D> {

    View getItemView(Context context, int position, View convertView, ViewGroup parent,
                     LayoutInflater inflater, List<?> list, D value, CallbackBundle<T> callbackBundle);
}
