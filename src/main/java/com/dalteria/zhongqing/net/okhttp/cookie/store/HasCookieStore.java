/*
 * Exposes the cookie store that an object persists cookies through.
 */
package com.dalteria.zhongqing.net.okhttp.cookie.store;

/**
 * 获取持久化接口
 */
public interface HasCookieStore {
    CookieStore getCookieStore();
}
