/*
 * Key strings kept as constants for RSAHelper and LocalRSAHelper, which pass them on to RSAUtils.
 */
package com.ralnoto.wisdomtreeformember.ras;

public class RSAKey {

    public static final String PRI_KEY = "YOUR_RSA_PRIVATE_KEY";
    public static final String PRI_KEY_1 = "YOUR_RSA_PRIVATE_KEY_1";
    /**
     * The pieces are joined with embedded newline characters, and these reach
     * RSAUtils.encryptByPublicKey as part of the string.
     */
    public static final String PRI_KEY_2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxLG06GQbNz7D1zUzBg8XuOyCy\n" +
            "mWJc/406S5owPEnu+yTU+rzR+sV5HGE8+KL4SxVyAQjdNdpXQ2e0Z938ee096v50\n" +
            "9Jc1mGxeI8KQ8Y79WEA0fI8fFjkXRYD+CqDtkes7GYbJ4m7TuajqJioVz5uMOplt\n" +
            "alEKnMRCNOR1C90b0wIDAQAB";

}
