/*
 * A call from a web page's JavaScript bridge: the method name and its named string arguments.
 */
package com.calravex.cyvelor.entity;

import java.util.Map;

public class ArticleContentParamsEntity {
    private String method;
    private Map<String, String> params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
