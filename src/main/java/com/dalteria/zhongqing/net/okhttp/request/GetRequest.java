/*
 * GET request: addQueryParams appends the params to the url that OkHttpRequest prepared, with the
 * tag and headers already on the builder.
 */
package com.dalteria.zhongqing.net.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends OkHttpRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(HttpUrl.Builder urlBuilder, Request.Builder builder) {
        addQueryParams(urlBuilder);
        return builder.url(urlBuilder.build()).get().build();
    }
}
