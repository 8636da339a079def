/*
 * Form POST request: the params become url-encoded fields of the body, and the url's query is left
 * as given.
 */
package com.dalteria.zhongqing.net.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostFormRequest extends OkHttpRequest {
    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(HttpUrl.Builder urlBuilder, Request.Builder builder) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // With null params the form is empty, but the request is still a POST.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                formBuilder.add(param.getKey(), param.getValue());
            }
        }
        return builder.url(urlBuilder.build()).post(formBuilder.build()).build();
    }
}
