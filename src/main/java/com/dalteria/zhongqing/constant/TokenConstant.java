/*
 * Holds one shared, reassignable token string that starts out empty.
 */
package com.dalteria.zhongqing.constant;

/**
 * 存储服务器返回的token 每次调用接口时，使用
 */
public class TokenConstant {
    public static String TOKEN = "";
}
