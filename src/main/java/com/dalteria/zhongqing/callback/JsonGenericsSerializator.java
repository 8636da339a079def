/*
 * Turns a response string into an object of the requested class with one Gson call, matching JSON
 * keys to field names.
 */
package com.dalteria.zhongqing.callback;

import com.dalteria.zhongqing.net.okhttp.callback.IGenericsSerializator;
import com.google.gson.Gson;

/**
 * Parses response strings with Gson.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    /**
     * One Gson instance is reused for every transform call.
     */
    private Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
