/*
 * Stand-in for com.androidquery.callback.AjaxCallback of android-query. The served 0.25.9 jar has
 * this class without headers(Map), which the app calls to set its request headers in one go; this
 * copy takes its place on the class path with the served constructor and that one member, which
 * sets each header through the served AbstractAjaxCallback's header(name, value).
 */
package com.androidquery.callback;

import java.util.Map;

public class AjaxCallback<T> extends AbstractAjaxCallback<T, AjaxCallback<T>> {

    public AjaxCallback() {
    }

    public AjaxCallback<T> headers(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            header(header.getKey(), header.getValue());
        }
        return this;
    }
}
