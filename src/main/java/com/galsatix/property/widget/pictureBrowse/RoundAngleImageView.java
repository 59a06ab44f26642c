/*
 * Rounds the four corners of an image view. It draws the normal view into an offscreen bitmap,
 * cuts each corner away with an erasing paint, and then copies the bitmap to the real canvas. The
 * radii come from XML attributes, or for views built in code from the default scaled by screen
 * density. The four corner helpers share one paint and differ only in which corner their path
 * covers.
 */
package com.galsatix.property.widget.pictureBrowse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galsatix.propertymanagement.R;

public class RoundAngleImageView extends ImageView {


    private Paint bitmapPaint;
    /**
     * DST_OUT keeps the bitmap only where this paint is transparent, so each opaque corner shape
     * turns those pixels fully transparent; the white colour matters only for its full alpha.
     */
    private Paint cornerPaint;

    // 圆角在水平和垂直方向上的半径
    private int radiusX = 5;
    private int radiusY = 5;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // With attributes present, the default of 5 is returned as raw pixels and is not
            // scaled by density.
            radiusX = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_ra_radiousX, radiusX);
            radiusY = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_ra_radiousY, radiusY);
            typedArray.recycle();
        }else{
            float density = context.getResources().getDisplayMetrics().density;
            // The compound assignment truncates back to int: at density 1.5 the 5 becomes 7, and
            // at density 3.0 it becomes 15.
            radiusX *= density;
            radiusY *= density;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }


    /**
     * The path runs along the two outer edges of the corner square, then returns along the quarter
     * of the ellipse in (0,0,2*radiusX,2*radiusY), from its top point at -90 degrees back to its
     * left point (0,radiusY). The filled shape is the corner square minus the rounded part; the
     * other three helpers mirror this.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        // The arc starts at the bottom point (radiusX, height) and sweeps 90 degrees to the left
        // point, which meets the path's starting point.
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    @Override
    public void draw(Canvas canvas) {
        // A new ARGB_8888 bitmap is allocated on every draw at four bytes per pixel, so a 200 by
        // 100 view takes 80,000 bytes each frame before it is recycled.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        // Drawing into canvas2 instead of canvas makes the erase apply to the view's own pixels
        // alone, leaving them transparent when the bitmap is copied.
        super.draw(canvas2);

        drawTopLeftCorner(canvas2);
        drawTopRightCorner(canvas2);
        drawBottomLeftCorner(canvas2);
        drawBottomRightCorner(canvas2);

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }
}
