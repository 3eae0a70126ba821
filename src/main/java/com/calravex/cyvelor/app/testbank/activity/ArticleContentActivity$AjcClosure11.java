/*
 * Holds the arguments of one praiseDelete call as state; run casts state[0], [1] and [2] back to
 * activity, entity and JoinPoint and calls praiseDelete_aroundBody10, returning null.
 */
package com.calravex.cyvelor.app.testbank.activity;

import com.calravex.cyvelor.entity.ArticleContentParamsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleContentActivity$AjcClosure11 extends AroundClosure {
    public ArticleContentActivity$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.praiseDelete_aroundBody10((ArticleContentActivity) state[0], (ArticleContentParamsEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
