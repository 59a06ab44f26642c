/*
 * Callback that CommonFragmentDialog users in DialogUtils implement to bind views through the
 * holder and close the passed dialog from click handlers.
 */
package widget.dialog;

public interface ViewConvertListener {
    void convertView(DialogViewHolder holder, BaseFragmentDialog dialog);
}
