/*
 * Bridges SingleClickAspect back to WorkMenuManager$22. When the aspect proceeds, run unpacks the
 * array built in onClick and calls onClick_aroundBody0 with it.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$22$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$22$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect the order {listener, view, joinPoint} used in onClick.
        WorkMenuManager$22.onClick_aroundBody0((WorkMenuManager$22) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
