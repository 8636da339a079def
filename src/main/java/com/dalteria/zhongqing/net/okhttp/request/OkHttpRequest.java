package com.dalteria.zhongqing.net.okhttp.request;

import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request as the builders describe it. generateRequest() makes the okhttp Request: the url
 * (moved to the configured server, see OkHttpUtils.serverUrl), the tag used by cancelTag and the
 * headers; the subclass adds params, method and body.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract Request buildRequest(HttpUrl.Builder urlBuilder, Request.Builder builder);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return buildRequest(OkHttpUtils.serverUrl(url).newBuilder(), builder);
    }

    protected void addQueryParams(HttpUrl.Builder urlBuilder) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
    }
}
