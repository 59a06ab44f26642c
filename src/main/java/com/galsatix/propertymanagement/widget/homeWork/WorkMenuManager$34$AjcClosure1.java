/*
 * Restores an item click saved by WorkMenuManager$34 and runs its body; slot 3 holds the position
 * boxed as an Integer, which Conversions.intValue unboxes back to int before the call.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WorkMenuManager$34$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$34$AjcClosure1(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
    WorkMenuManager$34.onItemClick_aroundBody0((WorkMenuManager$34)state[0], (BaseQuickAdapter)state[1], (View)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
    return null; }
}
