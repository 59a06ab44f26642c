/*
 * Replays the click saved in state for WorkMenuManager$33; slot 0 must be the listener, 1 the view
 * and 2 the join point.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$33$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$33$AjcClosure1(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
    WorkMenuManager$33.onClick_aroundBody0((WorkMenuManager$33)state[0], (View)state[1], (JoinPoint)state[2]);
    return null; }
}
