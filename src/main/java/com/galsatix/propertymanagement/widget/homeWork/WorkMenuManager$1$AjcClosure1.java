/*
 * Holds a pending WorkMenuManager$1 click so that SingleClickAspect's around advice can run it
 * later. run unpacks the captured state and calls onClickBody.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkMenuManager$1$AjcClosure1 extends AroundClosure {
    public WorkMenuManager$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored. The state array keeps the order onClick packed it in
        // (listener, view, join point), so these casts fail if that order changes.
        WorkMenuManager$1.onClickBody((WorkMenuManager$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
