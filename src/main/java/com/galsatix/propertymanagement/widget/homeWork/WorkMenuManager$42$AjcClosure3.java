/*
 * Closure that SingleClickAspect proceeds through for WorkMenuManager$42.onNotice2.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import entity.work.NoticeEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$42$AjcClosure3 extends AroundClosure {
    public WorkMenuManager$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Calls onNotice2_aroundBody2 with the state in the same order onNotice2 stored it.
        WorkMenuManager$42.onNotice2_aroundBody2((WorkMenuManager$42)state[0], (NoticeEntry)state[1], (JoinPoint)state[2]);
        return null;
    }
}
