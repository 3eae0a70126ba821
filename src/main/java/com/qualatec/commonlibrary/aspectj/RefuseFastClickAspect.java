/*
 * Around-advice for methods annotated @RefuseFastClick that gates each call on
 * ClickUtils.isFastClick().
 */
package com.qualatec.commonlibrary.aspectj;

import com.qualatec.commonlibrary.aspectj.utils.ClickUtils;
import com.qualatec.commonlibrary.utils.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 描述：禁止快速点击
 */
@Aspect
public class RefuseFastClickAspect {
    private static final String POINTCUT_METHOD = "execution(@com.qualatec.commonlibrary.aspectj.annotation.RefuseFastClick * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void executionRefuseFastClick() {

    }

    @Around("executionRefuseFastClick()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        LogUtil.e("aop拦截：executionRefuseFastClick");
        // The method runs only when isFastClick() returns true; when it returns false the call is
        // dropped, logged, and null is returned instead of a result.
        if (!ClickUtils.isFastClick()) {
            LogUtil.e("aop拦截：请勿重复操作");
            return null;
        } else {
            return joinPoint.proceed();
        }
    }
}
