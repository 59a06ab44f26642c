/*
 * Closure that SingleClickAspect proceeds through for WorkMenuManager$41.onNotice1.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import entity.work.NoticeEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$41$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts the state back in the order onNotice1 stored it (instance, notice entry, join
        // point); the args parameter is not used.
        WorkMenuManager$41.onNotice1_aroundBody0((WorkMenuManager$41)state[0], (NoticeEntry)state[1], (JoinPoint)state[2]);
        return null;
    }
}
