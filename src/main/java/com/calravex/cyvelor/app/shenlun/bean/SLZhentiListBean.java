/*
 * The essay questions of a past paper.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SLZhentiListBean {
    public static class ResultBean {
    }
}
