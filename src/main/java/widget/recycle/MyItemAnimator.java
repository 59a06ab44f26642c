package widget.recycle;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the function-edit grids (fade and move); callers set the add and remove times.
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
