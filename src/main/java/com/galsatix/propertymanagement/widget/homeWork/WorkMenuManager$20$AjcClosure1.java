package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$20$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$20$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The state must hold the listener, a View and the join point in that order, or the casts
     * fail.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkMenuManager$20.onClick_aroundBody0((WorkMenuManager$20) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
