/*
 * Four static RSA operations that differ only in key type and mode. Each decodes the Base64 key
 * string, builds the key through KeyFactory and passes it to doFinal, which splits the data into
 * blocks that fit the key size. Block sizes are derived from the key itself, so output made here
 * with one key half is split the same way when the matching half decrypts it here.
 */
package com.ralnoto.wisdomtreeformember.ras;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) with Base64 key strings: X.509 public keys, PKCS#8 private keys. Data longer
 * than one block is handled block by block (117 bytes in, 128 out for a 1024-bit key).
 */
public class RSAUtils {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, privateKey(privateKey), data);
    }

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, publicKey(publicKey), data);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, privateKey(privateKey), data);
    }

    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, publicKey(publicKey), data);
    }

    private static Key privateKey(String key) throws Exception {
        return KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(key)));
    }

    private static Key publicKey(String key) throws Exception {
        return KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64Utils.decode(key)));
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // Modulus length in bytes, rounded up; for example, a 2048-bit key gives (2048+7)/8 = 256.
        int modulusBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 v1.5 padding takes 11 bytes per block, so encryption reads modulus-11 plaintext
        // bytes per block (245 for 2048 bits), while decryption reads whole ciphertext blocks of
        // modulus size.
        int block = mode == Cipher.ENCRYPT_MODE ? modulusBytes - 11 : modulusBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block goes through its own doFinal and the outputs are joined. For example, 500
        // bytes with a 2048-bit key give blocks of 245, 245 and 10, which produce 768 bytes of
        // ciphertext. Empty data skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
