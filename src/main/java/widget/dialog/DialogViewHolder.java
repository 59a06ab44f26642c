/*
 * Wraps a dialog's root view and caches lookups by view id, so repeated getView calls for the same
 * id reach findViewById only once. The setter methods all go through getView, and the caller's
 * target type is applied by an unchecked cast.
 */
package widget.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 视图显示基类
 */
public class DialogViewHolder {
    private View convertView;
    private SparseArray<View> views;

    private DialogViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<View>();
    }

    public static DialogViewHolder create(View convertView) {
        return new DialogViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A view that findViewById did not find is stored as null, so a later call for that id
        // simply looks it up again.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    /**
     * 通过viewId设置文本
     *
     * @param viewId
     * @param text
     */
    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * 通过viewId设置文本颜色
     *
     * @param viewId
     * @param color
     */
    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setBackgroundResource(int viewId, int resid) {
        View view = getView(viewId);
        view.setBackgroundResource(resid);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    /**
     * 通过viewId与OnClickListener设置点击监听
     *
     * @param viewId
     * @param listener
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

}
