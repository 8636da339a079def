/*
 * Builder for GET requests; params set here become query parameters once build() creates a
 * GetRequest.
 */
package com.dalteria.zhongqing.net.okhttp.builder;

import com.dalteria.zhongqing.net.okhttp.request.GetRequest;
import com.dalteria.zhongqing.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET: the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces any earlier params, including those added by addParams; later addParams calls
        // write into this same map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // The map is created lazily as a LinkedHashMap so parameters keep insertion order;
        // repeating a key keeps only the last value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
