/*
 * Holds the arguments of one clickFavorite call as state; run casts state[0], [1] and [2] back to
 * activity, GoodView and JoinPoint and calls clickFavorite_aroundBody2, returning null.
 */
package com.calravex.cyvelor.app.testbank.activity;

import com.wx.goodview.GoodView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleContentActivity$AjcClosure3 extends AroundClosure {
    public ArticleContentActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.clickFavorite_aroundBody2((ArticleContentActivity) state[0], (GoodView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
