package com.dalteria.zhongqing.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (CBC, PKCS5 padding) for user names and passwords before they are sent.
 */
public class Des3 {
    private static final String SECRET_KEY = "dalteria@zhongqing#2017!";
    private static final String IV = "01234567";

    /**
     * The UTF-8 bytes of plainText, encrypted, as Base64 without line breaks.
     */
    public static String encode(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
