/*
 * The names offered by a filter, e.g. the areas or the years of the past papers.
 */
package com.calravex.cyvelor.app.dratezo.bean;

import java.util.List;

public class SelectTypeAreaBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
