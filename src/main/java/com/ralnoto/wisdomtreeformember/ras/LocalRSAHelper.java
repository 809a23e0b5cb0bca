/*
 * Holds RSA helpers. The first is a lazily created singleton that generates its own key pair and
 * Cipher when it is built. The other two are static methods that turn a string into Base64
 * ciphertext and back. The static methods work without the singleton: they take the private key
 * from RSAKey.PRI_KEY and the public key from JniUtils.GetPublicKey.
 */
package com.ralnoto.wisdomtreeformember.ras;

import com.ralnoto.wisdomtree.jni.JniUtils;

import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class LocalRSAHelper {

    private static LocalRSAHelper instance;

    private final int MAX_ENCRYPT_LEN = 117;
    /**
     * Evaluates to 1024 / 8 = 128 bytes, the size of one 1024-bit block.
     */
    private final int MAX_DECRYPT_LEN = (1024 / 8);
    private PublicKey mPublicKey;
    private PrivateKey mPrivateKey;
    private Cipher mCipher;

    /**
     * If the provider has no RSA support, the exception is only printed, and the key and cipher
     * fields stay null.
     */
    private LocalRSAHelper() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            mPublicKey = keyPair.getPublic();
            mPrivateKey = keyPair.getPrivate();
            mCipher = Cipher.getInstance("RSA");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LocalRSAHelper getInstance() {
        // The second null test runs under the class lock, so two threads that both pass the first
        // test build only one instance.
        if (instance == null) {
            synchronized (LocalRSAHelper.class) {
                if (instance == null) {
                    instance = new LocalRSAHelper();
                }
            }
        }
        return instance;
    }

    public static String encrypt(String parameters) throws Exception {
        // getBytes uses the platform default charset, which matches the Charset.defaultCharset()
        // that decrypt uses to rebuild the string.
        byte[] data = parameters.getBytes();
        byte[] scretBytes = RSAUtils.encryptByPrivateKey(data, RSAKey.PRI_KEY);
        return Base64Utils.encode(scretBytes);
    }

    public static String decrypt(String cipher) throws Exception {
        byte[] data = Base64Utils.decode(cipher);
        String publicKey=JniUtils.GetPublicKey();
        byte[] scretBytes = RSAUtils.decryptByPublicKey(data, publicKey);
        return new String(scretBytes, Charset.defaultCharset());
    }
}
