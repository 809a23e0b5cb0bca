/*
 * Derives image URL variants by inserting _s1, _s2 or _s3 before the last four characters of the
 * URL, the length of an extension like ".jpg".
 */
package com.lantalio.common.util.utils;

public class ImageUrlUtil {

    public static String getS1(String url) {
        if (url != null && url.length() >= 4) {
            StringBuilder url_s1 = new StringBuilder(url);
            // Example: "a/pic.jpg" becomes "a/pic_s1.jpg", and ".png" becomes "_s1.png". Null or
            // shorter input yields "", not null. "x.jpeg" becomes "x._s1jpeg".
            url_s1.insert(url_s1.length() - 4, "_s1");
            return url_s1.toString();
        } else {
            return "";
        }
    }

    public static String getS2(String url) {
        if (url != null && url.length() >= 4) {
            StringBuilder url_s2 = new StringBuilder(url);
            url_s2.insert(url_s2.length() - 4, "_s2");
            return url_s2.toString();
        } else {
            return "";
        }
    }


    public static String getS3(String url) {
        if (url != null && url.length() >= 4) {
            StringBuilder url_s3 = new StringBuilder(url);
            url_s3.insert(url_s3.length() - 4, "_s3");
            return url_s3.toString();
        } else {
            return "";
        }
    }
}
