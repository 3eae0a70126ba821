/*
 * Holds the arguments of one alreadyMaster call; run casts the activity and both ids, unboxes
 * state[3] with Conversions.booleanValue and calls alreadyMaster_aroundBody6 with the JoinPoint at
 * index 4.
 */
package com.calravex.cyvelor.app.testbank.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ArticleContentActivity$AjcClosure7 extends AroundClosure {
    public ArticleContentActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.alreadyMaster_aroundBody6((ArticleContentActivity) state[0], (String) state[1], (String) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
