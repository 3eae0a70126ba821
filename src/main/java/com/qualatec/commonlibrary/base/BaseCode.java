/*
 * Result code constants; all are ints except BIND_MOILBE, a String that must be compared as text.
 */
package com.qualatec.commonlibrary.base;

public interface BaseCode {

    /**
     * 成功
     */
    int SUCCESS = 200;
    /**
     * 错误
     */
    int ERROR = 500;
    /**
     * 登录超时
     */
    int OVERTIME = 40002;
    /**
     * 登录过期
     */
    int TIMEOUTLOGIN = 40003;
    /**
     * 其他设备登录
     */
    int OTHERLOGIN = 40004;
    /**
     * 手机号码不匹配错误码
     */
    String BIND_MOILBE = "40012";
}
