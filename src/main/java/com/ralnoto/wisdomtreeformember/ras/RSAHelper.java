/*
 * Three static helpers that either RSA-encrypt a string to Base64 or decode Base64 and RSA-decrypt
 * it, each with a different key source: the native JniUtils.StringFromJNI, RSAKey.PRI_KEY_2 and
 * RSAKey.PRI_KEY_1.
 */
package com.ralnoto.wisdomtreeformember.ras;

import com.ralnoto.wisdomtree.jni.JniUtils;

import java.nio.charset.Charset;

public class RSAHelper {

    public static String encrypt(String parameters) throws Exception {
        byte[] data = parameters.getBytes();
        byte[] scretBytes = RSAUtils.encryptByPrivateKey(data, JniUtils.StringFromJNI());
        return Base64Utils.encode(scretBytes);

    }

    public static String encrypt2(String parameters) throws Exception {
        byte[] data = parameters.getBytes();
        // Uses the public-key routine, handing it the PRI_KEY_2 constant.
        byte[] scretBytes = RSAUtils.encryptByPublicKey(data, RSAKey.PRI_KEY_2);
        return Base64Utils.encode(scretBytes);
    }

    public static String decrypt(String cipher) throws Exception {
        byte[] data = Base64Utils.decode(cipher);
        byte[] scretBytes = RSAUtils.decryptByPrivateKey(data, RSAKey.PRI_KEY_1);
        return new String(scretBytes, Charset.defaultCharset());
    }
}
