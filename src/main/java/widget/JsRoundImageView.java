/*
 * Draws an ImageView whose content is clipped to a rectangle with rounded corners of a fixed 12 px
 * radius. onLayout records the view size, and onDraw builds the clip path from that size before
 * letting ImageView draw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JsRoundImageView extends ImageView {
    float width;
    float height;


    public JsRoundImageView(Context context) {
        this(context, null);
    }

    public JsRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported with hardware acceleration, so the view falls
        // back to a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view no larger than the 12 px radius in either direction is drawn without clipping.
        // Each corner is a quadratic curve with its control point on the corner, so the top right
        // runs from (width-12, 0) to (width, 12).
        if (width > 12 && height > 12) {
            Path path = new Path();
            float r = 12f;
            path.moveTo(r, 0);
            path.lineTo(width - r, 0);
            path.quadTo(width, 0, width, r);
            path.lineTo(width, height - r);
            path.quadTo(width, height, width - r, height);
            path.lineTo(r, height);
            path.quadTo(0, height, 0, height - r);
            path.lineTo(0, r);
            path.quadTo(0, 0, r, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
