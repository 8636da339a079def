package com.dalteria.zhongqing.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dalteria.zhongqing.net.okhttp.builder.GetBuilder;
import com.dalteria.zhongqing.net.okhttp.builder.PostFormBuilder;
import com.dalteria.zhongqing.net.okhttp.callback.Callback;
import com.dalteria.zhongqing.net.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point for requests: get()/post() start a builder, build() gives a RequestCall, and
 * execute(Callback) runs it. Every callback method runs on the main thread.
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * When the system property zhongqing.server is set (e.g. http://127.0.0.1:8080), the request
     * goes to its scheme, host and port; the path and query of the given url are kept.
     */
    public static HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("zhongqing.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl serverUrl = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build();
    }

    /**
     * Sends the call. A cancelled call (see cancelTag) reports nothing. A failure or a non-2xx
     * code goes to onCommentError and onError. A parsed result goes to onResponse unless
     * onCommentSuccess turns it down (error code "5"). onAfter ends every reported call.
     */
    public void execute(final RequestCall requestCall, Callback callback) {
        if (callback == null) {
            callback = Callback.CALLBACK_DEFAULT;
        }
        final Callback finalCallback = callback;
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, 0, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailResult(call, new IOException("request failed, response code is: " + response.code()), response.code(), finalCallback);
                        return;
                    }
                    Object o = finalCallback.parseNetworkResponse(response);
                    sendSuccessResult(call, o, finalCallback);
                } catch (Exception e) {
                    sendFailResult(call, e, response.code(), finalCallback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailResult(final Call call, final Exception e, final int httpCode, final Callback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onCommentError(httpCode);
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private void sendSuccessResult(final Call call, final Object object, final Callback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (callback.onCommentSuccess(object)) {
                    callback.onResponse(object);
                }
                callback.onAfter();
            }
        });
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
