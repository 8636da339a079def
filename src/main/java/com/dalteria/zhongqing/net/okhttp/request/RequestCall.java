/*
 * Wraps an OkHttpRequest and creates its okhttp Call only when execute() is called.
 */
package com.dalteria.zhongqing.net.okhttp.request;

import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * What build() returns: execute(callback) makes the okhttp Call and hands it to OkHttpUtils.
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;
    /**
     * Null until execute(); each execute() builds a fresh Request and Call and replaces this one.
     */
    private Call call;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public Call getCall() {
        return call;
    }

    public void execute(Callback callback) {
        Request request = okHttpRequest.generateRequest();
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        // onBefore receives the finished Request before it is enqueued. A null callback skips
        // onBefore, and OkHttpUtils substitutes its default callback.
        if (callback != null) {
            callback.onBefore(request);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
