/*
 * Replays an item click saved by WorkMenuManager$37; Conversions.intValue turns the boxed position
 * in slot 3 back into an int, and the other slots are cast in the order onItemClick stored them.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WorkMenuManager$37$AjcClosure1 extends AroundClosure {
  public WorkMenuManager$37$AjcClosure1(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
    WorkMenuManager$37.onItemClick_aroundBody0((WorkMenuManager$37)state[0], (BaseQuickAdapter)state[1], (View)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
    return null; }
}
