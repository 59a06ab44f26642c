/*
 * Closure that lets the click aspect run HostingServeView's real click body, unpacking the view,
 * the clicked view and the join point from its state array in that order.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostingServeView$AjcClosure1 extends AroundClosure {
    public HostingServeView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HostingServeView.onClick_aroundBody0((HostingServeView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
