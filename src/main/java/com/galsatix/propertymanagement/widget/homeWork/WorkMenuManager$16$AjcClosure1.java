/*
 * Holds a deferred call for an AspectJ around advice. run ignores its argument array and calls
 * onTotalEquipment_aroundBody0 with the captured listener and join point.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$16$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The casts assume state holds exactly the listener at index 0 and the join point at index
        // 1.
        WorkMenuManager$16.onTotalEquipment_aroundBody0((WorkMenuManager$16) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
