package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import common.CallbackBundle;
import common.IItemBean;
import common.IViewProvider;

/**
 * List adapter whose rows may each be drawn by a different IViewProvider. An item that is an
 * IItemBean names its provider (by simple class name); any other item is drawn by the first
 * registered provider. getItem hands back the item wrapped with that name. Rows get no extra value
 * (D is null).
 *
 * @param <T> callback payload type
 * @param <D> value type of the providers
 */
public class MiltilViewListAdapter<T, D> extends BaseAdapter {

    /** A row of the list: its item and the simple name of the provider that draws it. */
    public interface ViewProvider {
        String getViewProviderClass();

        Object getData();
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ViewProvider> rows = new ArrayList<>();
    private final List<Class<? extends IViewProvider<T, D>>> providers;
    private final CallbackBundle<T> callbackBundle;

    public MiltilViewListAdapter(Context context, List<?> items, List<Class<? extends IViewProvider<T, D>>> providers,
                                 CallbackBundle<T> callbackBundle) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.providers = providers;
        this.callbackBundle = callbackBundle;
        for (final Object item : items) {
            final String name = item instanceof IItemBean ? ((IItemBean) item).getViewProviderClass(0)
                    : providers.get(0).getSimpleName();
            rows.add(new ViewProvider() {
                @Override
                public String getViewProviderClass() {
                    return name;
                }

                @Override
                public Object getData() {
                    return item;
                }
            });
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, providers.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, indexOf(rows.get(position).getViewProviderClass()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewProvider row = rows.get(position);
        try {
            return providers.get(getItemViewType(position)).newInstance().getItemView(context, position, convertView,
                    parent, inflater, row.getData(), null, callbackBundle);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(row.getViewProviderClass() + " needs a public no-argument constructor", e);
        }
    }

    private int indexOf(String providerName) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getSimpleName().equals(providerName)) return i;
        }
        return -1;
    }
}
