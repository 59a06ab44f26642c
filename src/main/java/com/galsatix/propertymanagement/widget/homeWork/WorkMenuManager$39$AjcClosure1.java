/*
 * Runs WorkMenuManager$39's item body from saved state in four slots: the listener, a View, a
 * SentryVo and the join point, cast in that order, so the storing side must keep the same layout.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import entity.work.SentryVo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$39$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$39$AjcClosure1(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
    WorkMenuManager$39.onItemClick_aroundBody0((WorkMenuManager$39)state[0], (View)state[1], (SentryVo)state[2], (JoinPoint)state[3]);
    return null; }
}
