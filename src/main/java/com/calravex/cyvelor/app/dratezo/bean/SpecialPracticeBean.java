/*
 * A special practice; each question travels to its page as JSON.
 */
package com.calravex.cyvelor.app.dratezo.bean;

public class SpecialPracticeBean {
    public static class SpecialExamQusetionBean {
    }
}
