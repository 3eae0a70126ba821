/*
 * Holds the two-entry state of a goToComment call; run casts state[0] and state[1] back to
 * activity and JoinPoint and calls goToComment_aroundBody4, returning null.
 */
package com.calravex.cyvelor.app.testbank.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleContentActivity$AjcClosure5 extends AroundClosure {
    public ArticleContentActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.goToComment_aroundBody4((ArticleContentActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
