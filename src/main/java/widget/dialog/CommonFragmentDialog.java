/*
 * Shows an arbitrary layout as a dialog. The caller chains setLayoutId and setConvertListener on
 * an instance from newInstance. The createView override then inflates that layout and hands a view
 * holder plus the dialog itself to the listener, which binds the views and can call dismiss.
 */
package widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment dialog showing any layout; the {@link ViewConvertListener} binds its views.
 */
public class CommonFragmentDialog extends BaseFragmentDialog {

    /**
     * Must be set before the view is created, because createView inflates whatever value this
     * holds.
     */
    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    public CommonFragmentDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonFragmentDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Not attached to container here; the inflated view is returned to the caller of
        // createView.
        View view = inflater.inflate(layoutId, container, false);
        if (convertListener != null) {
            convertListener.convertView(DialogViewHolder.create(view), this);
        }
        return view;
    }
}
