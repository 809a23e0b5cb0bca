/*
 * Static wrappers that create a new DESUtils for each call, built with its no-argument constructor
 * or with a key passed in. Each wrapper prints the stack trace of any exception and returns null.
 * No state is kept between calls.
 */
package com.lantalio.common.util.utils;

public class WrapperDESUtils {

    /**
     * 加密
     *
     * @param plainText 明文
     */
    public static String encrypt(String plainText) {
        // A null result means the call threw, and callers cannot tell this from a DESUtils result
        // that is itself null.
        String encryptText = null;
        try {
            DESUtils des = new DESUtils();
            encryptText = des.encrypt(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptText;
    }

    /**
     * 加密
     *
     * @param plainText 明文
     * @param ecpKey    自定义密钥
     */
    public static String encrypt(String plainText, String ecpKey) {
        String encryptText = null;
        try {
            // Same as encrypt(plainText), except that ecpKey is passed to the DESUtils
            // constructor.
            DESUtils des = new DESUtils(ecpKey);
            encryptText = des.encrypt(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptText;
    }

    /**
     * 解密
     *
     * @param encryptText 密文
     */
    public static String decrypt(String encryptText) {
        // Returns null if decryption throws, so check the result before use.
        String plainText = null;
        try {
            DESUtils des = new DESUtils();
            plainText = des.decrypt(encryptText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * 解密
     *
     * @param encryptText 密文
     * @param ecpKey      自定义密钥
     */
    public static String decrypt(String encryptText, String ecpKey) {
        String plainText = null;
        try {
            // Same as decrypt(encryptText), except that ecpKey is passed to the DESUtils
            // constructor.
            DESUtils des = new DESUtils(ecpKey);
            plainText = des.decrypt(encryptText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }
}
