/*
 * Makes a text field keep its own touch gestures. On down, move and up it asks its parent not to
 * intercept, and the parent passes that request on up through its ancestors. The field then
 * handles the event as a normal text field.
 */
package com.galsatix.property.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class InfoReportEditText extends EditText{
	

	public InfoReportEditText(Context context) {
		super(context);
	}

	public InfoReportEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}

	public InfoReportEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
	}
	
	private InfoReportEditText self = this;
	
	@Override
		public boolean onTouchEvent(MotionEvent event) {
			
			/**
			 * 
			 * 拦截父类事件处理
			 */
			  try {  
		            // Down needs the request too, because a parent group clears it when a new
		            // gesture starts. Other actions, such as cancel, are passed on without it.
		            if(event.getAction() == MotionEvent.ACTION_DOWN){  
		               
		            	self.getParent().requestDisallowInterceptTouchEvent(true ); // 将事件交到子组件进行处理  
		            }  
		            else if(event.getAction() == MotionEvent.ACTION_MOVE){  
		            	self.getParent().requestDisallowInterceptTouchEvent(true );  
		            }  
		            else if(event.getAction() == MotionEvent.ACTION_UP){  
		            	self.getParent().requestDisallowInterceptTouchEvent(true );  
		            }  
		        } catch (Exception  e) {  
		            e.printStackTrace();  
		        }  
			return super.onTouchEvent(event);
		
	}

}
