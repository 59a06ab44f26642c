// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): the
// refresh header, a spinning progress circle.
package com.pulltorefresh.tyk.library.ptrlib.header;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
