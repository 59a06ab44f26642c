/*
 * Carries the listener, view and join point that WorkMenuManager$6.onClick stores, so the aspect
 * can run that listener's click body later.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$6$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$6$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is fixed by onClick, which stores the listener, then the view, then the join
    // point.
    WorkMenuManager$6.onClick_aroundBody0((WorkMenuManager$6)state[0], (View)state[1], (JoinPoint)state[2]);
    // Null is returned because the click body returns void.
    return null;
  }
}
