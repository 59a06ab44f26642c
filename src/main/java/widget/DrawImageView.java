/*
 * Dims the image everywhere outside a clear rectangle and draws a thin outline around that
 * rectangle. The rectangle is centred horizontally and placed rectTop pixels from the top. Four
 * translucent fills cover the areas above, left of, right of and below it. The screen size is read
 * once during construction, and all geometry is measured against the whole display rather than
 * this view's own bounds. The setRectSize overloads only store new values, so a new size shows up
 * on the next onDraw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.jslifelibary.R;

public class DrawImageView extends ImageView {
    /**
     * Display size in pixels, set in initData. Every rectangle in onDraw is laid out against these
     * values, so if the view is smaller than the screen, part of the overlay is clipped.
     */
    private int mScreenWidth,mScreenHeight;
    private Paint mPaint;
    int rectW = 800;
    int rectH = 400;
    /**
     * Field initializers run before the constructor body, so mScreenHeight is still 0 here;
     * initData sets rectTop once the screen height is known. The three-argument setRectSize moves it.
     */
    int  rectTop = mScreenHeight * 2 / 5;
    Context context;

    public DrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);  //设置抗锯齿
        mPaint.setStyle(Paint.Style.FILL);  //填充
        mPaint.setColor(context.getResources().getColor(R.color.cl_66000000));  //设置paint颜色
        mPaint.setStrokeWidth(2.5f); //设置画笔宽度
        // This replaces the alpha of the colour set above, so the fill has alpha 100 of 255
        // whatever alpha the colour resource carries.
        mPaint.setAlpha(100);   //设置透明度 0-255
        //获取屏幕宽高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScreenHeight = windowManager.getDefaultDisplay().getHeight();
        // Example: on a display 1920 pixels tall the window starts at 1920 * 2 / 5 = 768.
        rectTop = mScreenHeight * 2 / 5;
    }

    /**
     * Keeps the current rectTop and only changes the window size.
     */
    public void setRectSize(int w,int h){
        rectW = w;
        rectH = h;
    }

    public void setRectSize(int w,int h,int top){
        rectW = w;
        rectH = h;
        rectTop = top;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = rectTop;
        Rect topRect = new Rect(0, 0, mScreenWidth, top);
        canvas.drawRect(topRect, mPaint);  //上方矩形
        // With a 1080-wide screen and rectW 800, left is 140 and the right strip starts at 940,
        // which leaves the 800-pixel window open between them.
        int left = (mScreenWidth - rectW) / 2;

        Rect leftRect = new Rect(0, top, left, top + rectH);
        canvas.drawRect(leftRect, mPaint);  //左侧矩形
        Rect rightRect = new Rect((mScreenWidth + rectW) / 2, top, mScreenWidth, top + rectH);
        canvas.drawRect(rightRect, mPaint);  //右侧矩形
        // The bottom strip starts where the window ends, so the four strips cover the screen
        // around the window without overlapping.
        Rect bottomRect = new Rect(0, top + rectH, mScreenWidth, mScreenHeight);
        canvas.drawRect(bottomRect, mPaint);  //下方矩形
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setColor(context.getResources().getColor(R.color.cl_4E84FE));
        paint.setStrokeWidth(1);
        int l = (mScreenWidth - rectW) / 2;
        int r = (mScreenWidth + rectW) / 2;
        int t = top;
        int b = top + rectH;
        Log.d("CarImageActivity","drawImageView rectW = "+rectW + ",rectH = "+rectH + ",rectTop = "+topRect);
        Log.d("CarImageActivity","drawImageView left = "+l + ",right = "+r );
        canvas.drawRect(new Rect(l,t,r,b), paint);
    }


}
