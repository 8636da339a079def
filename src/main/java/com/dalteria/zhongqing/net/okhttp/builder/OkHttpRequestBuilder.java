package com.dalteria.zhongqing.net.okhttp.builder;

import com.dalteria.zhongqing.net.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Collects url, tag and params; build() turns them into a RequestCall. Setters return
 * the concrete builder so calls can be chained.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
