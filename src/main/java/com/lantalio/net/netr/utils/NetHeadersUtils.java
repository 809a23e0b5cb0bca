/*
 * Holds a process-wide device identifier and token in static fields, together with two header-name
 * constants. The setters overwrite the shared values and the getters read them back.
 */
package com.lantalio.net.netr.utils;

public class NetHeadersUtils {

    private static String baseIMEI = "able";
    private static String baseToken = "able_phone";
    public static final String DEVICE_NUM = "Device-Num";
    public static final String ABLE_SIGN = "Able-Sign";

    public static void setBaseIMEI(String baseIMEI) {
        NetHeadersUtils.baseIMEI = baseIMEI;
    }

    public static void setBaseToken(String baseToken) {
        NetHeadersUtils.baseToken = baseToken;
    }

    public static String getBaseIMEI(){
        // A null passed to setBaseIMEI is read back as "123" rather than null, and getBaseToken
        // follows the same rule.
        return baseIMEI == null ? "123" : baseIMEI ;
    }

    public static String getBaseToken(){
        return baseToken == null ? "123" : baseToken ;
    }

}
