/*
 * Holds the arguments of one zhuanXiangPiGai call as state; run casts state[0], [1] and [2] back
 * to activity, ParamsBean and JoinPoint and calls zhuanXiangPiGai_aroundBody8, returning null.
 */
package com.calravex.cyvelor.app.testbank.activity;

import com.qualatec.commonlibrary.utils.H5ChapterEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleContentActivity$AjcClosure9 extends AroundClosure {
    public ArticleContentActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ArticleContentActivity.zhuanXiangPiGai_aroundBody8((ArticleContentActivity) state[0], (H5ChapterEntity.ParamsBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
