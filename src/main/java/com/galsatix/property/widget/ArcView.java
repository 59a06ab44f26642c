/*
 * Draws a filled wedge shaded with a repeating two-color gradient, sized from the whole display
 * rather than from this view's bounds. Its ellipse is twice as wide as it is tall and centered on
 * the display width, and the wedge runs between the two diagonal angles above the ellipse's
 * center.
 */
package com.galsatix.property.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.galsatix.property.R;

public class ArcView extends View {
	public ArcView(Context context) {
		super(context);
	}

	public ArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	@SuppressLint({ "ResourceAsColor", "DrawAllocation" }) 
	protected void onDraw(Canvas canvas) { 
		super.onDraw(canvas); 
		 	        
	    	WindowManager wm2 = (WindowManager) getContext() 
		            .getSystemService(Context.WINDOW_SERVICE); 
			     
			int width = wm2.getDefaultDisplay().getWidth(); 
			int height = wm2.getDefaultDisplay().getHeight(); 
			    
		    Paint paint = new Paint(); 
		    paint.setColor(getResources().getColor(R.color.contanier_bg)); 
		     
		    Shader mShader = new LinearGradient(0, 0, 100, 100, 
                    new int[] { getResources().getColor(R.color.contanier_bg), 
               		 getResources().getColor(R.color.title_bg) },null,
               		 Shader.TileMode.REPEAT); // 一个材质打造 
		    paint.setShader(mShader); 
		    paint.setAlpha(0xFF); 
		    paint.setAntiAlias(true);//设置画笔的锯齿效果 
		        
		    // Half the display diagonal becomes the ellipse's horizontal radius. For 1080x1920, v
		    // is 1213200 and w is 1101, so the oval spans -561 to 1641 across and 0 to 1101 down.
		    int v = ((height/2) * (height/2)) + ((width/2) * (width/2)); 
		    int w = (int) Math.sqrt(v);
		        
		    int v1 = w - (width/2); 
		    int v2 = w + (width/2); 
		    
		    int v3 = 0; 
			// The guard keeps the division below from dividing by zero when the width is 0 or 1.
			if(width/2 != 0) { 
				// In the same case, atan(960/540) truncates to 60, so the wedge starts at 240
				// degrees and sweeps 60.
				v3 = (int) Math.toDegrees(Math.atan((double) (height/2) / (width/2))); 
			} 
			 
			RectF oval = new RectF(-v1,0,v2,w); 
			canvas.drawArc(oval,180+v3, 180 - 2*v3, true, paint); 
	}
}
