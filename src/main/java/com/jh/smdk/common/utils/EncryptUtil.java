/*
 * Turns Base64 text from the server back into a UTF-8 string, using the UTF-8 bytes of a given key
 * string as the AES key.
 */
package com.jh.smdk.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类：AES/ECB/PKCS5Padding，密文为Base64字符串
 */
public class EncryptUtil {

    private static final String DEFAULT_KEY = "com.jh.smdk.pass";

    public static String getDefaultKey() {
        return DEFAULT_KEY;
    }

    /**
     * 解密服务器返回的密文
     */
    public static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 byte length must be 16, 24 or 32, otherwise init throws
        // InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        // Bad Base64, a wrong key or broken padding surface as exceptions to the caller.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
