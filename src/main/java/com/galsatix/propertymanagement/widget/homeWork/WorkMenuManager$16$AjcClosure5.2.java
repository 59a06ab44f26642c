package com.galsatix.propertymanagement.widget.homeWork;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$16$AjcClosure5 extends AroundClosure {
    public WorkMenuManager$16$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * Reads the state captured at construction and ignores args. Returns null because the body is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkMenuManager$16.onOutlineEquipment_aroundBody4((WorkMenuManager$16) state[0], (JoinPoint) state[1]);
        return null;
    }
}
