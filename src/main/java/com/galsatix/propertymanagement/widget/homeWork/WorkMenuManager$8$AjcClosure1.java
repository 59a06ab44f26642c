/*
 * Holds the state that WorkMenuManager$8.onClick packs and calls that listener's click body when
 * SingleClickAspect proceeds.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$8$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$8$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts follow the order used by onClick: the listener, then the view, then the join
    // point.
    WorkMenuManager$8.onClick_aroundBody0((WorkMenuManager$8)state[0], (View)state[1], (JoinPoint)state[2]);
    // Null is returned because the click body returns void.
    return null;
  }
}
