package com.ralnoto.wisdomtreeformember.ras;

import android.util.Base64;

/**
 * Base64 for the RSA helpers: no line breaks in the output.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
