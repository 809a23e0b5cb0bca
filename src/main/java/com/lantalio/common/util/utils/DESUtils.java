/*
 * Symmetric string encryption with one DES key built in the constructor. The encrypt and decrypt
 * ciphers are initialized once and reused. encrypt turns UTF-8 bytes into ciphertext and Base64
 * without line breaks, and decrypt reverses those steps with the same key.
 */
package com.lantalio.common.util.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding），密钥取字符串的 UTF-8 字节（至少 8 字节），密文以 Base64 表示。
 */
public class DESUtils {

    /** 未指定密钥时使用的占位密钥 */
    private static final String DEFAULT_KEY = "YOUR_DES_KEY";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Cipher objects keep state between calls, so one DESUtils should not be used by several
     * threads at the same time.
     */
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public DESUtils() throws Exception {
        this(DEFAULT_KEY);
    }

    public DESUtils(String key) throws Exception {
        // DESKeySpec takes the first 8 key bytes and ignores the rest; a key shorter than 8 bytes
        // throws InvalidKeyException.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8)));
        encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }

    public String encrypt(String plainText) throws Exception {
        return Base64.encodeToString(encryptCipher.doFinal(plainText.getBytes(UTF8)), Base64.NO_WRAP);
    }

    /**
     * Invalid Base64, or text encrypted under another key, throws here instead of returning a
     * value.
     */
    public String decrypt(String encryptText) throws Exception {
        return new String(decryptCipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP)), UTF8);
    }
}
