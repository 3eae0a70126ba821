/*
 * Around-advice for methods annotated @CheckLogin: it proceeds when BaseApplication.isLogin()
 * finds a token, otherwise it shows a toast and opens the login screen via StartUtil, skipping the
 * method.
 */
package com.qualatec.commonlibrary.aspectj;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.LogUtil;
import com.qualatec.commonlibrary.utils.StartUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 描述：检查是否登录
 */
@Aspect
public class CheckLoginAspect {
    private static final String POINTCUT_METHOD = "execution(@com.qualatec.commonlibrary.aspectj.annotation.CheckLogin * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void executionCheckLogin() {

    }

    @Around("executionCheckLogin()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        LogUtil.e("aop拦截：executionCheckLogin");
        // The host Activity is the advised object itself or, for a support Fragment, its
        // getActivity(); for any other class it stays null and is passed on as is.
        Activity activity = null;
        Object object = joinPoint.getThis();
        if (Activity.class.isInstance(object)) {
            activity = (Activity) object;
        }
        if (Fragment.class.isInstance(object)) {
            activity = ((Fragment) object).getActivity();
        }

        if (BaseApplication.isLogin()) {
            return joinPoint.proceed();
        } else {
            if (activity != null) {
                Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
                StartUtil.goLogin(activity);
            }
            // Callers see null in place of the method's result.
            return null;
        }
    }
}
