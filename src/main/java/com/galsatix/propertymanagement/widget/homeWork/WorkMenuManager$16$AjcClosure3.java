/*
 * Holds a deferred call for an AspectJ around advice. run ignores its argument array and calls
 * onOnlineEquipment_aroundBody2 with the captured listener and join point.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$16$AjcClosure3 extends AroundClosure {
    public WorkMenuManager$16$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // state must hold the WorkMenuManager$16 instance first and its join point second, or
        // these casts fail.
        WorkMenuManager$16.onOnlineEquipment_aroundBody2((WorkMenuManager$16) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
