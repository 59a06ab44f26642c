/*
 * SingleClickAspect proceeds through this closure; run ignores its argument array and calls
 * onArrow_aroundBody2 with the listener from state[0] and the join point from state[1].
 */
package com.galsatix.propertymanagement.widget.homeWork;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$17$AjcClosure3 extends AroundClosure {
    public WorkMenuManager$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkMenuManager$17.onArrow_aroundBody2((WorkMenuManager$17) state[0], (JoinPoint) state[1]);
        return null;
    }
}
