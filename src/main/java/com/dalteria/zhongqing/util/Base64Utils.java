package com.dalteria.zhongqing.util;

import android.util.Base64;

public class Base64Utils {
    /**
     * 编码
     *
     * @param str 需要编码的字符串
     * @return Base64编码后的字符串
     */
    public static String getBASE64(String str) {
        // Null maps to null. Uses the platform default charset, and DEFAULT adds line breaks every
        // 76 characters plus a trailing newline.
        return str == null ? null : new String(android.util.Base64.encodeToString(str.getBytes(), android.util.Base64.DEFAULT));
    }

    /**
     * 解码
     *
     * @param str 需要解码的字符串
     * @return 解码后的字符串
     */
    public static String getFromBASE64(String str) {
        return str == null ? null : new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT));
    }
}
