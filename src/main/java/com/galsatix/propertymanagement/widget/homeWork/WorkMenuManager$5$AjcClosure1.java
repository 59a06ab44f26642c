/*
 * Closure that SingleClickAspect proceeds through for WorkMenuManager$5.onClick.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$5$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts the stored state back as instance, view and join point; the args parameter is
        // ignored.
        WorkMenuManager$5.onClick_aroundBody0((WorkMenuManager$5)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
