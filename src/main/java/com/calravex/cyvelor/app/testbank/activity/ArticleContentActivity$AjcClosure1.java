/*
 * Holds the arguments of one clickLike call as state; when CheckLoginAspect runs it, run casts
 * state[0], [1] and [2] back and calls clickLike_aroundBody0, returning null.
 */
package com.calravex.cyvelor.app.testbank.activity;

import com.wx.goodview.GoodView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleContentActivity$AjcClosure1 extends AroundClosure {
    public ArticleContentActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.clickLike_aroundBody0((ArticleContentActivity) state[0], (GoodView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
