package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the row for one item of a mixed list (items name their provider via IItemBean).
 */
public interface IViewProvider<T, D> {

    View getItemView(Context context, int position, View convertView, ViewGroup parent,
                     LayoutInflater inflater, Object item, D value, CallbackBundle<T> callbackBundle);
}
