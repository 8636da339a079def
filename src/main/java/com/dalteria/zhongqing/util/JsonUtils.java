/*
 * Thin Gson wrapper that uses one shared static Gson instance for both parsing and serializing.
 */
package com.dalteria.zhongqing.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
