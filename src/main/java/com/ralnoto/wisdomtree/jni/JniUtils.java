package com.ralnoto.wisdomtree.jni;

/**
 * All four methods are static natives, so the static block loads native-lib on first use of this
 * class.
 */
public class JniUtils {

    // Used to load the 'native-lib' library on application startup.
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Each call fails with UnsatisfiedLinkError unless native-lib exports a matching symbol.
     */
    public native static String StringFromJNI();

    public native static String GetPublicKey();

    public native static String GetAliPayKey();

    public native static String GetWeiXinPayKey();
}
