/*
 * Closure that SingleClickAspect proceeds through for WorkMenuManager$4.onClick.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$4$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state in the order onClick built it (instance, view, join point) and
        // ignores the args parameter.
        WorkMenuManager$4.onClick_aroundBody0((WorkMenuManager$4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
