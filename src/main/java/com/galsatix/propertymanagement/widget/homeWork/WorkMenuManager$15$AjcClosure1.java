/*
 * Holds a pending WorkMenuManager$15 action for SingleClickAspect's around advice. run casts the
 * two captured values and calls onClickActionBody.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$15$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$15$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // state has only two entries, listener then join point, because onClickAction has no
        // parameters.
        WorkMenuManager$15.onClickActionBody((WorkMenuManager$15) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
