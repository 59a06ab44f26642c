/*
 * Holds the state that WorkMenuManager$7.onClick packs and runs that listener's click body when
 * SingleClickAspect proceeds.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$7$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$7$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state array holds the listener, the view and the join point, in that order, so each cast
    // matches its slot.
    WorkMenuManager$7.onClick_aroundBody0((WorkMenuManager$7)state[0], (View)state[1], (JoinPoint)state[2]);
    // The click body is void, so null is returned.
    return null;
  }
}
