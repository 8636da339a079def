/*
 * Builder for form POST requests; build() passes url, tag, params and headers to a
 * PostFormRequest, which sends the params as form fields.
 */
package com.dalteria.zhongqing.net.okhttp.builder;

import com.dalteria.zhongqing.net.okhttp.request.PostFormRequest;
import com.dalteria.zhongqing.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST: the params are sent as a url-encoded form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers).build();
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Replaces the whole map, so params added earlier with addParams are dropped.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Created lazily as a LinkedHashMap so form fields go out in insertion order; a repeated
        // key overwrites its earlier value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
