/*
 * Times methods annotated @TimeTrace: it reads the annotation reflectively, runs the method
 * between TimeWatch start and stop, and logs the elapsed value with Log.e under the declaring
 * class's simple name. The method's result is returned unchanged, and an exception from the method
 * propagates before any log line is written.
 */
package com.qualatec.commonlibrary.aspectj;

import android.util.Log;

import com.qualatec.commonlibrary.aspectj.annotation.TimeTrace;
import com.qualatec.commonlibrary.aspectj.utils.TimeWatch;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 统计方法执行时间
 */
@Aspect
public class TimeTraceAspect {
    private static final String POINTCUT_METHOD = "execution(@com.qualatec.commonlibrary.aspectj.annotation.TimeTrace * *(..))";
    /**
     * Divisor that splits the elapsed value into the ms and ns parts of the message.
     */
    private static final int ns = 1000000;
    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithTrace() {
    }

    @Around("methodAnnotatedWithTrace()")
    public Object traceMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();

        // A null lookup does not skip timing; only an annotation that is present with enable false
        // does.
        TimeTrace timeTrace = signature.getMethod().getAnnotation(TimeTrace.class);

        // 判断该方法是否打开了追踪开关，如果没有打开则直接运行原始方法并返回
        if (timeTrace != null && !timeTrace.enable()) {
            return joinPoint.proceed();
        }

        String className = signature.getDeclaringType().getSimpleName();
        String methodName = signature.getName();

        TimeWatch stopWatch = new TimeWatch();
        stopWatch.start();

        Object result = joinPoint.proceed();

        stopWatch.stop();

        String message = buildLogMessage(methodName, stopWatch.getElapsedTime());
        Log.e(className, message);

        return result;
    }

    /**
     * 根据方法名和耗时构建日志信息
     */
    private static String buildLogMessage(String methodName, long methodDuration) {
        StringBuilder message = new StringBuilder();
        // Above 10*ns only whole ms are printed: 25,000,000 gives "take 25 ms", 3,500,000 falls to
        // the next branch as "3ms 500000ns", and 800,000 prints "800000ns".
        if (methodDuration > 10 * ns) {
            message.append(String.format("%s() take %d ms", methodName, methodDuration / ns));
        } else if (methodDuration > ns) {
            message.append(String.format("%s() take %dms %dns", methodName, methodDuration / ns, methodDuration % ns));
        } else {
            message.append(String.format("%s() take %dns", methodName, methodDuration % ns));
        }
        return message.toString();
    }
}
